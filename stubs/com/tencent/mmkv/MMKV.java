// Stand-in for com.tencent.mmkv.MMKV: the served library's native part is an Android build that
// cannot load in this host. Same names as the real library, called members only, backed by
// SharedPreferences (file "mmkv" of the context given to initialize).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static final MMKV sDefault = new MMKV();
    /** Replaced by every initialize, so a kept MMKV instance follows the current application. */
    private static SharedPreferences sPrefs;

    private MMKV() {
    }

    /** Returns the root directory the real library would use. */
    public static String initialize(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sPrefs == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return sDefault;
    }

    public String decodeString(String key, String defaultValue) {
        // If a key was last written with another type, this read and decodeBool throw
        // ClassCastException, as SharedPreferences does; MMKV keeps no types and does not throw
        // there.
        return sPrefs.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sPrefs.getBoolean(key, defaultValue);
    }

    /** Null when the key is missing or its bytes do not rebuild a tClass. */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = sPrefs.getString(key, null);
        if (stored == null || tClass == null) {
            return null;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel source = Parcel.obtain();
        try {
            source.unmarshall(bytes, 0, bytes.length);
            source.setDataPosition(0);
            Parcelable.Creator<?> creator =
                    (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(source));
        } catch (Exception e) {
            return null;
        } finally {
            source.recycle();
        }
    }

    public boolean encode(String key, String value) {
        return sPrefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return sPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sPrefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return sPrefs.edit().putFloat(key, value).commit();
    }

    /** Stored as the long of its bits; SharedPreferences has no double. */
    public boolean encode(String key, double value) {
        return sPrefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    /** Stored as base64; null removes the key. */
    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return sPrefs.edit().remove(key).commit();
        }
        return encode(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    /** Stored as base64 of the parcel the value writes itself into; null removes the key. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return sPrefs.edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /** The real MMKV also implements SharedPreferences.Editor; this keeps its remove(key). */
    public MMKV remove(String key) {
        sPrefs.edit().remove(key).commit();
        return this;
    }
}
