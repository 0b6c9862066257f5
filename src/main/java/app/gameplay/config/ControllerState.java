/*
 * Plain mutable holder for one controller snapshot: buttons, two sticks' axes, two triggers, a
 * sequence and extra buttons.
 */
package app.gameplay.config;

public class ControllerState {
    public short buttons;
    public short leftX;
    public short leftY;
    public short rightX;
    public short rightY;
    public byte leftTrigger;
    public byte rightTrigger;
    public short sequence;
    public short extraButtons;
}
