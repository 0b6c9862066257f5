/*
 * SdkCore.getDeviceId calls this at once, on the caller's thread, with its stored id.
 */
package com.obvivex.analyticssdk;

/**
 * Receives the device id the SDK reports with every event.
 */
public interface ObtainDeviceidCallback {
    void onSuccess(String deviceId);
}
