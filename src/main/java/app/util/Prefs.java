/*
 * Wraps one private SharedPreferences file, "cloud_game_pref", with typed getters and setters that
 * take the default as their last argument. Every write goes through Editor.apply, so later reads
 * see the new value at once while the disk write runs in the background. Arbitrary objects are
 * stored as Base64 text of their Java serialization, and getObject reverses that. hasFlutterToken
 * is the exception: it reads from KvStorage rather than this file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.calnelor.cloudgame.application.CloudGameApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Prefs {
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        return preferences;
    }

    public static void putBoolean(Context context, String key, boolean value) {

        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean value) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, value);
    }

    public static void putInt(Context context, String key, int value) {

        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt2(Context context, String key, int value) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, value);
    }

    public static void putLong(Context context, String key, long value) {

        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(Context context, String key, long value) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, value);
    }

    public static void putString2(Context context, String key, String value) {

        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString2(Context context, String key, String value) {

        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, value);
    }


    public static boolean hasFlutterToken(Context context) {
        // Reads KvStorage, not cloud_game_pref, so putString2 with a "token" key does not affect
        // the result.
        String str = app.common.KvStorage.INSTANCE.getString("token");
        return !TextUtils.isEmpty(str);
    }

    public static void clearUserInfo() {
        putString2(CloudGameApplication.getApplication(), "user_token", "");
        putString2(CloudGameApplication.getApplication(), "user_phone", "");
        putLong(CloudGameApplication.getApplication(), "user_id", 0L);
        putBoolean(CloudGameApplication.getApplication(), "user_cert", false);
        // Serializing null stores an encoded null, so after clearing, the "cookie" key exists but
        // getObject still returns null for it.
        putObject(CloudGameApplication.getApplication(), "cookie", null);
    }

    public static <T> T getObject(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        Object v = null;
        String ss = prefs.getString(key, null);
        if (ss == null) {
            return null;
        }
        byte[] byte64 = ss.getBytes();
        byte[] bytes = Base64.decode(byte64, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream ois = null;
            ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a stored object of the wrong type surfaces as a
            // ClassCastException where the caller assigns the result, not here; a failed read logs
            // and returns null.
            v = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) v;
    }

    public static <T> boolean putObject(Context context, String key, T value) {
        SharedPreferences prefs = getPrefs(context);
        // value must be Serializable or null; otherwise writeObject throws, the entry is left
        // unchanged and false is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] bytes = baos.toByteArray();
            // Base64.DEFAULT may insert line breaks, and getObject decodes with the same flag.
            byte[] binaryData = Base64.encode(bytes, Base64.DEFAULT);
            String ss = new String(binaryData);
            prefs.edit().putString(key, ss).apply();
            // true means the write was queued with apply, not that it reached disk.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
