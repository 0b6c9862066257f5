/*
 * Fixed soft-keyboard key that sends one scan code through a VisibilityListener, optionally
 * wrapped in shift. Touch down or confirm-key down presses, and touch up, cancel or confirm-key up
 * releases. pressKeys sends shift before the key and releaseKeys sends it after, so the remote
 * sees shift held around the key; with no listener set nothing is sent.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.gameplay.config.VisibilityListener;
import app.util.Prefs;

public class KeyBoardTextView extends AppCompatTextView {
    public final Vibrator vibrator;
    public VisibilityListener controllerListener;
    /**
     * Stays 0 until setScanCode is called.
     */
    public int scanCode;

    public boolean needShift = false;

    public KeyBoardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setClickable(true);
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                vibrate();
                pressKeys();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseKeys();
                break;
            default:
                break;
        }
        // Always returns false so super.onTouchEvent still runs and the clickable view gets its
        // normal press handling.
        return false;
    }

    public final void pressKeys() {
        if (controllerListener == null) return;
        // 225: left shift scan code
        if (needShift) {
            controllerListener.onToggle(true, 225);
        }
        controllerListener.onToggle(true, scanCode);
    }

    public final void releaseKeys() {
        if (controllerListener == null) return;
        controllerListener.onToggle(false, scanCode);
        if (needShift) {
            controllerListener.onToggle(false, 225);
        }
    }

    public final void vibrate() {
        // The preference is read on every call and defaults to on.
        boolean enableVibrate = Prefs.getBoolean2(getContext(), "keyboard_vibrator_switch", true);
        if (!enableVibrate) return;
        vibrator.vibrate(10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return handleTouch(motionEvent) || super.onTouchEvent(motionEvent);
    }

    /**
     * OK on the focused key presses it until OK is let go, as a touch does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!KeyEvent.isConfirmKey(keyCode)) return super.onKeyDown(keyCode, event);
        // Auto-repeat of a held OK is ignored, so the key goes down once, while every OK up
        // releases.
        if (event.getRepeatCount() == 0) {
            vibrate();
            pressKeys();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!KeyEvent.isConfirmKey(keyCode)) return super.onKeyUp(keyCode, event);
        releaseKeys();
        return true;
    }

    public void setControllerListener(VisibilityListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setNeedShift(boolean needShift) {
        this.needShift = needShift;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }
}
