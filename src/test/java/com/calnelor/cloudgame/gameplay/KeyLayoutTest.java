/*
 * Robolectric tests of keyboard layouts on the play screen, driven by remote key events that carry
 * a registered keyboard and D-pad device. Each test calls play() to start a session that waits for
 * the first frame, then opens the key editor through MENU, "Keys / gamepad" and "New keys".
 * Results are read from three places: the key views under keyboardRoot, the layouts and requests
 * the StandInServer records, and the key code lines in the player's temp log. controller holds the
 * running session; tearDown destroys it unless the test already has, and one test destroys it
 * midway to open a second session that must show what the first one saved.
 */
package com.calnelor.cloudgame.gameplay;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.CloudPcInfo;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.cloudgame.widget.GameKeyBoardTextView;
import com.calnelor.cloudgame.widget.RockerView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.KvStorage;
import app.gameplay.config.VirtualKeyboardManager;
import app.util.Prefs;
import standin.StandInServer;
import testutil.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keyboard layouts on the play screen, with the stand-in server and the player stand-in: the game's
 * default keys, a key sending its HID code, the layout editor (add, move, rename, save, upload) and
 * the on-screen text keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyLayoutTest {
    /**
     * The input device id registered in setUp; press() stamps every event with it, so the app sees
     * the events as coming from a keyboard and D-pad device.
     */
    private static final int REMOTE = 1;
    private StandInServer server;
    private File log;
    private String token;
    /**
     * Set by each play() call, so after a second session it holds the newer one, and tearDown
     * destroys only that.
     */
    private ActivityController<GamePlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        log = File.createTempFile("player-stand-in", ".log");
        System.setProperty("yoka.standin.log", log.getPath());
        System.setProperty("yoka.standin.stats.ms", "0");
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        Prefs.putInt(RuntimeEnvironment.getApplication(), "CURRENT_KEY_ALPHA", 20);
        VirtualKeyboardManager.keyboardShown = false;
        // a TV logged in through the stand-in (the phone confirms the QR code)
        new java.net.URL(server.url() + "/user/v1/login/qrcode").openStream().close();
        token = server.confirm(null);
        KvStorage.INSTANCE.put("token", token);
        // Registers the device that REMOTE names, so that events carrying that id resolve to a
        // real input device.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(
                new InputDevice.Builder().setId(REMOTE).setName("remote")
                        .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD).build());
    }

    @After
    public void tearDown() {
        // the player stops (a running one would report into the next test)
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        server.close();
        System.clearProperty("cloudgame.server");
        System.clearProperty("yoka.standin.log");
        System.clearProperty("yoka.standin.stats.ms");
        KvStorage.INSTANCE.remove("token");
        log.delete();
    }

    /** A play session of the cloud PC as the TV's launcher opens it (play mode 5), its surface created. */
    private GamePlayActivity play() throws Exception {
        // The uptime suffix gives each session in a test a different CloudPcInfo token, including
        // the second play() in the editor test.
        String cloudPc = new Gson().toJson(new CloudPcInfo("10.0.0.2", "9000", "tok" + SystemClock.uptimeMillis(), "tcp"));
        GamePlayConfigBean config = GamePlayConfigBean.create(cloudPc, true, 1, 0, 1, false, 5, false, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class).putExtra("game_play_config", config);
        controller = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(controller.get().surfaceView)).getFakeSurfaceHolder();
        // Iterates a copy, so callbacks that register or unregister while handling surfaceCreated
        // do not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        waitUntil(() -> standIn().contains("status 7 (first frame)"));
        // the mouse guide and the server's tip close by themselves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return controller.get();
    }

    private String standIn() {
        try {
            return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        Waits.waitUntil(10000, 100, condition);
    }

    private static void press(View window, int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Builds full KeyEvents with the REMOTE device id and the keyboard source and sends
            // them to the given view, which callers pass as a root or decor view.
            window.dispatchKeyEvent(new KeyEvent(0, 0, action, keyCode, 0, 0, REMOTE, 0, 0, InputDevice.SOURCE_KEYBOARD));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OK on a view that has the remote's focus. */
    private static void ok(View view) {
        assertTrue(view.requestFocus());
        press(view.getRootView(), KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The newest popup menu on screen. */
    private static View popup() {
        // Scans window views from newest to oldest and returns the first shown one whose class
        // name contains PopupWindow.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isShown() && windows.get(i).getClass().getName().contains("PopupWindow")) return windows.get(i);
        }
        throw new AssertionError("no popup");
    }

    private static View dialog() {
        // Re-read on every call, so once a second dialog opens this returns the new one; the
        // editor test keeps a reference to get back to the earlier dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The game keys drawn over the picture. */
    private static List<GameKeyBoardTextView> keys(GamePlayActivity activity) {
        List<GameKeyBoardTextView> keys = new ArrayList<>();
        for (int i = 0; i < activity.keyboardRoot.getChildCount(); i++) {
            if (activity.keyboardRoot.getChildAt(i) instanceof GameKeyBoardTextView) {
                keys.add((GameKeyBoardTextView) activity.keyboardRoot.getChildAt(i));
            }
        }
        return keys;
    }

    private static GameKeyBoardTextView key(GamePlayActivity activity, String text) {
        for (GameKeyBoardTextView key : keys(activity)) {
            if (key.getText().toString().equals(text)) return key;
        }
        throw new AssertionError("no key " + text);
    }

    /**
     * Depth-first in child order; returns the first view whose text matches exactly, or null when
     * none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Menu, "Keys / gamepad", "New keys": the key editor over the game's keys. */
    private void openEditor(GamePlayActivity activity) throws Exception {
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        ok(activity.findViewById(R.id.layout_key_handle));
        ok(popup().findViewById(R.id.tv_create_key));
        // The editor's keys are added asynchronously, so the method returns only once at least one
        // is on screen.
        waitUntil(() -> keys(activity).size() > 0);
    }

    private static List<String> labels(GamePlayActivity activity) {
        List<String> labels = new ArrayList<>();
        for (GameKeyBoardTextView key : keys(activity)) labels.add(key.getText().toString());
        return labels;
    }

    @Test
    public void keyboardMenuShowsTheGamesDefaultKeys() throws Exception {
        GamePlayActivity activity = play();
        openEditor(activity);
        assertTrue(labels(activity).containsAll(java.util.Arrays.asList("W", "A", "S", "D", "Space", "Esc")));
        // Eight views: the six labelled keys and two mouse buttons; the stick is a RockerView and
        // is counted separately.
        assertEquals("6 keys and 2 mouse buttons", 8, keys(activity).size());
        assertEquals("and a stick", 1, countOf(activity, RockerView.class));
    }

    private static int countOf(GamePlayActivity activity, Class<?> type) {
        int n = 0;
        for (int i = 0; i < activity.keyboardRoot.getChildCount(); i++) {
            if (type.isInstance(activity.keyboardRoot.getChildAt(i))) n++;
        }
        return n;
    }

    @Test
    public void okOnAKeySendsItsHidCode() throws Exception {
        GamePlayActivity activity = play();
        openEditor(activity);
        // leave the editor without saving: the keys stay for play
        ok(activity.findViewById(R.id.id_close_config));
        // button2 is the dialog's negative button: leave without saving.
        ok(dialog().findViewById(android.R.id.button2));

        ok(key(activity, "D"));
        // The key labelled D must send code 7, both down and up, to the player.
        assertTrue(standIn(), standIn().contains("key code=7 down"));
        assertTrue(standIn().contains("key code=7 up"));
    }

    @Test
    public void editorAddsMovesRenamesAndSavesAKeyAndTheNextSessionShowsIt() throws Exception {
        GamePlayActivity activity = play();
        openEditor(activity);
        // add: Add, Key, then Tab on the key picker
        ok(activity.findViewById(R.id.id_add_key));
        ok(popup().findViewById(R.id.id_add_keyboard));
        ok(withText(dialog(), "Tab"));
        // BACK closes the key picker, and Tab stays as a new key.
        press(dialog(), KeyEvent.KEYCODE_BACK);
        GameKeyBoardTextView tab = key(activity, "Tab");
        // The key's x before the drag, so the move can be compared with it.
        int x = tab.keyBoard.x;

        // move: drag it 200 px to the right
        int[] at = new int[2];
        // The drag is sent to the root view, so the points are taken in window coordinates,
        // starting 5 px inside the key.
        tab.getLocationInWindow(at);
        drag(tab, at[0] + 5, at[1] + 5, at[0] + 205, at[1] + 5);
        int moved = tab.keyBoard.x;
        assertTrue(moved + " > " + x, moved > x);

        // rename: OK on the key, Rename, a name, Save
        ok(tab);
        // The key's edit dialog is kept so its back button can still be found once the rename
        // dialog has replaced it as the latest.
        View edit = dialog();
        ok(edit.findViewById(R.id.id_edit_name));
        ((EditText) dialog().findViewById(R.id.id_input_keyboard_name)).setText("Jump");
        ok(dialog().findViewById(R.id.id_save));
        ok(edit.findViewById(R.id.id_back));
        assertEquals("Jump", tab.getText().toString());

        // save under a name
        ok(activity.findViewById(R.id.id_save));
        ((EditText) dialog().findViewById(R.id.id_gameplay_upload_name)).setText("My keys");
        ok(dialog().findViewById(R.id.id_gameplay_save));
        // Exactly one stored layout: the save must not create duplicates.
        waitUntil(() -> server.layoutsOf(token).size() == 1);
        JsonObject saved = server.layoutsOf(token).get(0);
        assertEquals(saved.toString(), "My keys", saved.get("name").getAsString());

        // the next session: the key editor shows the saved layout
        controller.pause().stop().destroy();
        GamePlayActivity next = play();
        openEditor(next);
        assertTrue(labels(next).toString(), labels(next).contains("Jump"));
        // The moved x is stored with the layout and restored exactly.
        assertEquals(moved, key(next, "Jump").keyBoard.x);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // Four events over 150 ms: down, a move to the midpoint, a move to the end, then up at the
        // end.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadReachesTheStandIn() throws Exception {
        GamePlayActivity activity = play();
        openEditor(activity);
        ok(activity.findViewById(R.id.id_save));
        ((EditText) dialog().findViewById(R.id.id_gameplay_upload_name)).setText("Shared keys");
        ok(dialog().findViewById(R.id.id_gameplay_upload_use));
        // The upload is posted asynchronously, so the test waits for the request before it parses
        // its body.
        waitUntil(() -> !server.requests("user/v2/app/setting/key_handle/upload").isEmpty());
        JsonObject upload = JsonParser.parseString(server.requests("user/v2/app/setting/key_handle/upload").get(0).body).getAsJsonObject();
        JsonObject layout = server.layoutsOf(token).get(0);
        // The upload must name the file_id of the layout saved in the same step.
        assertEquals(layout.get("file_id").getAsInt(), upload.get("file_id").getAsInt());
        assertEquals("Shared keys", upload.get("name").getAsString());
        assertEquals("uploaded, under review", 0, layout.get("upload").getAsInt());
    }

    @Test
    public void textKeyboardTypesLettersAndACapital() throws Exception {
        GamePlayActivity activity = play();
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        ok(activity.findViewById(R.id.layout_keyboard));
        // Opening the text keyboard moves the focus onto its first number key.
        assertTrue("the keyboard takes the remote's keys", activity.findViewById(R.id.id_number_1).isFocused());

        ok(activity.findViewById(R.id.id_q));
        ok(activity.findViewById(R.id.id_switch_caps));
        ok(activity.findViewById(R.id.id_a));
        String out = standIn();
        // q, then Shift+A
        int q = out.indexOf("key code=20 down");
        int shift = out.indexOf("key code=225 down");
        // q >= 0 proves q was sent, and shift > q proves shift was sent after it.
        assertTrue(out, q >= 0 && shift > q);
        assertTrue(out, out.indexOf("key code=4 down") > shift);
        // Shift is released only after A's up, so it is held across the whole A press.
        assertTrue(out, out.indexOf("key code=225 up") > out.indexOf("key code=4 up"));
    }
}
