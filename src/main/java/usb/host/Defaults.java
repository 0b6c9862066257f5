/*
 * Holds a shared constant for the boxed false Boolean value.
 */
package usb.host;

public final class Defaults {
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
}
