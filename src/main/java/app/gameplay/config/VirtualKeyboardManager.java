/*
 * Places a keyboard config panel and a bottom input panel in one FrameLayout and tracks visibility
 * in a static flag. initPanels must run first, because the other methods dereference panel or
 * inputSender.
 */
package app.gameplay.config;

import android.content.Context;
import android.widget.FrameLayout;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

public class VirtualKeyboardManager {
    public final Context context;
    public final FrameLayout container;
    public KeyboardBottomPanel inputSender;
    public KeyboardConfigPanel panel;
    public final InputEventHandler keyboardStyle;
    public OnKeyPressListener keyListener;
    /**
     * Static, so every instance shares one flag and the last show or hide call wins.
     */
    public static boolean keyboardShown = false;

    public VirtualKeyboardManager(Context context, FrameLayout container, InputEventHandler keyboardStyle) {
        this.context = context;
        this.container = container;
        this.keyboardStyle = keyboardStyle;
    }

    /**
     * The flag takes the argument, so hide(true) removes the view but records it as shown.
     */
    public void hide(boolean shown) {
        container.removeView(panel.getView());
        keyboardShown = shown;
    }

    public void initPanels() {
        panel = new KeyboardConfigPanel(context, this);
        panel.attachTo(container);
        inputSender = new KeyboardBottomPanel(context, container, this,
                keyboardStyle);
    }

    public void setKeyListener(OnKeyPressListener listener) {
        this.keyListener = listener;
    }

    public void inputText(KeyBoardModel.KeyBoardTextBean bean) {
        inputSender.addTextKey(bean);
    }

    public void sendKeyCode(int code) {
        inputSender.showAddPanel(code);
    }

    public void show() {
        // Removing first keeps the view from being added to container twice and leaves it as the
        // last, topmost child.
        if (panel.getView().getParent() != null) {
            container.removeView(panel.getView());
        }
        container.addView(panel.getView());
        panel.updateAlphaVisibility();
        keyboardShown = true;
        // the remote works the editor: its bar takes the focus
        panel.getView().requestFocus();
    }

    public void refresh() {
        panel.updateAlphaVisibility();
    }

    public void dispatchKey(int keyCode) {
        if (keyListener != null) {
            keyListener.onKey(keyCode);
            // Every code except 11 hides the panel with the flag set to false. With no listener
            // registered, nothing happens and the panel stays.
            if (keyCode != 11) {
                hide(false);
            }
        }
    }

    public interface OnKeyPressListener {
        void onKey(int keyCode);
    }
}
