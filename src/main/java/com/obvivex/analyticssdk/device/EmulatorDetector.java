/*
 * Decides from the Build fields FINGERPRINT, MODEL, HARDWARE and PRODUCT whether the app runs on
 * an emulator or a Robolectric test build. Any single matching marker is enough, and SdkCore
 * reports the result with each batch and in Information.
 */
package com.obvivex.analyticssdk.device;

import android.os.Build;

/**
 * Tells emulators (and other non-device builds) from real devices by the build properties.
 */
public class EmulatorDetector {

    public static boolean isEmulator() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("robolectric")
                || model.contains("google_sdk") || model.contains("emulator")
                || model.contains("android sdk built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("robolectric")
                || product.equals("sdk") || product.startsWith("sdk_") || product.contains("emulator")
                || product.contains("robolectric");
    }

    /**
     * A missing field becomes "", so the checks never throw and match nothing; Locale.ROOT keeps
     * lowercasing the same in every locale.
     */
    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(java.util.Locale.ROOT);
    }
}
