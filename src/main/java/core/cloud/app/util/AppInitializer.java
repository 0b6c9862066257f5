/*
 * Installs an activity-lifecycle hook that waits for the user's agreement flag in KvStorage. At
 * the first activity created after the agreement, the hook removes itself and starts the analytics
 * SDK with that activity. Activities created before agreement are skipped, so init waits for the
 * next one.
 */
package core.cloud.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvivex.analyticssdk.BaseSdk;

import app.common.KvStorage;

/**
 * App-wide SDK set-up. The analytics SDK needs an activity to start and may run only after the user agreed, so its
 * init runs once with the first activity created after the agreement, as the older start screen did.
 */
public class AppInitializer {
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Checked on every creation until true, so agreeing during one screen takes effect
                // at the next activity created.
                if (!KvStorage.INSTANCE.getBoolean("isAgreeRule", false)) return;
                // Unregistering before init means analytics starts at most once per process, even
                // if init throws.
                application.unregisterActivityLifecycleCallbacks(this);
                initAnalytics(activity);
            }

            @Override public void onActivityStarted(@NonNull Activity activity) { }
            @Override public void onActivityResumed(@NonNull Activity activity) { }
            @Override public void onActivityPaused(@NonNull Activity activity) { }
            @Override public void onActivityStopped(@NonNull Activity activity) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }
            @Override public void onActivityDestroyed(@NonNull Activity activity) { }
        });
    }

    /**
     * Debug logging is switched off before init, so the SDK logs only failures from the start.
     */
    static void initAnalytics(Activity activity) {
        BaseSdk.setDebug(false);
        BaseSdk.setRequestPermissionsCount(0);
        BaseSdk.init(activity, "YOUR_ANALYTICS_APP_ID", null, null, null,
                "collector.analytics.example");
        // Called after init, so it applies to the SDK that init just started.
        BaseSdk.synchronizationSend(true);
    }
}
