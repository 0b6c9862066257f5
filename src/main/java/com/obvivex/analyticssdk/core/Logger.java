/*
 * Static debug flag, volatile so any thread sees a change; SdkCore checks it before its success
 * and no-environment log lines.
 */
package com.obvivex.analyticssdk.core;

/**
 * Debug switch of the SDK. While it is off the SDK logs only failures.
 */
public class Logger {
    private static volatile boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }
}
