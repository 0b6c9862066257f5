/*
 * Lazily created singleton that registers one screen-event receiver on the application context for
 * screen off, screen on and user-present broadcasts. start can be called repeatedly, since a
 * stored receiver means registration already happened. The receiver is never unregistered here, so
 * it lives as long as the application process.
 */
package core.cloud.app.keepalive;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.receiver.ScreenEventReceiver;

/**
 * Starts keep-alive: registers {@link ScreenEventReceiver} at runtime (screen on/off cannot be declared in a manifest),
 * whose events KeepAliveManager reacts to.
 */
public class KeepAliveHelper {
    private static KeepAliveHelper instance;
    private ScreenEventReceiver receiver;

    /**
     * Synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized KeepAliveHelper getInstance() {
        if (instance == null) {
            instance = new KeepAliveHelper();
        }
        return instance;
    }

    public void start() {
        // The stored receiver is the marker that registration already happened, so a second start
        // never registers a duplicate receiver.
        if (receiver != null) {
            return;
        }
        receiver = new ScreenEventReceiver();
        // Unlock (ACTION_USER_PRESENT) is listened for as well as screen on, so the receiver can
        // tell a lit lock screen from an unlocked device.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ContextCompat.registerReceiver(CloudGameApplication.getApplication(), receiver, filter,
                ContextCompat.RECEIVER_EXPORTED);
    }
}
