/*
 * Completes BaseSdk init once SdkCore reports success. It runs the pending device-id, sync and
 * environment tasks in that order and then reports a launch event for the activity.
 */
package com.obvivex.analyticssdk;

import android.app.Activity;
import android.util.Log;

import com.obvivex.analyticssdk.core.Logger;
import com.obvivex.analyticssdk.core.SdkCore;

public final class InitSuccessCallback implements SdkCore.InitCallback {
    public final Activity activity;

    public InitSuccessCallback(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onInitSuccess() {
        if (Logger.isDebug()) {
            Log.i("AnalyticsSdk", "--------------------------sdk init success");
        }
        // Set before the tasks are replayed, so calls made from here on go straight to SdkCore
        // instead of into the pending slots.
        BaseSdk.setInitialized(true);

        if (BaseSdk.getDeviceIdTask() != null) {
            BaseSdk.getDeviceIdTask().execute();
        }
        if (BaseSdk.getSyncTask() != null) {
            BaseSdk.getSyncTask().execute();
        }
        if (BaseSdk.getEnvironmentTask() != null) {
            BaseSdk.getEnvironmentTask().execute();
        }
        AnalyticsEvent.onLaunch(activity, new AnalyticsEvent.LaunchInfo());
        if (Logger.isDebug()) {
            final long endTime = System.currentTimeMillis();
            Log.d("AnalyticsSdk", "init sdk times = " + (endTime - BaseSdk.getStartTime()) + "ms");
        }
    }
}
