/*
 * Feeds delay samples straight into JitterTipHelper and counts the views it adds to a bare
 * FrameLayout. Advancing the main looper's fake clock lets the shown and hidden states settle
 * before each check. Preferences set first decide whether the tip may show: a stored connect type
 * of 2, a helper built for a new session, and the stored last-shown time that the second test
 * resets.
 */
package app.session;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network-jitter tip: three samples in a row above 10 ms show it, once in five minutes; a
 * sample at or below the limit starts the count over; "Don't remind" turns it off.
 */
@RunWith(RobolectricTestRunner.class)
public class JitterTipHelperTest {

    private FrameLayout container;

    private JitterTipHelper newHelper() {
        Application app = RuntimeEnvironment.getApplication();
        // a tcp stream (the tip is not shown on webrtc)
        Prefs.putInt(app, "LAST_CONNECT_TYPE", 2);
        container = new FrameLayout(app);
        // a new session (not a reconnect) makes the tip eligible again
        return new JitterTipHelper(app, container, false);
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void threeSamplesInARowAboveTheLimitShowTheTipOnce() {
        JitterTipHelper helper = newHelper();
        // Traced: 12 and 15 count two, 10 is not above the limit and resets the count to zero,
        // then 30 and 40 count two again. Nothing shows until the 11 below makes three in a row.
        for (int jitter : new int[]{12, 15, 10, 30, 40}) {
            helper.onDelayMeasured(jitter);
        }
        idle(1);
        assertEquals("10 is not above the limit: the count starts over", 0, container.getChildCount());

        helper.onDelayMeasured(11);
        idle(1);
        assertEquals(1, container.getChildCount());

        // Six more high samples would make two fresh runs of three, yet after eleven fake seconds
        // the tip has hidden and the five-minute gap keeps it from coming back.
        for (int i = 0; i < 6; i++) {
            helper.onDelayMeasured(50);
        }
        idle(11);
        assertEquals("hidden after 10 s, and not shown again within 5 minutes", 0, container.getChildCount());
    }

    @Test
    public void dontRemindTurnsTheTipOff() {
        JitterTipHelper helper = newHelper();
        for (int i = 0; i < 3; i++) {
            helper.onDelayMeasured(30);
        }
        idle(1);
        container.findViewById(com.calnelor.cloudgame.gameplay.R.id.layout_no_reminder).performClick();
        assertEquals(0, container.getChildCount());

        // Zeroing the last-shown time takes the five-minute gap out of play, so only the
        // don't-remind choice can keep the next three samples from showing the tip.
        Prefs.putLong(RuntimeEnvironment.getApplication(), "LAST_SHOW_JITTER_TOAST_TIME", 0);
        for (int i = 0; i < 3; i++) {
            helper.onDelayMeasured(30);
        }
        idle(1);
        assertEquals(0, container.getChildCount());
    }
}
