/*
 * Robolectric tests of the analytics SDK inside the app's start, with the StandInServer acting as
 * the event collector through the cloudgame.server property. setUp resets the SDK's static
 * initialized flag and the stored token, so each test begins before init and logged out. One test
 * runs the splash screen into home, waits for the launch event, then does a QR login and waits for
 * one more login event than were counted before the click. The other checks that nothing is sent
 * while the agreement is unanswered.
 */
package com.obvivex.analyticssdk;

import android.os.Looper;
import android.os.SystemClock;

import com.fenvitia.tv.ui.SplashActivity;
import com.fenvitia.tv.ui.dialog.AgreementDialog;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.common.KvStorage;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics SDK as the start joins it: its init runs once the agreement leads to the home screen
 * and sends the launch event; a QR login sends the login event; both reach the collector (the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // The stored agreement lets the splash screen go straight on to home without showing the
        // agreement dialog.
        KvStorage.INSTANCE.put("isAgreeRule", true);
        // Without a stored token the app is logged out, so the login below is a fresh one.
        KvStorage.INSTANCE.remove("token");
        // the SDK's state is static: an earlier test's application may have initialized it
        BaseSdk.setInitialized(false);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("cloudgame.server");
        KvStorage.INSTANCE.remove("token");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Measured in SystemClock time, which each idleFor moves on by 100 ms, so the 10000 ms
        // limit is about 100 rounds.
        long end = SystemClock.uptimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets the HTTP calls to the collector finish on their threads between
            // rounds.
            Thread.sleep(20);
        }
    }

    @Test
    public void theCollectorReceivesTheLaunchAndTheLoginEvents() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Home is built from the intent the splash screen started, as the real start would open
        // it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> server.analyticsEventIds().contains("launch"));
        // events kept from before an earlier test's consent have gone out with the init
        int logins = Collections.frequency(server.analyticsEventIds(), "login");
        home.mDataBinding.fllLogin.performClick();
        waitFor(() -> !server.ticketIds().isEmpty());
        // confirm returns the token the app is given; the assertion below checks that this same
        // token was stored.
        String token = server.confirm(null);
        waitFor(() -> Collections.frequency(server.analyticsEventIds(), "login") > logins);
        assertEquals(token, KvStorage.INSTANCE.getString("token"));
        JsonObject login = server.lastAnalyticsEvent();
        assertEquals("login", login.get("event_id").getAsString());
        // The login event carries the user name the server's login response supplies.
        assertEquals("10001", login.getAsJsonObject("attributes").get("user_name").getAsString());
        // The first request to the collector must carry the app key the build is configured with.
        assertTrue(server.requests("analytics/").get(0).body.contains("\"app_key\":\"YOUR_ANALYTICS_APP_ID\""));
    }

    @Test
    public void nothingGoesOutBeforeAgreeAndTheLaunchEventAfterIt() throws Exception {
        // Removing the stored agreement makes the splash screen show the agreement dialog and wait
        // for it.
        KvStorage.INSTANCE.remove("isAgreeRule");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time in 100 ms steps (30 rounds), with real sleeps, so any early
        // send would have time to arrive.
        for (long end = SystemClock.uptimeMillis() + 3000; SystemClock.uptimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Before Agree, the collector must have received nothing at all.
        assertTrue(server.requests("analytics/").isEmpty());
        ((AgreementDialog) splash.getSupportFragmentManager().getFragments().get(0)).mDataBinding.btnAgree.performClick();
        // Home is opened from the intent that Agree started; the launch event must follow.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        waitFor(() -> server.analyticsEventIds().contains("launch"));
    }
}
