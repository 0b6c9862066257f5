/*
 * Robolectric tests that open GamePlayActivity against a StandInServer and drive the gamepad menu,
 * its editor and "my controllers" with remote key events and touches. Each test checks three
 * things: the server's recorded requests, the layouts stored for the token, and the text log the
 * player writes to a temp file. setUp logs a user in through the QR code flow and opens the play
 * screen, so every test starts on a live session whose log already holds "status 7". Server
 * replies and player output arrive asynchronously, so waitFor pumps the main looper until a
 * condition holds. Menus must be reached in order: MENU on the surface, OK on a menu item, then OK
 * on the popup or dialog entry.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calnelor.cloudgame.bean.CloudPcInfo;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.cloudgame.widget.ControllerGameHandleTextView;
import com.calnelor.cloudgame.widget.handlerocker.LeftAnalogStick;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.KvStorage;
import app.gameplay.config.DirectionHandleView;
import app.gameplay.config.FloatingKeyboardManager;
import app.util.Prefs;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gamepad layouts on the play screen with the stand-in server and the player stand-in: the gamepad
 * menu, its editor, and "my controllers", driven with the remote (MENU, OK) as a person does.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadLayoutsTest {
    /**
     * Started fresh for each test and closed in tearDown; its recorded requests and stored layouts
     * are what the assertions read.
     */
    private StandInServer server;
    /**
     * The token returned by confirm; it is stored in KvStorage for the app and is also the key for
     * server.layoutsOf.
     */
    private String token;
    /**
     * Temporary log whose path is published as yoka.standin.log; standIn() rereads it whole, so
     * each test sees only its own output.
     */
    private File log;
    private GamePlayActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        // Every property is set before play() runs at the end of setUp, so the activity it builds
        // sees them; tearDown clears each one.
        System.setProperty("cloudgame.server", server.url());
        log = File.createTempFile("player-stand-in", ".log");
        System.setProperty("yoka.standin.log", log.getPath());
        System.setProperty("yoka.standin.stats.ms", "0");
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "isGuide", true);
        // a TV: the remote, no touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // These static flags survive from one test to the next in the same JVM, and tests assert
        // on isVisible, so they are reset before each run.
        FloatingKeyboardManager.isVisible = false;
        FloatingKeyboardManager.isEditing = false;
        // a user logged in by QR code
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/user/v1/login/qrcode").openConnection();
        // Reading the whole response makes sure the QR request has reached the server before
        // confirm is called for it.
        c.getInputStream().readAllBytes();
        token = server.confirm(null);
        KvStorage.INSTANCE.put("token", token);
        // Opened last, after the token and properties are in place.
        activity = play();
    }

    @After
    public void tearDown() {
        // The server is closed before the properties are cleared, mirroring setUp in reverse.
        server.close();
        System.clearProperty("cloudgame.server");
        System.clearProperty("yoka.standin.log");
        System.clearProperty("yoka.standin.stats.ms");
        KvStorage.INSTANCE.remove("token");
        log.delete();
    }

    /** The play screen of a cloud PC, as CloudGameLauncher opens it, with its surface created. */
    private GamePlayActivity play() throws Exception {
        String cloudPc = new Gson().toJson(new CloudPcInfo("10.0.0.2", "9000", "tok", "tcp"));
        GamePlayConfigBean config = GamePlayConfigBean.create(cloudPc, true, 1, 0, 1, false, 5, false, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("game_play_config", config);
        // setup() takes the activity through create, start and resume before the surface is faked
        // below.
        GamePlayActivity a = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(a.surfaceView)).getFakeSurfaceHolder();
        // Robolectric never creates a real surface, so each registered callback is told
        // surfaceCreated and then a 1920x1080 change is emitted, in the order a real surface would
        // report them.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        // Returns only once the player has logged status 7, so no test sends input to a session
        // that has not started.
        waitFor(() -> standIn().contains("status 7"));
        return a;
    }

    /**
     * Wraps the IOException as an unchecked exception so this can be called inside BooleanSupplier
     * lambdas.
     */
    private String standIn() {
        try {
            return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The condition is checked first, so a condition that already holds returns without idling.
     * Each pass advances Robolectric's clock by 100 ms through idleFor and sleeps 20 ms of real
     * time so server and player threads can progress. The 8000 ms deadline is measured on that
     * advancing clock, which allows about 80 passes, roughly 1.6 s of real sleep, before "timed
     * out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A remote key to the window that holds the view. */
    private static void key(View window, int keyCode) {
        // Both halves of the press go to the root view, so the view that holds focus in that
        // window handles them; idle() then runs whatever the press posted.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            window.getRootView().dispatchKeyEvent(new KeyEvent(action, keyCode));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OK on a view: the remote moves the focus there and presses OK. */
    private static void ok(View view) {
        // Fails at once if the view cannot take focus, which the non-touch mode set in setUp
        // requires of every target.
        assertTrue(view.requestFocus());
        key(view, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A finger (or mouse) on the on-screen gamepad, at x, y inside the view. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes to the view itself, so x and y are in the view's own coordinates; down
        // time equals event time and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Looks only at direct children of id_keyboard_root; anything nested deeper is not found.
     */
    private <T extends View> List<T> onScreen(Class<T> type) {
        List<T> out = new ArrayList<>();
        ViewGroup root = activity.findViewById(R.id.id_keyboard_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) out.add(type.cast(root.getChildAt(i)));
        }
        return out;
    }

    private ControllerGameHandleTextView button(String text) {
        for (ControllerGameHandleTextView b : onScreen(ControllerGameHandleTextView.class)) {
            // Returns the first button whose text matches exactly; contentEquals is used because
            // getText returns a CharSequence.
            if (text.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    /** MENU, then OK on "Keys / gamepad" and on the popup's entry. */
    private void popupEntry(int id) {
        key(activity.surfaceView, KeyEvent.KEYCODE_MENU);
        // Requires the MENU press to have shown the menu; otherwise findViewById returns null and
        // ok fails.
        ok(activity.findViewById(R.id.layout_key_handle));
        ok(popup().findViewById(id));
    }

    private Dialog latestDialog() {
        // Idles first so that a dialog posted by the last press is already showing when the latest
        // one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void okOnButton(int which) {
        ok(((AlertDialog) latestDialog()).getButton(which));
    }

    private List<String> buttonTexts() {
        List<String> texts = new ArrayList<>();
        for (ControllerGameHandleTextView b : onScreen(ControllerGameHandleTextView.class)) texts.add(b.getText().toString());
        return texts;
    }

    @Test
    public void theGamepadMenuShowsTheDefaultGamepad() throws Exception {
        popupEntry(R.id.id_select_handle);
        // The layout arrives from the server's detail request, so the test waits for the stick
        // before it counts anything.
        waitFor(() -> !onScreen(LeftAnalogStick.class).isEmpty());
        // the stand-in's default layout: buttons, the left stick and the D-pad, in the editor
        assertEquals(Arrays.asList("A", "B", "X", "Y", "LB", "RB", "Start", "Pause"), buttonTexts());
        assertEquals(1, onScreen(DirectionHandleView.class).size());
        assertTrue(FloatingKeyboardManager.isVisible);
        // Exactly one detail request: opening the menu must not fetch the layout twice.
        assertEquals(1, server.requests("app/user/handpad/detail").size());
    }

    @Test
    public void buttonsAndStickOfTheGamepadReachThePlayer() throws Exception {
        popupEntry(R.id.id_select_handle);
        waitFor(() -> !onScreen(LeftAnalogStick.class).isEmpty());
        // leave the editor without saving: the gamepad stays on screen and plays
        ok(activity.findViewById(R.id.id_close_config));
        // Closing the editor asks whether to save; the negative button leaves without saving.
        okOnButton(DialogInterface.BUTTON_NEGATIVE);
        ControllerGameHandleTextView a = button("A");
        touch(a, MotionEvent.ACTION_DOWN, 5, 5);
        touch(a, MotionEvent.ACTION_UP, 5, 5);
        // a touch that the parent takes over (cancelled) lets its button go as a lift does
        ControllerGameHandleTextView b = button("B");
        touch(b, MotionEvent.ACTION_DOWN, 5, 5);
        // B is never lifted; only the cancel releases it.
        touch(b, MotionEvent.ACTION_CANCEL, 5, 5);
        LeftAnalogStick stick = onScreen(LeftAnalogStick.class).get(0);
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, stick.getHeight() / 2f);
        // Starts at the stick's centre and moves to its right edge, which is full deflection to
        // the right.
        touch(stick, MotionEvent.ACTION_MOVE, stick.getWidth(), stick.getHeight() / 2f);
        String out = standIn();
        // A is the XInput A button; full right is the left stick's x at its top
        assertTrue(out, out.contains("buttons=0x1000 lt=0 rt=0 lx=0"));
        assertTrue(out, out.contains("buttons=0x2000 lt=0 rt=0 lx=0"));
        // buttons=0x0000 on the stick line proves that by then A's lift and B's cancel have both
        // cleared their bits.
        assertTrue(out, out.contains("buttons=0x0000 lt=0 rt=0 lx=32766 ly=0"));
    }

    @Test
    public void theEditorAddsAButtonAndSavesTheLayout() throws Exception {
        popupEntry(R.id.id_select_handle);
        waitFor(() -> !onScreen(LeftAnalogStick.class).isEmpty());
        ok(activity.findViewById(R.id.id_add_key));
        Dialog add = latestDialog();
        ok(add.findViewById(R.id.id_lt));
        // BACK closes the add dialog; the LT button chosen in it stays in the editor.
        key(add.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertTrue(buttonTexts().contains("LT"));
        ok(activity.findViewById(R.id.id_save));
        Dialog save = latestDialog();
        ((EditText) save.findViewById(R.id.id_gameplay_upload_name)).setText("Racing pad");
        ok(save.findViewById(R.id.id_gameplay_save));
        // The save reaches the server asynchronously, so the test waits for a stored layout before
        // it reads the name.
        waitFor(() -> !server.layoutsOf(token).isEmpty());
        assertEquals("Racing pad", server.layoutsOf(token).get(0).get("name").getAsString());
        String saved = server.requests("user/v1/app/setting/handle/save").get(0).body;
        assertTrue(saved, saved.contains("\"command_arr\":[\"LT\"]"));
        // The editor closes after a successful save.
        assertFalse(FloatingKeyboardManager.isVisible);
    }

    /** A gamepad layout the user saved earlier (one LT button), straight at the stand-in. */
    private int savedLayout(String name) throws Exception {
        // Posts straight to the server with the x-token header, skipping the UI, and returns the
        // file_id from the reply's data object. The name is pasted into the JSON unescaped, so it
        // must not contain quotes or backslashes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/user/v1/app/setting/handle/save").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"file_id\":0,\"name\":\"" + name + "\",\"app_handpad_setting_info\":{\"key_setting_infos\":"
                + "[{\"text\":\"LT\",\"command_arr\":[\"LT\"],\"code_arr\":[4369],\"x_posi\":34,\"y_posi\":60,\"width\":57,\"height\":57}]}}")
                .getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("data").get("file_id").getAsInt();
    }

    private JsonObject layout(int id) {
        // Returns null once the layout has been deleted, which is what the delete checks wait for.
        for (JsonObject l : server.layoutsOf(token)) if (l.get("file_id").getAsInt() == id) return l;
        return null;
    }

    /** MENU, OK on "Keyboard", then OK on the keyboard's layout list: "my controllers". */
    private MyControllerFragment myControllers() throws Exception {
        key(activity.surfaceView, KeyEvent.KEYCODE_MENU);
        ok(activity.findViewById(R.id.layout_keyboard));
        ok(activity.findViewById(R.id.id_keyboards));
        return (MyControllerFragment) activity.getSupportFragmentManager().findFragmentByTag("my_controllers");
    }

    /**
     * The content view of the newest popup window the application has shown.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private View row(MyControllerFragment f, String name) throws Exception {
        // A one-element array because the lambda cannot assign a local. Only rows the RecyclerView
        // has bound and attached are scanned, so the row must be on screen; if several rows match,
        // the last one wins.
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView list = f.listController.recyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView n = list.getChildAt(i).findViewById(R.id.id_name);
                if (n != null && name.contentEquals(n.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void myControllersListsTheSavedLayoutAndLikeCollectRenameDeleteChangeIt() throws Exception {
        // Two layouts are saved before the list opens, so both are among the first rows it loads.
        int mine = savedLayout("Racing pad");
        int old = savedLayout("Old pad");
        MyControllerFragment f = myControllers();
        // Mine: the row's menu renames and deletes
        ok(row(f, "Racing pad").findViewById(R.id.id_more));
        ok(popup().findViewById(R.id.id_reset_name));
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.id_input_keyboard_name)).setText("Rally pad");
        ok(rename.findViewById(R.id.id_save));
        // The rename is checked on the server's copy, not in the list.
        waitFor(() -> "Rally pad".equals(layout(mine).get("name").getAsString()));
        ok(row(f, "Old pad").findViewById(R.id.id_more));
        ok(popup().findViewById(R.id.id_delete));
        okOnButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> layout(old) == null);
        // Recommended: a chosen row opens its like and collect
        ok(f.tabs[0]);
        View row = row(f, "Rally pad");
        // The row is chosen first; its like and collect controls are used after that.
        ok(row);
        ok(row.findViewById(R.id.id_key_thumb));
        waitFor(() -> layout(mine).get("likes").getAsInt() == 1);
        ok(row.findViewById(R.id.id_key_collection));
        waitFor(() -> layout(mine).get("is_coll").getAsBoolean());
    }

    @Test
    public void choosingALayoutAppliesItAndRecordsItInUse() throws Exception {
        int mine = savedLayout("Racing pad");
        ok(row(myControllers(), "Racing pad"));
        // Exactly one button means the chosen layout replaced the default gamepad rather than
        // being added to it.
        waitFor(() -> onScreen(ControllerGameHandleTextView.class).size() == 1);
        assertEquals(Collections.singletonList("LT"), buttonTexts());
        // The choice is also recorded on the server as one pick.
        waitFor(() -> layout(mine).get("picks").getAsInt() == 1);
    }

    @Test
    public void theLayoutInUseIsNotDeleted() throws Exception {
        int mine = savedLayout("Racing pad");
        MyControllerFragment f = myControllers();
        View row = row(f, "Racing pad");
        ok(row);
        ok(row.findViewById(R.id.id_more));
        ok(popup().findViewById(R.id.id_delete));
        okOnButton(DialogInterface.BUTTON_POSITIVE);
        // Waits until the pick is recorded, so the refusal below comes from the layout being in
        // use.
        waitFor(() -> layout(mine).get("picks").getAsInt() == 1);
        assertEquals("正在使用，删除失败", ShadowToast.getTextOfLatestToast());
        // No delete request was sent at all: the app refuses before it reaches the server.
        assertEquals(0, server.requests("user/v1/app/setting/key_handle/del").size());
        assertNotNull(layout(mine));
    }
}
