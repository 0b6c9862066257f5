package core.cloud.app.util;

import android.app.Activity;

import com.obvivex.analyticssdk.BaseSdk;

/**
 * App-wide SDK set-up. The analytics SDK needs an activity to start and may run only after the user agreed, so the
 * home screen (the screen the agreement leads to) runs its init once, as the older start screen did.
 */
public class AppInitializer {
    public static void initAnalytics(Activity activity) {
        BaseSdk.setDebug(false);
        BaseSdk.setRequestPermissionsCount(0);
        BaseSdk.init(activity, "YOUR_ANALYTICS_APP_ID", null, null, null,
                "collector.analytics.example");
        BaseSdk.synchronizationSend(true);
    }
}
