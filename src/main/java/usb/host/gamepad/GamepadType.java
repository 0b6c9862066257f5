/*
 * Gamepad kinds, each with an integer type value.
 */
package usb.host.gamepad;

public enum GamepadType {

    UNKNOW(-1),
    X360(0),
    DS4(1);

    public final int type;

    GamepadType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * Overloads the generated valueOf(String): -1, 0 and 1 map to their constants, and any other
     * value, such as 5, falls back to X360.
     */
    public static GamepadType valueOf(int type) {
        if (type == UNKNOW.getTypeValue()) {
            return UNKNOW;
        } else if (type == X360.getTypeValue()) {
            return X360;
        } else if (type == DS4.getTypeValue()) {
            return DS4;
        } else {
            return X360;
        }
    }
}
