/*
 * Immutable snapshot that SdkCore.getInformation builds from its init values, the MIIT version
 * from BaseSdk and the emulator check of the moment. Because every field is final and the object
 * is built in one step, a holder can pass it between threads and it never changes after init.
 */
package com.obvivex.analyticssdk;

/**
 * What the SDK reports about this install, as it stands after init.
 */
public class Information {
    public final String deviceId;
    public final String appKey;
    public final String channel;
    public final String appVersion;
    /**
     * One of BaseSdk.MIIT_MDID_SDK_*, 0 when no MIIT MDID SDK was found.
     */
    public final int miitVersion;
    public final boolean emulator;

    public Information(String deviceId, String appKey, String channel, String appVersion, int miitVersion,
                       boolean emulator) {
        this.deviceId = deviceId;
        this.appKey = appKey;
        this.channel = channel;
        this.appVersion = appVersion;
        this.miitVersion = miitVersion;
        this.emulator = emulator;
    }

    @Override
    public String toString() {
        // The text includes the device id and app key, so whatever logs this string logs both.
        return "Information{deviceId=" + deviceId + ", appKey=" + appKey + ", channel=" + channel
                + ", appVersion=" + appVersion + ", miitVersion=" + miitVersion + ", emulator=" + emulator + "}";
    }
}
