/*
 * Asks native code to classify a game controller from its name, USB vendor and product ids and its
 * counts of axes, buttons, hats and balls, then converts the returned integer into a GamepadType.
 */
package com.calnelor.yokaplayer.input;

import usb.host.gamepad.GamepadType;

public class GameControllerUtils {
    public static GamepadType getGameControllerType(String name, int vendor_id, int product_id, int num_axes, int num_buttons, int num_hats, int num_balls) {

        return GamepadType.valueOf(_getGameControllerType(name, vendor_id, product_id, num_axes, num_buttons, num_hats, num_balls));
    }

    public static native int _getGameControllerType(String name, int vendor_id, int product_id, int num_axes, int num_buttons, int num_hats, int num_balls);
}
