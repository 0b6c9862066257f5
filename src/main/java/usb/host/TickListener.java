/*
 * Single callback that receives one long value on each tick.
 */
package usb.host;

public interface TickListener {
    void onTick(long name);
}
