/*
 * Drives the keep-alive path under Robolectric. It resets KeepAliveHelper's singleton, lets the
 * delayed start run on the main looper and sends a screen-off broadcast. It then polls until the
 * app has started an activity and checks that the started intent resolves to KeepAliveActivity.
 * Last, it builds that activity from the same intent and checks that a screen-on broadcast makes
 * it finish. The waits mix real sleeps with looper idling because part of the work runs on a
 * background thread.
 */
package app.keepalive;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import core.cloud.app.keepalive.KeepAliveHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen events as the app registers them at run time: screen off opens the keep-alive activity
 * (action "&lt;package&gt;.keepl"), screen on closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void screenOffOpensTheKeepAliveActivityAndScreenOnClosesIt() throws Exception {
        // the helper is a process-wide singleton: forget the receiver an earlier test's application holds
        Field instance = KeepAliveHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null on a null target clears it, so this test's launch does
        // not reuse a helper left over from an earlier test's application.
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // keep-alive starts two seconds after launch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = null;
        // Five seconds of real time: the loop stops as soon as a started activity is seen, and a
        // null left after the limit fails the assertNotNull below.
        long end = SystemClock.uptimeMillis() + 5000;
        while (started == null && SystemClock.uptimeMillis() < end) {
            // the manager takes the event on a background thread and posts the start to the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("cn.lingwoyun.tv.keepl", started.getAction());
        // Resolving through the package manager shows that the started intent actually reaches
        // KeepAliveActivity, not just that some intent with the right action was sent.
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(KeepAliveActivity.class.getName(), target.activityInfo.name);

        ActivityController<KeepAliveActivity> keepAlive = Robolectric.buildActivity(KeepAliveActivity.class, started).setup();
        assertFalse(keepAlive.get().isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Draining the main looper lets the screen-on handling run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keepAlive.get().isFinishing());
    }
}
