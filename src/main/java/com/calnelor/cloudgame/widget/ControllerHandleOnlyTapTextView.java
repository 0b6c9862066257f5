/*
 * A simpler on-screen key that only presses and has no edit mode. ACTION_DOWN vibrates if enabled,
 * sends key-down for every scan code and, after one second, repeats key-down every 100 ms through
 * longPressRunnable. ACTION_UP or ACTION_CANCEL sends key-up and sets longPressStopped to end the
 * repeat. handleTouch always returns false, so super.onTouchEvent runs for every event as well.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.gameplay.config.FloatingKeyboardManager;
import app.gameplay.config.PointerListener;
import app.util.Prefs;

public class ControllerHandleOnlyTapTextView extends AppCompatTextView {

    public int[] scanCodeArray;
    public PointerListener controllerListener;
    public final Vibrator vibrator;
    // 标记长按是否应停止
    public boolean longPressStopped = false;
    public final Handler handler = new Handler();
    /**
     * Resends key-down every 100 ms until longPressStopped is set. A pending callback is removed
     * on each new press, so only one repeat chain runs at a time.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressStopped) return;
            sendKeyDown(); // 重复触发按下
            handler.postDelayed(this, 100); // 100 毫秒后再次执行
        }
    };

    public ControllerHandleOnlyTapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerHandleOnlyTapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Both branches are empty, but the listener still makes the view clickable, so
        // super.onTouchEvent consumes ACTION_DOWN and the view keeps getting the rest of the
        // gesture.
        setOnClickListener(v -> {
            if (FloatingKeyboardManager.isVisible) {//编辑模式
            } else {//普通模式
            }
        });
    }

    /**
     * 处理触摸事件的核心逻辑
     */
    public final boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                vibrateIfEnabled();
                // A pending run from an earlier press is removed before the flag is cleared, so a
                // quick re-press never leaves two repeat chains running.
                handler.removeCallbacks(longPressRunnable);
                longPressStopped = false;
                sendKeyDown();
                handler.postDelayed(longPressRunnable, 1000); // 1 秒后开始重复触发
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sendKeyUp();
                // The flag is set after key-up, and the next pending run then returns without
                // sending or reposting.
                longPressStopped = true; // 停止长按重复触发
                break;
        }
        return false;
    }

    // ========== 重写 onTouchEvent ==========
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }


    public void setControllerListener(PointerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public final void sendKeyDown() {
        if (controllerListener == null) return;
        Log.e("OnlyTapTextView", "--->onActionDown()");
        sendKeyEvents(true);
    }

    public final void sendKeyUp() {
        if (controllerListener == null) return;
        Log.e("OnlyTapTextView", "--->onActionUp()");
        sendKeyEvents(false);
    }

    public void setScanCodeArray(int[] scanCodeArray) {
        this.scanCodeArray = scanCodeArray;
    }

    public final void sendKeyEvents(boolean isDown) {
        if (scanCodeArray == null) {
            Log.e("OnlyTapTextView", "--->mScanCodeArray == null");
            return;
        }
        for (int code : scanCodeArray) {
            // Each code gets its own event, in array order. The listener is dereferenced unchecked
            // here, so calls must come through sendKeyDown or sendKeyUp.
            controllerListener.onVisibilityChanged(isDown, code);
            Log.e("OnlyTapTextView", "--->onHandleEvent" + code);
        }
    }

    public final void vibrateIfEnabled() {
        // Haptics default to on when the preference is unset, and each press gives one 10 ms
        // pulse.
        boolean isShake = Prefs.getBoolean2(getContext(), "keyboard_vibrator_switch", true);
        if (isShake) {
            vibrator.vibrate(10);
        }
    }
}
