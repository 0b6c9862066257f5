/*
 * Launches the play screen on Robolectric's fake surface and reads the player library's log to
 * check what the screen asked of it. The checks cover the stream URL and token, the status
 * callbacks, keys sent as HID codes, gamepad state, and the stop on destroy. setUp registers a
 * remote and a gamepad in the shadow InputManager so that events can name them by device id. It
 * also points the server property at an address where nothing listens. waitFor polls the log with
 * real sleeps while advancing the main looper.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.calnelor.cloudgame.bean.CloudPcInfo;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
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

import app.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play screen with the player stand-in (stubs/native, loaded through -Djava.library.path): it
 * starts the stream at the cloud PC's address, the stand-in reports handshake and first frame, and
 * keys reach it as HID codes; BACK quits.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {
    private static final int REMOTE = 1, GAMEPAD = 2;
    private File log;
    private String server;

    @Before
    public void setUp() throws Exception {
        // no server answers here: the screen's own requests (tips) fail
        server = System.setProperty("cloudgame.server", "http://127.0.0.1:9");
        log = File.createTempFile("player-stand-in", ".log");
        System.setProperty("yoka.standin.log", log.getPath());
        System.setProperty("yoka.standin.stats.ms", "0");
        // the first-use guide was seen before
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        // the TV's remote (device 1) and a gamepad (device 2)
        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(REMOTE).setName("remote")
                .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD).build());
        // Registered with gamepad and joystick sources; the events below refer to it only by its
        // device id.
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(GAMEPAD).setName("Xbox Wireless Controller")
                .setVendorId(0x045e).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
    }

    @After
    public void tearDown() {
        if (server == null) System.clearProperty("cloudgame.server");
        else System.setProperty("cloudgame.server", server);
        System.clearProperty("yoka.standin.log");
        System.clearProperty("yoka.standin.stats.ms");
        log.delete();
    }

    /** Opens the play screen for a cloud PC, as CloudGameLauncher does, and lets the host create its surface. */
    private ActivityController<GamePlayActivity> play(int togetherPlayMode) throws Exception {
        String cloudPc = new Gson().toJson(new CloudPcInfo("10.0.0.2", "9000", "tok", "tcp"));
        GamePlayConfigBean config = GamePlayConfigBean.create(cloudPc, true, 1, 0, 1, false, togetherPlayMode, false, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("game_play_config", config);
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(controller.get().surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        // Returning only after the first-frame line means every test starts with a stream that has
        // already reached status 7.
        waitFor("status 7 (first frame)");
        return controller;
    }

    private String standIn() throws Exception {
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    private void waitFor(String line) throws Exception {
        // Robolectric's SystemClock moves only with the looper's fake clock, which each idleFor
        // pushes 100 ms ahead. The five-second limit is therefore reached after about 50 rounds,
        // whatever the real time.
        long end = SystemClock.uptimeMillis() + 5000;
        while (!standIn().contains(line)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (SystemClock.uptimeMillis() > end) throw new AssertionError("no \"" + line + "\" in:\n" + standIn());
        }
    }

    private static void press(Activity activity, int keyCode, int device, int source) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(0, 0, action, keyCode, 0, 0, device, 0, 0, source);
            // The device id and source on each event tell the screen whether the key came from the
            // remote or the gamepad.
            activity.dispatchKeyEvent(event);
        }
    }

    @Test
    public void startsTheStreamAndTheStandInReportsHandshakeAndFirstFrame() throws Exception {
        play(5);
        String out = standIn();
        // The started URL uses port 9008, not the 9000 given in CloudPcInfo, and s= carries the
        // surface size set in play.
        assertTrue(out, out.contains("start tcp://10.0.0.2:9008?c=h264&token=tok&pm=1&mic=0&visible=1&s=1920x1080&vb=0&r=60"));
        assertTrue(out, out.contains("param token=tok"));
        assertTrue(out, out.contains("status 2 (handshake success)"));
        assertTrue(out.indexOf("status 2") < out.indexOf("status 7"));
    }

    @Test
    public void remoteKeysAndGamepadButtonsReachThePlayer() throws Exception {
        GamePlayActivity activity = play(5).get();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER, REMOTE, InputDevice.SOURCE_KEYBOARD);
        press(activity, KeyEvent.KEYCODE_DPAD_UP, REMOTE, InputDevice.SOURCE_KEYBOARD);
        press(activity, KeyEvent.KEYCODE_BUTTON_A, GAMEPAD, InputDevice.SOURCE_GAMEPAD);
        String out = standIn();
        // OK is Enter (0x58), up is 0x52, A is the XInput A button
        assertTrue(out, out.contains("key code=88 down"));
        assertTrue(out, out.contains("key code=88 up"));
        assertTrue(out, out.contains("key code=82 down"));
        // One gamepad press logs the controller state twice: with the A bit set on down and with
        // all buttons clear on up.
        assertTrue(out, out.contains("controller connected=1 1 0 buttons=0x1000"));
        assertTrue(out, out.contains("controller connected=1 1 0 buttons=0x0000"));
    }

    @Test
    public void backAsksBeforeQuittingAndOkClosesTheScreen() throws Exception {
        ActivityController<GamePlayActivity> controller = play(0);
        GamePlayActivity activity = controller.get();
        press(activity, KeyEvent.KEYCODE_BACK, REMOTE, InputDevice.SOURCE_KEYBOARD);
        // Idling lets the screen's BACK handling finish before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.confirm_quit_pc), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The log's stop line is awaited only after destroy, not after the dialog's OK.
        controller.pause().stop().destroy();
        waitFor("stop");
    }
}
