package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.calnelor.cloudgame.bean.CloudPcInfo;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.yokaplayer.usb.UsbService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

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
    /**
     * Device ids given to the fake input devices and passed in the key and motion events, so the
     * screen can tell the remote from the gamepad.
     */
    private static final int REMOTE = 1, GAMEPAD = 2;
    private File log;
    /**
     * Previous value of cloudgame.server, as returned by System.setProperty (null when it was
     * unset), kept for tearDown to restore.
     */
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
        // Registered with the shadow InputManager, so InputDevice lookups by these ids find a
        // keyboard/D-pad remote and a gamepad/joystick.
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(REMOTE).setName("remote")
                .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD).build());
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(GAMEPAD).setName("Xbox Wireless Controller")
                .setVendorId(0x045e).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
    }

    @After
    public void tearDown() {
        // System.setProperty rejects a null value, so a property that was unset before the test is
        // cleared instead.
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
        // Robolectric's SurfaceView has no real surface; its shadow's fake holder collects the
        // callbacks the activity registered.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(controller.get().surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Each callback is invoked by hand, then surfaceChanged is emitted at 1920x1080, which
            // shows up as s=1920x1080 in the logged start line.
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        waitFor("status 7 (first frame)");
        return controller;
    }

    private String standIn() throws Exception {
        // The whole log is reread on each call, so every check sees everything written so far.
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    private void waitFor(String line) throws Exception {
        // SystemClock here is Robolectric's clock, which idleFor moves forward 100 ms per round,
        // so the 5000 ms deadline is reached after about 50 rounds rather than after 5 real
        // seconds.
        long end = SystemClock.uptimeMillis() + 5000;
        while (!standIn().contains(line)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (SystemClock.uptimeMillis() > end) throw new AssertionError("no \"" + line + "\" in:\n" + standIn());
        }
    }

    private static void press(Activity activity, int keyCode, int device, int source) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Arguments are downTime, eventTime, action, key code, repeat, meta state, device id,
            // scan code, flags and source, so each event carries the device and source it came
            // from.
            KeyEvent event = new KeyEvent(0, 0, action, keyCode, 0, 0, device, 0, 0, source);
            activity.dispatchKeyEvent(event);
        }
    }

    @Test
    public void startsTheStreamAndTheStandInReportsHandshakeAndFirstFrame() throws Exception {
        play(5);
        String out = standIn();
        // The logged start line must carry the cloud PC's token and the surface size that play
        // emitted.
        assertTrue(out, out.contains("start tcp://10.0.0.2:9008?c=h264&token=tok&pm=1&mic=0&visible=1&s=1920x1080&vb=0&r=60"));
        assertTrue(out, out.contains("param token=tok"));
        assertTrue(out, out.contains("status 2 (handshake success)"));
        // The handshake must be logged before the first frame.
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
        // The A press logs one controller report with buttons=0x1000, and its release logs another
        // with buttons=0x0000.
        assertTrue(out, out.contains("controller connected=1 1 0 buttons=0x1000"));
        assertTrue(out, out.contains("controller connected=1 1 0 buttons=0x0000"));
    }

    @Test
    public void backAsksBeforeQuittingAndOkClosesTheScreen() throws Exception {
        // This test opens the screen with togetherPlayMode 0 instead of 5.
        ActivityController<GamePlayActivity> controller = play(0);
        GamePlayActivity activity = controller.get();
        press(activity, KeyEvent.KEYCODE_BACK, REMOTE, InputDevice.SOURCE_KEYBOARD);
        // Runs the posted work that shows the confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.confirm_quit_pc), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After OK the activity is finishing; taking it through pause, stop and destroy should
        // make the screen stop the stream, which waitFor checks for.
        controller.pause().stop().destroy();
        waitFor("stop");
    }

    @Test
    public void aStickHeldWhenTheScreenClosesIsLetGo() throws Exception {
        ActivityController<GamePlayActivity> controller = play(5);
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords right = new MotionEvent.PointerCoords();
        right.setAxisValue(MotionEvent.AXIS_X, 1f);
        // Arguments: one pointer, meta and button state 0, precision 1, the gamepad's device id,
        // no edge flags, joystick source and no flags.
        controller.get().dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{pointer}, new MotionEvent.PointerCoords[]{right}, 0, 0, 1f, 1f,
                GAMEPAD, 0, InputDevice.SOURCE_JOYSTICK, 0));
        // The screen closes without any event that centres the stick again.
        controller.pause().stop().destroy();
        String out = standIn();
        assertTrue(out, out.contains("buttons=0x0000 lt=0 rt=0 lx=32766 ly=0"));
        // The last report with all sticks at zero must come after the last deflected one, so the
        // stick is released on close.
        assertTrue(out, out.lastIndexOf("lx=0 ly=0 rx=0 ry=0") > out.lastIndexOf("lx=32766"));
    }

    /** A USB mouse's reports, read by the mouse service through the device connection. */
    @Implements(UsbDeviceConnection.class)
    public static class MouseReports extends ShadowUsbDeviceConnection {
        /**
         * Concurrent because the test thread fills it while the mouse service may poll it from
         * another thread.
         */
        static final Queue<byte[]> reports = new ConcurrentLinkedQueue<>();

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Each transfer hands out the next queued report in order; an empty queue returns -1.
            byte[] report = reports.poll();
            if (report == null) return -1; // unplugged
            // Each queued report is 4 bytes, the same as the endpoint's maximum packet size of 4.
            System.arraycopy(report, 0, buffer, 0, report.length);
            return report.length;
        }
    }

    @Test
    @Config(shadows = MouseReports.class)
    public void aUsbMouseDragAndFastWheelReachThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbInterface hid = new UsbInterface(0, 0, "mouse", UsbConstants.USB_CLASS_HID, 1, 2);
        // Endpoint address 0x81 has the IN direction bit set; interrupt transfers, 4-byte packets,
        // interval 10.
        hid.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 4, 10)});
        UsbConfiguration configuration = new UsbConfiguration(1, "mouse", 0, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        UsbDevice mouse = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x046d, 0xc077, 0, 0, 0, "maker", "mouse",
                "1.0", new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        // Added with permission granted, so the service can open the device without asking.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(mouse, true);
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder().setId(3)
                .setName("mouse").setVendorId(0x046d).setProductId(0xc077).setSources(InputDevice.SOURCE_MOUSE).build());
        // left button pressed as the mouse moves (a drag), still held, then the wheel turned up fast
        MouseReports.reports.addAll(Arrays.asList(new byte[]{1, 5, 0, 0}, new byte[]{1, 5, 0, 0}, new byte[]{0, 0, 0, 3}));
        UsbService service = Robolectric.buildService(UsbService.class).create().get();
        // Binding to UsbService from this application returns the binder of the service instance
        // created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UsbService.class), service.onBind(null));
        play(5);
        // The scroll comes from the last queued report, so once it is logged, all three reports
        // have been read.
        waitFor("mouse scroll");
        String out = standIn();
        int press = out.indexOf("mouse button=1 down");
        // The button press must be logged before the move that it drags.
        assertTrue(out, press >= 0 && press < out.indexOf("mouse move dx=5 dy=0"));
        assertTrue(out, out.contains("mouse scroll 1"));
    }
}
