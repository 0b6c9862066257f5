/*
 * Callbacks for tunnel state, device list, error and received data events.
 */
package usb.host;

public interface UsbEventListener {
    void onStateChanged(long tunnelId, ServiceState state);

    void onDevicesChanged(long tunnelId, String[] devices);

    void onError(String error);

    void onDataReceived(long tunnelId, int type, int code);

}
