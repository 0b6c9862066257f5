/*
 * Enumerates the two kinds of option a change can refer to.
 */
package usb.host;

public enum OptionKind {
    /**
     * 通用
     */
    COMMON,
    /**
     * 数字
     */
    NUMBER
}
