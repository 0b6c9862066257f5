/*
 * Runs the real play screen against StandInServer and a player library that writes each call it
 * receives to a log file, then drives the in-game menu with remote key events and clicks. play
 * builds the screen from a cloud-PC launch config, drives the Robolectric fake surface, and waits
 * in the log for the first frame. waitFor and waitUntil poll with real sleeps while advancing the
 * main looper, since player and network work happen off the main thread. System properties point
 * the app at the server and tune the player's reports, and tearDown clears them along with the
 * stored token and user so each test starts on its own.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.CloudPcInfo;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.fenvitia.tv.ui.game.TvGamePlayActivity;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cloud.net.WebSocketManager;
import app.common.KvStorage;
import app.common.UserSession;
import app.util.Prefs;
import lib.player.core.view.PositionMode;
import standin.StandInServer;
import testutil.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-game menu of the play screen, with the stand-in server and the player stand-in: the menu
 * key opens it, and its entries change the picture, the mouse mode, show the system monitor and end
 * the session; the jitter tip.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    /**
     * Device id of the remote registered in setUp; press stamps it on every key event, so the
     * screen sees the keys come from a keyboard with a d-pad.
     */
    private static final int REMOTE = 1;
    private StandInServer server;
    private File log;
    private ActivityController<? extends GamePlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        // The app finds the server through this property, and the next three tell the player where
        // to log and how often to report stats, with some tests setting their own values.
        System.setProperty("cloudgame.server", server.url());
        log = File.createTempFile("player-stand-in", ".log");
        System.setProperty("yoka.standin.log", log.getPath());
        System.setProperty("yoka.standin.stats.ms", "0");
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        Prefs.putInt(RuntimeEnvironment.getApplication(), "LAST_CONNECT_TYPE", 1);
        // Starts logged out; tests that need a user log in for themselves.
        KvStorage.INSTANCE.remove("token");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(
                new InputDevice.Builder().setId(REMOTE).setName("remote")
                        .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD).build());
    }

    @After
    public void tearDown() {
        // the player stops reporting (a running one would report into the next test)
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        // WebSocketManager is a single shared object, so its link to this test's server is
        // released before the server closes.
        WebSocketManager.INSTANCE.release();
        server.close();
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
        System.clearProperty("cloudgame.server");
        System.clearProperty("yoka.standin.log");
        System.clearProperty("yoka.standin.stats.ms");
        // Only some tests set jitter and rtt, and clearing a property that was never set does
        // nothing.
        System.clearProperty("yoka.standin.jitter");
        System.clearProperty("yoka.standin.rtt");
        log.delete();
    }

    /** The play screen of a cloud PC as the TV's launcher opens it (play mode 5), its surface created. */
    private <T extends GamePlayActivity> T play(Class<T> screen) throws Exception {
        String cloudPc = new Gson().toJson(new CloudPcInfo("10.0.0.2", "9000", "tok" + SystemClock.uptimeMillis(), "tcp"));
        GamePlayConfigBean config = GamePlayConfigBean.create(cloudPc, true, 1, 0, 1, false, 5, false, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("game_play_config", config);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        this.controller = controller;
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(controller.get().surfaceView)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks during
        // surfaceCreated does not disturb this loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The 1920x1080 surface size is the one the picture test later expects to see as
        // size=1920x1080 in the player's log.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        waitFor("status 7 (first frame)");
        // the mouse guide and the server's tip close by themselves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return controller.get();
    }

    private String standIn() throws Exception {
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    private void waitFor(String line) throws Exception {
        // Ten seconds of real time, counted in nanoseconds. Each round advances the main looper by
        // 100 ms, then sleeps 20 ms so background threads can write to the log. On timeout, the
        // whole log goes into the error to show what did arrive.
        long end = System.nanoTime() + 10000 * 1_000_000L;
        while (!standIn().contains(line)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (System.nanoTime() > end) throw new AssertionError("no \"" + line + "\" in:\n" + standIn());
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Same polling shape through Waits.waitUntil, with 10000 and 100 as its numbers, for
        // conditions that cannot be read from the log.
        Waits.waitUntil(10000, 100, condition);
    }

    private static void press(View window, int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // After the key code come repeat 0, meta state 0, the remote's device id, scan code 0,
            // flags 0 and a keyboard source. Down then up makes one full press, and the idle
            // afterwards runs whatever the key posted.
            window.dispatchKeyEvent(new KeyEvent(0, 0, action, keyCode, 0, 0, REMOTE, 0, 0, InputDevice.SOURCE_KEYBOARD));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu with the remote's menu key and chooses one of its entries. */
    private static void choose(Activity activity, int entry) {
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        // The entry is clicked directly once the menu key has shown the menu, and the idle lets
        // the entry's dialog or action run.
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View v, List<String> out) {
        // Walks the views depth first in child order and keeps only visible TextViews, so the
        // strings that follow a label such as Now are the cells after it in view order.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void menuKeyOrTheBallExpandsTheMenu() throws Exception {
        GamePlayActivity activity = play(GamePlayActivity.class);
        View menu = activity.findViewById(R.id.layout_setting);
        // The expanded ball panel starts GONE, so the menu is not open before the first key.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ball_expand).getVisibility());

        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        assertTrue(menu.isShown());
        assertTrue("its first entry takes the remote's keys", activity.findViewById(R.id.layout_picture).isFocused());
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.findViewById(R.id.layout_mouse).isFocused());

        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.id_play_logo).performClick();
        assertTrue(menu.isShown());
    }

    @Test
    public void pictureSettingsSendTheBitrateAndFrameRateToThePlayer() throws Exception {
        GamePlayActivity activity = play(GamePlayActivity.class);
        choose(activity, R.id.layout_picture);
        Dialog settings = activity.keyboardPanel.dialog;
        assertTrue(settings.isShowing());

        // Two clicks must yield one combined log line: quality 5.0 and 30 fps together, at the
        // 1920x1080 size set when the surface changed.
        settings.findViewById(R.id.id_high_quality).performClick();
        settings.findViewById(R.id.id_low_fps).performClick();
        waitFor("video prop quality=5.0 size=1920x1080 fps=30");
    }

    @Test
    public void mouseModeEntrySwitchesToTouch() throws Exception {
        GamePlayActivity activity = play(GamePlayActivity.class);
        choose(activity, R.id.layout_mouse);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_mouse_mode_touch).performClick();

        assertFalse(dialog.isShowing());
        // The touch choice lands as PositionMode.ABSOLUTE both on the live player and in the
        // mouse_mode preference.
        assertEquals(PositionMode.ABSOLUTE, activity.capturePlayer.mMouseMode);
        assertEquals(PositionMode.ABSOLUTE.toString(), Prefs.getString2(activity, "mouse_mode", ""));
    }

    @Test
    public void systemMonitorShowsTheStatsThePlayerReports() throws Exception {
        // The player reports every 50 ms with a fixed 35 ms delay and 7 ms jitter, so the now,
        // average and highest rows all hold those same values.
        System.setProperty("yoka.standin.stats.ms", "50");
        System.setProperty("yoka.standin.rtt", "35");
        System.setProperty("yoka.standin.jitter", "7");
        GamePlayActivity activity = play(GamePlayActivity.class);
        waitFor("report delay=35 ms jitter=7 ms");
        choose(activity, R.id.layout_sys);
        View monitor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();

        // The cell right after Now is its delay and the next one its jitter; Highest is checked on
        // delay only.
        List<String> shown = texts(monitor.findViewById(R.id.ll_stream_info), new ArrayList<>());
        // rows: now, average, highest; each: name, delay, jitter, up, down
        assertEquals("35ms", shown.get(shown.indexOf("Now") + 1));
        assertEquals("7", shown.get(shown.indexOf("Now") + 2));
        assertEquals("35ms", shown.get(shown.indexOf("Highest") + 1));
    }

    @Test
    public void systemMonitorShowsTheUserLoggedInByQrCode() throws Exception {
        // Logs in through the home screen's QR flow. The click asks the server for a ticket,
        // confirm(null) completes it, and the session then holds the server's user, whose id the
        // monitor must show.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mDataBinding.fllLogin.performClick();
        waitUntil(() -> !server.ticketIds().isEmpty());
        server.confirm(null);
        waitUntil(UserSession.INSTANCE::isLoggedIn);
        choose(play(GamePlayActivity.class), R.id.layout_sys);
        assertEquals("10001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_id)).getText().toString());
    }

    @Test
    public void exitAsksAndEndsTheSession() throws Exception {
        // a logged-in TV whose cloud PC runs
        String token = login();
        TvGamePlayActivity activity = play(TvGamePlayActivity.class);
        choose(activity, R.id.layout_exit);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // No disconnect yet: showing the question alone must not end the session.
        assertEquals(0, server.disconnectCount());

        ask.findViewById(R.id.tv_sure).performClick();
        // Up to five seconds of real time for the confirmed exit to reach the server, with the
        // looper drained each round so the screen's posted steps run.
        long end = System.nanoTime() + 5000 * 1_000_000L;
        while (server.disconnectCount() == 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.disconnectCount());
        assertTrue(activity.isFinishing());
        // Besides the disconnect count, the server's own record of this token's session must read
        // none.
        assertEquals("none", server.sessionState(token));
    }

    @Test
    public void jitterAboveTheLimitThreeTimesShowsTheTipOnce() throws Exception {
        // The player reports every 30 ms with jitter 30, above the 10 ms limit; with no rtt
        // property set, each report carries delay 20.
        System.setProperty("yoka.standin.stats.ms", "30");
        System.setProperty("yoka.standin.jitter", "30");
        GamePlayActivity activity = play(GamePlayActivity.class);
        waitFor("report delay=20 ms jitter=30 ms");
        View tip = null;
        long end = System.nanoTime() + 5000 * 1_000_000L;
        // Polls in short 10 ms fake steps, since findViewById returns null until the tip has been
        // added.
        while (tip == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            tip = activity.findViewById(R.id.layout_no_reminder);
            Thread.sleep(20);
        }
        assertTrue("the tip shows", tip != null && tip.isShown());
        // it hides after 10 s and, the jitter still high, does not come back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Real time lets more high-jitter reports arrive after the hide, then one fake second lets
        // them be handled; the tip's view must still be gone.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.findViewById(R.id.layout_no_reminder));
    }

    /** A TV logged in through the stand-in (the phone confirms the QR code); its cloud PC is dispatched. */
    private String login() throws Exception {
        // Opening the QR endpoint creates the ticket that confirm then completes, returning the
        // new token.
        new java.net.URL(server.url() + "/user/v1/login/qrcode").openStream().close();
        String token = server.confirm(null);
        // The token is stored in KvStorage, where the app keeps its token, and credited 100 coins
        // before the cloud PC is dispatched.
        KvStorage.INSTANCE.put("token", token);
        server.giveCoins(token, 100);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/user/v1/dispatch").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"config_id\":1,\"areas\":[201],\"game_id\":1}".getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the POST and waits for the server to finish it; the body
        // itself is not used.
        c.getInputStream().close();
        return token;
    }
}
