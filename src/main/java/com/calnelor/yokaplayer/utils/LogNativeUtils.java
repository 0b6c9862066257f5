/*
 * Forwards log strings to native code at info, warning and error levels.
 */
package com.calnelor.yokaplayer.utils;

public class LogNativeUtils {
    /**
     * 打印log
     */
    public static native void info(String log);

    public static native void warning(String log);

    /**
     * 打印错误log
     *
     * @param log 日志
     */
    public static native void error(String log);
}
