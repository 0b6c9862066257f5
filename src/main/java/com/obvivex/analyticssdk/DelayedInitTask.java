/*
 * Runs once on the background thread of the Timer scheduled in BaseSdk.init. It calls
 * BaseSdk.initAfterDelay with the stored activity only if init has not succeeded in the meantime.
 */
package com.obvivex.analyticssdk;

import android.app.Activity;
import android.util.Log;

import com.obvivex.analyticssdk.core.Logger;

import java.util.TimerTask;

public final class DelayedInitTask extends TimerTask {
    public final Activity activity;

    public DelayedInitTask(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BaseSdk.isInitialized()) {
            return;
        }
        if (Logger.isDebug()) {
            Log.e("AnalyticsSdk", "initial sdk after delay time");
        }
        BaseSdk.initAfterDelay(activity);
    }
}
