/*
 * Plays the app by hand: one Robolectric test sets up a TV-like device (a remote and a gamepad as
 * input devices, granted permissions, storage sizes, touch mode off), restores the preferences
 * saved by the last run and launches the package's launcher activity. A deque of
 * ActivityControllers models the back stack. open pauses and stops the top one before pushing the
 * new one, and settle runs the looper, gives SurfaceViews their surfaces, answers permission
 * prompts, then follows started intents or pops finished activities until nothing changes. Each
 * line of the keys property goes through press, then show prints the activity, dialogs, toasts,
 * popups, texts and focus and writes a numbered PNG; savePrefs stores the preferences after the
 * last key.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part of the start (tools/start.sh): runs the manifest's launcher activity in Robolectric, follows the
 * activities it starts and finishes, sends the remote keys given in -Dkeys (DOWN, UP, LEFT, RIGHT, OK, BACK, MENU, a
 * gamepad's BUTTON_A, BUTTON_B..., TAP for a touch on the focused view, TAP:<text> for one on the shown view with that
 * text, PLUG for a gamepad with sticks plugged in, or WAIT for one second) and after each prints what the screen shows
 * and saves a screenshot. The app's stored data is kept between starts in -Dstart.dir (default target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.TvResources.class)
public class Start {
    /**
     * Device ids for the two gamepads: GAMEPAD is registered at start and stamped on BUTTON_ key
     * events, PLUGGED is added by PLUG.
     */
    private static final int GAMEPAD = 2, PLUGGED = 3;
    /**
     * The top of the deque (peek) is the activity on screen; push opens, pop closes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Holds the screenshots and prefs.bin, so what a run stores reaches the next run that uses the
     * same directory.
     */
    private final File dir = new File(System.getProperty("start.dir", "target/start"));

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The remote control: keys from an unknown input device are dropped by the play screen.
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder()
                .setId(KeyCharacterMap.VIRTUAL_KEYBOARD).setName("remote")
                .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD).build());
        // A gamepad (no sticks reported, so the play screen's "gamepad plugged" hint stays away until PLUG).
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder()
                .setId(GAMEPAD).setName("gamepad").setVendorId(0x045e)
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        // The manifest's install-time permissions, which the package installer grants.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.VIBRATE);
        // The device's storage: StatFs reports this machine's space where the app downloads (Robolectric reports none).
        File storage = app.getExternalCacheDir();
        // Sizes are given in 4096-byte blocks and capped at Integer.MAX_VALUE because
        // registerStats takes ints: 500 GB free is about 122 million blocks and fits, while more
        // than 8 TiB (2^31 blocks) would be capped.
        org.robolectric.shadows.ShadowStatFs.registerStats(storage, (int) Math.min(Integer.MAX_VALUE, storage.getTotalSpace() / 4096),
                (int) Math.min(Integer.MAX_VALUE, storage.getFreeSpace() / 4096), (int) Math.min(Integer.MAX_VALUE, storage.getUsableSpace() / 4096));
        // Leaves touch mode so focus is drawn and moved as on a TV driven by a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Restored before launch so the first activity already reads the saved values.
        restorePrefs(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show("start", 0);
        String keys = System.getProperty("keys", "").trim();
        int step = 1;
        // One key per line; an empty property gives no steps, and steps count from 1 because the
        // launch screen is step 0.
        for (String key : keys.isEmpty() ? new String[0] : keys.split("\n")) {
            press(key);
            show(key, step++);
        }
        // Saved only after every key has run, so a run that throws stores nothing.
        savePrefs(app);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // open only takes intents with a component; settle handles the ones without.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The old top is paused and stopped before the new activity is created, matching the
            // platform's order.
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        // settle may call open again, so one call can follow a whole chain of started activities.
        settle();
    }

    /** Runs the main looper for a while, then follows started and finished activities until nothing changes. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            // 20 rounds of 250 ms move the looper clock 5 s in all, so delayed posts such as
            // splash timers get to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            SystemClock.sleep(20);
            if (!stack.isEmpty()) {
                // Checked every round because a SurfaceView only counts once it has been laid out
                // with a width.
                createSurfaces(stack.peek().get().getWindow().getDecorView());
            }
        }
        // A prompt that was just answered may lead to new work, so settling starts over from the
        // top.
        if (!stack.isEmpty() && allowPermissions(stack.peek().get())) {
            settle();
            return;
        }
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            // Starts made through the application context are taken before the top activity's own.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(top).getNextStartedActivity();
            }
            // An intent with no component leaves the app; it is printed and dropped, and the loop
            // takes the next one.
            if (next != null && next.getComponent() == null) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) { // the prompt, played above
                    System.out.println("intent that leaves the app: " + next + " data " + next.getData());
                }
                continue;
            }
            if (next != null && next.getComponent() != null) {
                // open settles again itself, so this call returns once the new activity has done
                // so.
                open(next);
                return;
            }
            // The top is still alive and started nothing: the stack is stable.
            if (!top.isFinishing()) {
                return;
            }
            // A finished top is destroyed and the one below is restarted and resumed, as Back
            // would do.
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
    }

    /**
     * The system's permission prompt, played by the user: a new request is printed and allowed (writing external storage
     * also gives reading it, as on the platform), and the activity hears the result.
     */
    private boolean allowPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // getLastRequestedPermission keeps returning the same request, so the prompts set answers
        // each one only once; without it the recursive settle would never end.
        if (request == null || !prompts.add(request)) {
            return false;
        }
        List<String> granted = new ArrayList<>(java.util.Arrays.asList(request.requestedPermissions));
        // Granting WRITE_EXTERNAL_STORAGE also grants READ_EXTERNAL_STORAGE, as the platform does.
        if (granted.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            granted.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        shadowOf(app()).grantPermissions(granted.toArray(new String[0]));
        System.out.println("permission prompt: " + java.util.Arrays.toString(request.requestedPermissions) + " -> Allow");
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every requested
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return true;
    }

    /**
     * Prompts already answered, so a request that is reported again is not answered twice.
     */
    private final Set<Object> prompts = new java.util.HashSet<>();

    /** Gives each SurfaceView its surface once, as the window manager would (Robolectric creates none). */
    private final Set<SurfaceView> surfaces = new java.util.HashSet<>();
    /**
     * Dialogs already reported, so one that opened and closed is printed only once.
     */
    private final Set<android.app.Dialog> seen = new java.util.HashSet<>();
    /**
     * Toasts shown so far, so show prints only a toast that is new since the last step.
     */
    private int toasts;

    private void createSurfaces(View v) {
        // Only laid-out views (width above zero) get a surface, and surfaces.add makes it happen
        // once per view.
        if (v instanceof SurfaceView && v.getWidth() > 0 && surfaces.add((SurfaceView) v)) {
            ShadowSurfaceView.FakeSurfaceHolder holder =
                    ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
            // The callbacks are copied because a callback may add or remove callbacks while it
            // runs.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            // surfaceChanged carries the view's laid-out size as the surface size.
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                createSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The window that receives keys: the newest dialog still showing, else the top activity. */
    private View topWindow() {
        View popup = popup();
        if (popup != null) {
            return popup;
        }
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        // Falls back to the top activity; callers check first that the stack is not empty.
        return stack.peek().get().getWindow().getDecorView();
    }

    /** The newest PopupWindow showing (a menu over the screen or a dialog), which takes the keys first; else null. */
    private static View popup() {
        // Window views are kept in the order they were added, so walking backwards finds the
        // newest one first.
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            // Matched by class name prefix, so PopupWindow's nested decor view class counts as a
            // popup too.
            if (w.isShown() && w.getClass().getName().startsWith(android.widget.PopupWindow.class.getName())) {
                return w;
            }
        }
        return null;
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void press(String key) throws Exception {
        // POST:<path> [body] sends a control call to the server and then settles.
        if (key.startsWith("POST:")) {
            control(key.substring(5));
            settle();
            return;
        }
        if (key.equals("PLUG")) {
            // A gamepad with sticks is plugged in: the input manager tells its listeners (OtgDeviceManager).
            InputDevice.Builder pad = new InputDevice.Builder().setId(PLUGGED).setName("gamepad with sticks")
                    .setVendorId(0x045e).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
            // Reporting stick axes with a -1 to 1 range is what makes this device a gamepad with
            // sticks.
            for (int axis : new int[] {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ}) {
                pad.addMotionRange(axis, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0.01f, 0f, 0f);
            }
            shadowOf(app().getSystemService(InputManager.class)).addInputDevice(pad.build());
            // Calls the hidden input manager method through reflection so registered device
            // listeners hear of the added device.
            ReflectionHelpers.callInstanceMethod(android.hardware.input.InputManagerGlobal.getInstance(),
                    "sendMessageToInputDeviceListenersLocked", ReflectionHelpers.ClassParameter.from(int.class, 1), // MSG_DEVICE_ADDED
                    ReflectionHelpers.ClassParameter.from(int.class, PLUGGED));
            settle();
            return;
        }
        if (key.equals("WAIT")) {
            // Moves both the looper clock and real time by one second, since the simulated clock
            // alone would not move things that run in real time.
            SystemClock.sleep(1000);
            Thread.sleep(1000); // the stand-ins (server, player) run on real time
            settle();
            return;
        }
        // Maps names to key codes: OK becomes KEYCODE_DPAD_CENTER, UP becomes KEYCODE_DPAD_UP,
        // BUTTON_A stays KEYCODE_BUTTON_A; an unknown name gives KEYCODE_UNKNOWN.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + (key.equals("OK") ? "DPAD_CENTER"
                : key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key));
        // Checked before any dispatch because topWindow needs a top activity.
        if (stack.isEmpty()) {
            System.out.println("(the app has closed; " + key + " ignored)");
            return;
        }
        View root = topWindow();
        // One down time serves both the down and the up event, as in a single press.
        long now = SystemClock.uptimeMillis();
        if (key.equals("TAP") || key.startsWith("TAP:")) {
            // A touch down and up at the centre of the focused view (TAP:<text>: of the shown view with that text),
            // dispatched to its window.
            View target = key.equals("TAP") ? root.findFocus() : withText(root, key.substring(4));
            if (target == null) {
                System.out.println(key.equals("TAP") ? "(nothing is focused; TAP ignored)"
                        : "(no view shows \"" + key.substring(4) + "\"; " + key + " ignored)");
                return;
            }
            int[] at = new int[2];
            target.getLocationInWindow(at);
            // The centre of the target in window coordinates, which is what the window's root
            // expects for a touch.
            float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
                touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                root.dispatchTouchEvent(touch);
                touch.recycle();
            }
            settle();
            return;
        }
        // BUTTON_ keys come from the registered gamepad's id with a gamepad source; the short
        // constructor sets the virtual keyboard's device id, which is the registered remote.
        KeyEvent down = key.startsWith("BUTTON_")
                ? new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, 0, GAMEPAD, 0, 0, InputDevice.SOURCE_GAMEPAD)
                : new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
        boolean handled = root.dispatchKeyEvent(down);
        // changeAction copies the down event, so the up keeps its code, device and source.
        root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        // An unhandled arrow key moves focus here, because no input stage runs when events are
        // dispatched straight to a view.
        if (!handled && direction != 0) {
            // What the window's input stage does with an arrow key no view consumed: move the focus.
            View focused = root.findFocus();
            // With nothing focused, FocusFinder searches the whole window; the cast relies on
            // window roots being ViewGroups.
            View next = focused != null ? focused.focusSearch(direction)
                    : android.view.FocusFinder.getInstance().findNextFocus((ViewGroup) root, null, direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        settle();
    }

    /** A control call to the stand-in server (standing in for the phone): "PATH" or "PATH BODY". */
    private static void control(String call) throws Exception {
        // Split at the first space only, so the body may itself contain spaces.
        int space = call.indexOf(' ');
        String path = space < 0 ? call : call.substring(0, space);
        String body = space < 0 ? "" : call.substring(space + 1);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("cloudgame.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        // An error status (e.g. an expired QR code) is printed with its body and the run goes on.
        java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        System.out.println("control " + path + " -> " + status + " "
                + (in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)));
    }

    private void show(String key, int step) throws Exception {
        System.out.println("==== after " + key + " ====");
        if (stack.isEmpty()) {
            System.out.println("the app has closed");
            return;
        }
        Activity activity = stack.peek().get();
        System.out.println("activity: " + activity.getClass().getName());
        // Only the top activity's window is described, plus showing dialogs and any popup.
        View decor = activity.getWindow().getDecorView();
        // Only the first WebView, in depth-first order, is reported.
        android.webkit.WebView web = webView(decor);
        if (web != null) {
            // Robolectric's WebView draws nothing: the address it loaded and the title the server returns for it.
            String url = shadowOf(web).getLastLoadedUrl();
            String title = "(not fetched: not the stand-in)";
            // Only pages from the server are fetched; any other address keeps the not-fetched
            // title.
            if (url != null && url.startsWith(System.getProperty("cloudgame.server"))) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                // A non-greedy match takes the first title; without DOTALL, a title that spans
                // lines is not found.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(c.getResponseCode() < 400
                        ? new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8) : "");
                title = m.find() ? m.group(1) : "(no title; status " + c.getResponseCode() + ")";
            }
            System.out.println("web page: " + url + " title: " + title);
        }
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        // Dialogs still showing are printed and added as extra roots for texts and the screenshot.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("dialog: " + d.getClass().getName());
                roots.add(d.getWindow().getDecorView());
            }
        }
        // What opened and closed again within the step (a notice of a few seconds, a toast) is printed too.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // seen.add comes first, so every dialog is recorded even while showing, and reported
            // on closing only if it closed before it was ever seen.
            if (seen.add(d) && !d.isShowing()) {
                List<String> texts = new ArrayList<>();
                texts(d.getWindow().getDecorView(), texts);
                System.out.println("dialog shown and closed during the step: " + d.getClass().getName() + " " + texts);
            }
        }
        // Only the latest toast is printed, even if several were shown since the last step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            android.widget.Toast toast = ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) texts(toast.getView(), texts); else texts.add(ShadowToast.getTextOfLatestToast());
            System.out.println("toast: " + texts);
        }
        if (popup() != null) {
            System.out.println("dialog: popup");
            roots.add(popup());
        }
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            // The first root is the activity's window; every other root is labelled as a dialog,
            // popups included.
            System.out.println((root == decor ? "screen" : "dialog") + " texts: " + texts);
            View focused = root.findFocus();
            if (focused != null) {
                System.out.println("focused: " + describe(focused));
            }
        }
        // Runs of other characters become underscores and the name is cut to 24 characters: step 3
        // with TAP:Start game gives shot-03-TAP_Start_game.png.
        File png = new File(dir, String.format("shot-%02d-%s.png", step, key.replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^(.{0,24}).*", "$1")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(roots).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    /** The shown view whose text is the given one, or null. */
    private static View withText(View v, String text) {
        // contentEquals compares any CharSequence, so styled text matches on its characters alone.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView web = webView(((ViewGroup) v).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    private static String describe(View v) {
        // Ids with a zero top byte, such as generated view ids, have no resource entry, so no name
        // is looked up for them.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    private static Bitmap screenshot(List<View> roots) {
        View base = roots.get(0);
        // At least 1 pixel each way, because a bitmap cannot be created with a zero size.
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            // Roots not laid out yet are left out of the picture.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            int save = canvas.save();
            if (root != base) {
                // Each dialog root dims what is under it and is drawn centred: a 1920x1080 screen
                // with an 800x400 dialog translates by (560, 340).
                canvas.drawColor(0x99000000);
                canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            // Restoring drops the translation so the next root starts from the origin.
            canvas.restoreToCount(save);
        }
        return bitmap;
    }

    private File prefsFile() {
        return new File(dir, "prefs.bin");
    }

    /** Puts back the shared preferences (MMKV's store among them) that the last start saved. */
    @SuppressWarnings("unchecked")
    private void restorePrefs(Application app) throws Exception {
        // The first run has no saved file and starts with fresh preferences.
        if (!prefsFile().exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(prefsFile()))) {
            Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) in.readObject();
            for (Map.Entry<String, Map<String, Object>> file : all.entrySet()) {
                // Mode 0 is MODE_PRIVATE; the file name is the key the values were saved under.
                SharedPreferences.Editor editor = app.getSharedPreferences(file.getKey(), 0).edit();
                for (Map.Entry<String, Object> e : file.getValue().entrySet()) {
                    Object v = e.getValue();
                    // Only the types SharedPreferences can hold are written back; anything else is
                    // skipped.
                    if (v instanceof String) editor.putString(e.getKey(), (String) v);
                    else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                    else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                    else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                    else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                    else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
                }
                // commit writes synchronously, so the values are in place before the launcher
                // activity starts.
                editor.commit();
            }
        }
    }

    private void savePrefs(Application app) throws Exception {
        Map<String, Map<String, Object>> all = new HashMap<>();
        // list returns null when the directory does not exist, which counts as no files.
        String[] files = new File(app.getDataDir(), "shared_prefs").list();
        for (String f : files == null ? new String[0] : files) {
            // The .xml suffix is removed to get the name getSharedPreferences expects.
            String name = f.replaceAll("\\.xml$", "");
            // getAll is copied into a HashMap so the object written below is serializable.
            all.put(name, new HashMap<>(app.getSharedPreferences(name, 0).getAll()));
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(prefsFile()))) {
            out.writeObject(all);
        }
    }

    /**
     * A TV starts out of touch mode (its config_defaultInTouchMode is off; Robolectric's framework has a phone's, on), so
     * views not yet in a window, such as a dialog's while it is built, take the focus they ask for, as on the TV.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        /**
         * The framework's Resources object this shadow stands beside, used to reach its real
         * getBoolean.
         */
        @RealObject private Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // Returns false only for the default touch-mode flag; every other id goes to the real
            // method through the reflector, which avoids calling back into this shadow.
            return id != com.android.internal.R.bool.config_defaultInTouchMode && reflector(ResourcesReflector.class, real).getBoolean(id);
        }
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
