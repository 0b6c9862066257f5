/*
 * Wraps the BaseGamePlayActivity session in the screen's lifecycle. onCreate reads the config and
 * calls initGamePlay, onResume and onPause start and pause playback, and onDestroy releases the
 * player. dispatchKeyEvent is the single entry point for keys. It checks, in order, the guide
 * overlay, MENU, focus on an overlay, and only then hands the key to handleKeyDispatch.
 */
package com.calnelor.cloudgame.gameplay;

import android.os.Bundle;
import android.view.FocusFinder;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.calnelor.cloudgame.bean.GamePlayConfigBean;

import org.webrtc.ContextUtils;

/**
 * The play screen. It shows the stream surface with its overlays, starts the session from the
 * "game_play_config" extra (a GamePlayConfigBean) and hands every remote, keyboard, mouse and
 * gamepad key to the game, except:
 * - while the first-use guide shows, OK steps through it;
 * - MENU (not from a mouse) opens and closes the in-game menu, whose buttons then take the keys
 *   until it closes (BACK closes it, and the on-screen text keyboard, too);
 * - BACK asks to quit (confirmQuit).
 */
public class GamePlayActivity extends BaseGamePlayActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebRTC ContextUtils is given the application context here, ahead of initGamePlay.
        ContextUtils.initialize(getApplicationContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_game_play);
        // BACK from the dispatcher always goes to confirmQuit. A BACK pressed while an overlay has
        // focus is consumed earlier in dispatchKeyEvent and never reaches this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmQuit();
            }
        });
        GamePlayConfigBean config = (GamePlayConfigBean) getIntent().getSerializableExtra("game_play_config");
        // Without the extra there is nothing to play, so the activity finishes before initGamePlay
        // runs.
        if (config == null) {
            finish();
            return;
        }
        initGamePlay(config);
        // The surface takes focus so that the focus test in dispatchKeyEvent sends keys to the
        // game from the start.
        surfaceView.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreate, so playback starts only once
        // initialized is set.
        if (initialized) startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, which in BaseMvpActivity detaches and
        // destroys the presenter.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!initialized || surfaceView == null) return super.dispatchKeyEvent(event);
        if (maskLayout != null && maskLayout.getVisibility() == View.VISIBLE) {
            // stepUseGuide returns true for every key, so while the guide shows no key reaches the
            // game or the menu, not even BACK.
            return stepUseGuide(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && !isMouse(event)) {
            // DOWN and UP are both consumed but only UP toggles, so one press opens or closes the
            // menu exactly once. A MENU key from a mouse skips this branch and goes on to the
            // game.
            if (event.getAction() == KeyEvent.ACTION_UP) toggleMenu();
            return true;
        }
        View focus = getWindow().getDecorView().findFocus();
        if (focus != null && focus != surfaceView) {
            // the in-game menu (or another overlay) has the focus
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Consuming both actions also keeps BACK away from the back dispatcher, so closing
                // the menu does not ask to quit.
                if (event.getAction() == KeyEvent.ACTION_UP) closeMenu();
                return true;
            }
            // up and down keep to the open menu's entries, not the game keys drawn under it
            int direction = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                    : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            ViewGroup menu = findViewById(R.id.layout_setting);
            // The search runs only for UP and DOWN while focus is inside layout_setting, and
            // FocusFinder looks only among the menu's descendants. When there is no next entry,
            // the key falls through to default handling.
            View next = direction == 0 || !menu.hasFocus() ? null : FocusFinder.getInstance().findNextFocus(menu, focus, direction);
            if (next != null) {
                // Focus moves on DOWN. The matching UP is still consumed so it is not handled a
                // second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) next.requestFocus(direction);
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return handleKeyDispatch(event);
    }

    /**
     * OK on the guide shows its next page (the last one closes it); other keys do nothing.
     */
    private boolean stepUseGuide(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Only the first visible page is clicked, and its click handler decides whether to
                // show the next page or hide the mask.
                for (int i = 0; i < maskLayout.getChildCount(); i++) {
                    View page = maskLayout.getChildAt(i);
                    if (page.getVisibility() == View.VISIBLE) {
                        page.performClick();
                        break;
                    }
                }
                // Once the last page has hidden the mask, focus goes back to the surface so keys
                // reach the game again.
                if (maskLayout.getVisibility() != View.VISIBLE) surfaceView.requestFocus();
            }
        }
        return true;
    }

    private static boolean isMouse(KeyEvent event) {
        InputDevice device = event.getDevice();
        // A device counts as a mouse if it reports the mouse source bits or has "mouse" in its
        // name.
        return device != null && ((device.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                || device.getName().toLowerCase().contains("mouse"));
    }

    /**
     * Expands or collapses the floating menu; expanded, its first button gets the focus.
     */
    public void toggleMenu() {
        if (keyboardPanel == null) return;
        keyboardPanel.toggleExpanded();
        View setting = findViewById(R.id.layout_setting);
        // If the menu is now expanded and its settings view takes focus, that view keeps it.
        // Otherwise, as after a collapse, the surface takes focus back.
        if (setting != null && setting.getVisibility() == View.VISIBLE && setting.requestFocus()) return;
        surfaceView.requestFocus();
    }

    public void closeMenu() {
        if (keyboardPanel != null) keyboardPanel.collapseOverlay();
        // the on-screen text keyboard, if open, closes too
        if (keyboardShown) onConnected();
        surfaceView.requestFocus();
    }
}
