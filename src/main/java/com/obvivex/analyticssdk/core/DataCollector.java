/*
 * Collects the privacy-bound identifiers once collectUserPrivacy runs and adds them to the device
 * object of each batch through putInto. Until then, batches carry no android_id at all.
 */
package com.obvivex.analyticssdk.core;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device identifiers that count as user privacy; read only when the host allows it (BaseSdk.getUserPrivacy, or
 * init unless initWithoutPrivacy was used).
 */
public class DataCollector {
    private volatile String androidId;
    private volatile boolean collected = false;

    public void collectUserPrivacy(Context context) {
        try {
            // A failing lookup leaves androidId null, so the batch then goes without it.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            androidId = null;
        }
        // Written after androidId, and both fields are volatile, so a sender thread that sees
        // collected true also sees the id.
        collected = true;
    }

    /**
     * Adds what was collected to the device part of a batch; nothing before collectUserPrivacy.
     */
    void putInto(JSONObject device) throws JSONException {
        if (collected) {
            // A null value removes the key in org.json, so a failed lookup sends no android_id
            // field.
            device.put("android_id", androidId);
        }
    }
}
