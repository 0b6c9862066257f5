// Stand-in for org.webrtc.ContextUtils of the WebRTC Android library (not served): the player
// reads the application context through it. Same names as the real class, called members only.
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    /** Stores the application context; the host calls it before the player is used. */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        // Stores the application context of the argument; WebRTC stores the argument itself.
        applicationContext = context.getApplicationContext();
    }

    /** The context given to initialize, or null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
