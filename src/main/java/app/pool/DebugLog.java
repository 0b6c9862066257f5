/*
 * Logging entry points whose bodies are all empty, so every call does nothing.
 */
package app.pool;

public final class DebugLog {

    public static void logEmpty() {

    }

    public static void logMessage(String msg) {

    }

    public static void logValue(String key, Object val) {

    }

    public static void logValues(String key, Object val1, Object val2, Object val3) {

    }
}
