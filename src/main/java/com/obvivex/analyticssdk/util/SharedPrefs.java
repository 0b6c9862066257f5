/*
 * Small typed wrappers over one private preferences file. SdkCore keeps the device id there.
 */
package com.obvivex.analyticssdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file, kept apart from the host app's.
 */
public class SharedPrefs {
    private static final String NAME = "analytics_sdk";

    /**
     * The application context gives the same file for any caller context and holds no reference to
     * an activity.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
