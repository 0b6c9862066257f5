/*
 * Both logging methods have empty bodies, so calls have no effect.
 */
package app.util.log;

public class LogUtils {
    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
