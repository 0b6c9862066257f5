/*
 * Robolectric tests that drive the screen-scan screen against a StandInServer whose URL reaches
 * the app through the cloudgame.server system property. Activities are opened through open, which
 * records their controllers newest first; tearDown destroys them in that order before releasing
 * the WebSocketManager singleton and closing the server. The helper confirmed waits for the device
 * code image, has the server confirm it, and waits for the queue dialog and exactly one open
 * socket. The other tests then push messages through the server to the socket of the stored token
 * and check which screens follow.
 */
package com.fenvitia.tv.ui.screenscan;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.cloudgame.gameplay.GamePlayActivity;
import com.fenvitia.tv.ui.ProgressActivity;
import com.fenvitia.tv.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cloud.net.WebSocketManager;
import app.common.KvStorage;
import app.common.UserSession;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;
import static testutil.Waits.waitUntilNoCallRuns;

/**
 * Phone projection: the screen-scan screen shows the device code; once the phone confirms it the TV logs in, joins the
 * push channel and shows the queue dialog; "projection active" opens the progress screen, which opens the play screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenScanActivityTest {
    /**
     * Push message that, once sent to the socket of the stored token, must close the queue dialog
     * and start the next activity.
     */
    private static final String PROJECTION_ACTIVE = "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":4,\"value\":\"1\"}}";
    /**
     * Push message that must make the screen drop its socket and fetch a second device code.
     */
    private static final String STOP = "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":3,\"value\":\"0\"}}";
    /**
     * Controllers newest first, so tearDown destroys later screens before the ones that started
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        // Set before any activity is built, so every request the app makes goes to this server.
        System.setProperty("cloudgame.server", server.url());
        // Clearing the stored token and user info makes each test start logged out, so the screen
        // has to ask for a code.
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
    }

    @After
    public void tearDown() {
        // the push channel's LiveData and EventBus are static: no screen of this test may stay subscribed
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Released only after every screen is destroyed, so no destroyed screen is still
        // subscribed when the channel goes away.
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the whole launch lifecycle up to resumed; a null intent launches the
        // activity with a default one.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the front to keep the newest-first order that tearDown relies on.
        opened.add(0, controller);
        return controller.get();
    }

    private static ScreenScanFragment fragment(ScreenScanActivity activity) {
        // Returns null if the activity has not added its fragment under this tag; every caller
        // assumes it has.
        return (ScreenScanFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tag");
    }

    /** The screen-scan screen with its code confirmed by the phone: the queue dialog shows. */
    private ScreenScanActivity confirmed(Intent intent) throws Exception {
        ScreenScanActivity scan = open(ScreenScanActivity.class, intent);
        ScreenScanFragment fragment = fragment(scan);
        // the first login poll (3 s) may come before the code
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Idling after the clock moves lets the due poll callback run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The code image only gets a drawable once the device code response has arrived.
        waitUntil(() -> fragment.getMDataBinding().ivLogin.getDrawable() != null);
        // The server confirms the pending code as the phone would; after this the app stores a
        // token and opens its socket.
        server.confirm(null);
        // Both must hold: the queue dialog exists and exactly one socket is open, so a second
        // connection would also fail the wait.
        waitUntil(() -> fragment.getLineUpHintDialog() != null && server.openWebSockets() == 1);
        return scan;
    }

    @Test
    public void homeEntryShowsTheDeviceCodeAndTheConfirmedScanShowsTheQueueDialog() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        // the code comes after the first login poll: polling goes on
        server.setDelay("user/v1/system/device_qrcode", 4000);
        home.mDataBinding.fllScreenScan.performClick();
        // The click only starts ScreenScanActivity; its intent is taken from the home shadow and
        // handed to confirmed.
        ScreenScanFragment fragment = fragment(confirmed(shadowOf(home).getNextStartedActivity()));

        // the background video is named by its number, which must stay the raw video's
        assertEquals("android.resource://cn.lingwoyun.tv/2131755008", shadowOf(fragment.getMDataBinding().videoView).getVideoURIString());
        // Pins the numeric id to the raw resource's name, so if resource ids shift, this and the
        // URI check fail together.
        assertEquals("cn.lingwoyun.tv:raw/bg_video", home.getResources().getResourceName(2131755008));
        assertTrue(fragment.getLineUpHintDialog().getDialog().isShowing());
        assertEquals(View.GONE, fragment.getMDataBinding().llQrCode.getVisibility());
        // The token the login stored must be the only one any socket connected with.
        String token = KvStorage.INSTANCE.getString("token");
        assertEquals(Collections.singletonList(token), server.webSocketTokens());
    }

    /** A code request that failed (server down) does not block the next one: the next resume shows the code. */
    @Test
    public void afterAFailedCodeRequestTheNextResumeShowsTheCode() throws Exception {
        // The port is kept so the restarted server answers at the address the app has already
        // read.
        int port = server.port();
        server.close();
        // Built directly rather than through open because the test needs the controller itself for
        // pause and resume.
        ActivityController<ScreenScanActivity> controller = Robolectric.buildActivity(ScreenScanActivity.class).setup();
        opened.add(0, controller);
        // Lets the failed code request finish before the server comes back, so the resume below is
        // what must recover from it.
        waitUntilNoCallRuns();

        server = new StandInServer(port).start();
        // The resume must ask for a code again, even though the first request failed.
        controller.pause().resume();
        ScreenScanFragment fragment = fragment(controller.get());
        waitUntil(() -> fragment.getMDataBinding().ivLogin.getDrawable() != null);
    }

    @Test
    public void projectionActiveOpensTheProgressScreenWhichOpensThePlayScreen() throws Exception {
        ScreenScanActivity scan = confirmed(null);
        server.push(KvStorage.INSTANCE.getString("token"), PROJECTION_ACTIVE);
        // peek leaves the intent in place; it is taken with getNextStartedActivity below.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertNull(fragment(scan).getLineUpHintDialog());

        // The progress screen is launched with the exact intent the scan screen started.
        ProgressActivity progress = open(ProgressActivity.class, shadowOf(scan).getNextStartedActivity());
        waitUntil(() -> shadowOf(progress).peekNextStartedActivity() != null);
        assertEquals("Press MENU during play to open the game menu.", progress.mDataBinding.tvHint.getText().toString());
        Intent play = shadowOf(progress).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), play.getComponent().getClassName());
        GamePlayConfigBean config = (GamePlayConfigBean) play.getSerializableExtra("game_play_config");
        // These values come from the server's response and reach the play screen through the
        // serialized config extra.
        assertEquals("127.0.0.1", config.gameIpInfo.ip);
        assertEquals(7000, config.gameIpInfo.port);
        // The progress screen finishes itself once it has started the play screen.
        assertTrue(progress.isFinishing());
    }

    @Test
    public void aSocketDisconnectClosesTheQueueDialogAndShowsANewCode() throws Exception {
        ScreenScanActivity scan = confirmed(null);
        ScreenScanFragment fragment = fragment(scan);
        server.push(KvStorage.INSTANCE.getString("token"), STOP);
        // A second code request shows that the screen went back to asking for a code after the
        // socket closed.
        waitUntil(() -> server.requests("user/v1/system/device_qrcode").size() == 2);
        assertNull(fragment.getLineUpHintDialog());
        assertEquals(View.VISIBLE, fragment.getMDataBinding().llQrCode.getVisibility());
        assertEquals(0, server.openWebSockets());
    }

    @Test
    public void backHomeFromPhoneCastHomeJoinsThePushChannelAgainAndTakesItsQueueMessages() throws Exception {
        // Added at the end of the list, not the front, so this home screen is destroyed last in
        // tearDown.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(home);
        // The login entry starts a QR login; the wait below lasts until the server has issued a
        // ticket.
        home.get().mDataBinding.fllLogin.performClick();
        waitUntil(() -> !server.ticketIds().isEmpty());
        // confirm returns the token the app receives, used below to address the push message.
        String token = server.confirm(server.ticketIds().get(0));
        waitUntil(() -> UserSession.INSTANCE.isLoggedIn() && server.openWebSockets() == 1);

        home.pause();
        open(ScreenScanActivity.class, null);
        // Opening the scan screen over home must close home's socket.
        waitUntil(() -> server.openWebSockets() == 0);
        // Removes the scan controller (at the front) and destroys it, so only home is left for the
        // socket to reconnect.
        opened.remove(0).pause().stop().destroy();
        home.resume();
        // Resuming home must join the push channel again.
        waitUntil(() -> server.openWebSockets() == 1);
        server.push(token, "{\"type\":1,\"data\":2,\"config_id\":1}");
        waitUntil(() -> home.get().mDataBinding.llLineUp.getVisibility() == View.VISIBLE);
        // The queue status LiveData is static, so it is set back to 0 here; otherwise later tests
        // would start with a queued state.
        WebSocketManager.INSTANCE.getQueueStatusLiveData().setValue(0);
    }

    @Test
    public void anExpiredCodeOffersARetryThatFetchesANewOne() throws Exception {
        ScreenScanFragment fragment = fragment(open(ScreenScanActivity.class, null));
        waitUntil(() -> fragment.getMDataBinding().ivLogin.getDrawable() != null);
        // Idling three minutes of looper time lets the code expire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, fragment.getMDataBinding().rlExpire.getVisibility());
        // The retry button must take focus so the remote can press it at once.
        assertTrue(fragment.getMDataBinding().btnExpire.isFocused());

        fragment.getMDataBinding().btnExpire.performClick();
        // A second code request shows that the retry fetched a new code, after which the expired
        // panel hides.
        waitUntil(() -> server.requests("user/v1/system/device_qrcode").size() == 2);
        assertEquals(View.GONE, fragment.getMDataBinding().rlExpire.getVisibility());
    }
}
