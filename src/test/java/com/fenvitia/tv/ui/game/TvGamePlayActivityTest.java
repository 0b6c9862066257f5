/*
 * Tests TvGamePlayActivity against a StandInServer and a player whose log file and stats interval
 * come from system properties. setUp brings the session to where the connect screen would hand
 * over: it resets static state, logs in through the QR endpoints, saves the user info, credits
 * coins, opens the push channel, dispatches and waits for the cloud PC info. open then launches
 * the play screen through CloudGameLauncher, gives its SurfaceView a 1920x1080 surface, and waits
 * for the phone-connect dialog's code image. Helpers find a showing dialog fragment by type and
 * send BACK through the activity.
 */
package com.fenvitia.tv.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.fragment.app.Fragment;

import com.fenvitia.tv.bean.CloudPCInfoRes;
import com.fenvitia.tv.bean.UserInfoBean;
import com.fenvitia.tv.ui.dialog.HandleHintDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import app.cloud.net.WebSocketManager;
import app.common.CloudGameLauncher;
import app.common.UserSession;
import app.otg.OtgDeviceManager;
import app.util.Prefs;
import cn.lingwoyun.tv.R;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;

/**
 * The TV play screen, opened as the connect screen opens it once the push channel reports the cloud PC ready: the
 * phone-connect and applet codes, the exit menu, the gamepad hint, the latency label and the session heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
public class TvGamePlayActivityTest {
    private StandInServer server;
    private String token;
    private File log;
    private ActivityController<TvGamePlayActivity> controller;
    private TvGamePlayActivity activity;

    @Before
    public void setUp() throws Exception {
        // statics earlier tests may have set: no player count has arrived yet, no input device is known
        Field version = LiveData.class.getDeclaredField("mVersion"), data = LiveData.class.getDeclaredField("mData"),
                notSet = LiveData.class.getDeclaredField("NOT_SET");
        version.setAccessible(true);
        data.setAccessible(true);
        notSet.setAccessible(true);
        version.setInt(WebSocketManager.INSTANCE.getQueueCountLiveData(), -1);
        data.set(WebSocketManager.INSTANCE.getQueueCountLiveData(), notSet.get(null));
        // With the static nulled, no input device added by an earlier test is known to the
        // manager.
        OtgDeviceManager.instance = null;
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        log = File.createTempFile("player-stand-in", ".log");
        System.setProperty("yoka.standin.log", log.getPath());
        // A 100 ms stats interval makes the player's reports arrive often enough for the latency
        // label to update within a wait.
        System.setProperty("yoka.standin.stats.ms", "100");
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        // a user logged in by QR code, on the push channel, with coins; the app's QR login keeps the user's info with
        // the token, so the push that stops the cloud PC leaves the token in place (it restores a projection's)
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.url() + "/user/v1/login/qrcode").build()).execute().close();
        // Only the qrcode request above has run, so the first ticket belongs to this login.
        String tid = server.ticketIds().get(0);
        token = server.confirm(tid);
        try (Response login = http.newCall(new Request.Builder()
                .url(server.url() + "/user/v1/login/messages?type=6&tid=" + tid).build()).execute()) {
            // The login messages for the ticket hold the user object at data[0].data; saving it
            // next to the token is what the comment above relies on.
            JsonObject user = JsonParser.parseString(login.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().getAsJsonObject("data");
            UserSession.INSTANCE.saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
        }
        server.giveCoins(token, 100);
        WebSocketManager.INSTANCE.connect(false);
        // The wait makes sure the server holds the socket before the dispatch, so the ready push
        // has a receiver.
        waitUntil(() -> server.openWebSockets() == 1);
        // the connect screen's dispatch; the push channel reports the cloud PC ready
        server.setQueue(0, 10);
        http.newCall(new Request.Builder().url(server.url() + "/user/v1/dispatch").header("x-token", token)
                .post(RequestBody.create("{\"game_id\":1,\"config_id\":1}", MediaType.get("application/json")))
                .build()).execute().close();
        waitUntil(() -> WebSocketManager.INSTANCE.getCloudPcInfoLiveData().getValue() != null);
        open();
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
        System.clearProperty("yoka.standin.log");
        System.clearProperty("yoka.standin.stats.ms");
        log.delete();
    }

    /** Opens the play screen as the connect screen does, with the surface the window manager would create. */
    private void open() throws Exception {
        // A bare Activity acts as the launcher's context, and its next started intent is the one
        // the play screen is built from.
        Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
        CloudPCInfoRes pc = WebSocketManager.INSTANCE.getCloudPcInfoLiveData().getValue();
        CloudGameLauncher.INSTANCE.launchGamePlay(connect, pc.getIp(), pc.getPort(), pc.getToken(), false);
        Intent intent = shadowOf(connect).getNextStartedActivity();
        controller = Robolectric.buildActivity(TvGamePlayActivity.class, intent).setup();
        activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(activity.surfaceView)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so each registered callback gets surfaceCreated by
        // hand, followed by a 1920x1080 change.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        waitUntil(() -> phoneDialog() != null && phoneDialog().mDataBinding.ivLoginCode.getDrawable() != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose dialog is showing counts, so a dismissed one still in the
            // manager yields null; the cast assumes every requested type is a DialogFragment.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) return (T) f;
        }
        return null;
    }

    private PhoneConnectHintDialog phoneDialog() {
        return shown(PhoneConnectHintDialog.class);
    }

    private View hint() {
        return activity.findViewById(R.id.ll_phone_connect_hint);
    }

    private TextView delay() {
        return activity.findViewById(R.id.tv_delay);
    }

    private void back() {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        // Idling lets the resulting fragment transactions run before the caller looks for a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** BACK (the phone-connect dialog closed first) opens the exit menu. */
    private ExitDialog exitMenu() {
        // While the dialog's window is showing, it would take the keys, so it is dismissed first
        // to let BACK reach the play screen.
        phoneDialog().dismiss();
        back();
        ExitDialog exit = shown(ExitDialog.class);
        assertNotNull(exit);
        return exit;
    }

    @Test
    public void startShowsThePhoneConnectCodeAndTellsTheServerItIsPlaying() throws Exception {
        // The small hint stays hidden while the dialog is up, and a "1" among playingStatuses
        // shows the screen reported playing to the server.
        assertEquals(View.GONE, hint().getVisibility());
        waitUntil(() -> server.playingStatuses().contains("1"));
        // closed, the dialog gives way to the small hint, which loads its own codes
        phoneDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint().getVisibility());
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.iv_login_code)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.iv_applet_code)).getDrawable() != null);
    }

    @Test
    public void toAppletShowsTheAppletCodeAndBackShowsThePhoneCodeAgain() throws Exception {
        phoneDialog().mDataBinding.tvToApplet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the applet replaces the phone dialog instead of stacking on top of it, and
        // the small hint stays hidden.
        assertNull(phoneDialog());
        AppletDialog applet = shown(AppletDialog.class);
        waitUntil(() -> applet.mDataBinding.ivCode.getDrawable() != null);
        assertEquals(View.GONE, hint().getVisibility());

        applet.mDataBinding.tvToApp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(AppletDialog.class));
        waitUntil(() -> phoneDialog() != null && phoneDialog().mDataBinding.ivLoginCode.getDrawable() != null);
    }

    @Test
    public void anExpiredPhoneCodeOffersARetryThatLoadsANewOne() throws Exception {
        PhoneConnectHintDialog dialog = phoneDialog();
        int loads = server.requests("user/v1/session/join_qrcode").size();
        // the code (valid 120 s) is marked expired after three minutes at the earliest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, dialog.mDataBinding.rlExpire.getVisibility());
        dialog.mDataBinding.btnExpire.performClick();
        assertEquals(View.GONE, dialog.mDataBinding.rlExpire.getVisibility());
        waitUntil(() -> server.requests("user/v1/session/join_qrcode").size() == loads + 1);
    }

    @Test
    public void backOpensTheExitMenuAndBackToGameReturns() throws Exception {
        ExitDialog exit = exitMenu();
        // OK right away must not disconnect
        assertTrue(exit.mDataBinding.llBackHome.isFocused());
        exit.mDataBinding.llBackGame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(ExitDialog.class));
        assertFalse(activity.isFinishing());
        assertEquals("ready", server.sessionState(token));
    }

    @Test
    public void disconnectEndsTheSessionAndClosesTheScreen() throws Exception {
        // Disconnect finishes the screen at once. The server then counts one disconnect and the
        // session drops to none; the leave is counted only after destroy, and the player log must
        // record its stop.
        exitMenu().mDataBinding.llDisconnect.performClick();
        assertTrue(activity.isFinishing());
        waitUntil(() -> server.disconnectCount() == 1);
        assertEquals("none", server.sessionState(token));
        controller.pause().stop().destroy();
        waitUntil(() -> server.leaveCount() == 1);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("[player-stand-in] stop"));
    }

    @Test
    public void theLatencyLabelShowsTheDelayThePlayerReports() throws Exception {
        // the stand-in reports 20 ms
        waitUntil(() -> "20".equals(delay().getText().toString()));
    }

    @Test
    public void aPluggedGamepadShowsItsHintAndHidesThePhoneHint() throws Exception {
        phoneDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint().getVisibility());
        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(7).setName("Xbox Wireless Controller")
                .setVendorId(0x045e).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0)
                .addMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0).build());
        // Adding the device to the shadow InputManager does not notify the manager by itself, so
        // onInputDeviceAdded is called with the same id 7 the builder set.
        OtgDeviceManager.getInstance().onInputDeviceAdded(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(HandleHintDialog.class));
        assertEquals(View.GONE, hint().getVisibility());
    }

    @Test
    public void theSessionHeartbeatRepeatsEveryFiveMinutes() throws Exception {
        // The first heartbeat comes at start; five minutes of looper time then triggers the
        // second.
        waitUntil(() -> server.heartbeatCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitUntil(() -> server.heartbeatCount() == 2);
    }

    @Test
    public void delaysAboveFiftyShowRed() throws Exception {
        // The delay arrives through onErrorCode here: 51 turns the label red and 50 turns it
        // green, so 50 is the highest value still shown in green.
        activity.onErrorCode(51);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#FF1F1C"), delay().getCurrentTextColor());
        activity.onErrorCode(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#22EA17"), delay().getCurrentTextColor());
    }

    @Test
    public void exitMenuBackHomeLeavesTheSessionRunningAndTheToggleTurnsThePhoneHintOffAndOn() throws Exception {
        ExitDialog exit = exitMenu();
        assertEquals(View.VISIBLE, hint().getVisibility());
        exit.mDataBinding.llHandle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hint().getVisibility());

        back();
        // After the hint was turned off, BACK reopens the menu, and its handle entry now offers to
        // turn the code back on.
        exit = shown(ExitDialog.class);
        assertEquals("打开手机变手柄/加入游戏二维码", exit.mDataBinding.tvHanle.getText().toString());
        exit.mDataBinding.llHandle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(phoneDialog());

        // Back home finishes the screen but, unlike disconnect, sends no disconnect: after destroy
        // the leave is counted and the session is still ready.
        exitMenu().mDataBinding.llBackHome.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        waitUntil(() -> server.leaveCount() == 1);
        assertEquals(0, server.disconnectCount());
        assertEquals("ready", server.sessionState(token));
    }
}
