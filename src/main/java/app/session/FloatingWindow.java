/*
 * Shows a view as a draggable system overlay that snaps back to the right edge on release and
 * passes short taps on as clicks. One shared instance holds the WindowManager, the screen size
 * read once at construction and the layout params of the last added view, which onTouch rewrites
 * while dragging. Because of that, addFloating must run first so those params exist.
 */
package app.session;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calnelor.cloudgame.application.CloudGameApplication;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;

public class FloatingWindow implements View.OnTouchListener {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile FloatingWindow instance;
    public WindowManager.LayoutParams params;
    public boolean attached = false;
    public final WindowManager windowManager = (WindowManager) CloudGameApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Finger position inside the view at ACTION_DOWN, kept as the offset that holds the view under
     * the finger during a drag.
     */
    public int downX;
    public int downY;
    public int downRawX;
    public int downRawY;

    public FloatingWindow() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    public static FloatingWindow getInstance() {
        if (instance == null) {
            synchronized (FloatingWindow.class) {
                if (instance == null) {
                    instance = new FloatingWindow();
                }
            }
        }
        return instance;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * 移除悬浮窗
     */
    public void removeFloating(View floatView) {
        if (floatView.isAttachedToWindow()) {
            attached = false;
            windowManager.removeView(floatView);
        }
    }

    /**
     * 添加悬浮窗到屏幕
     */
    public boolean addFloating(View floatView, WindowManager.LayoutParams paramsIn) {
        if (floatView == null) {
            return false;
        }
        if (paramsIn == null) {
            return false;
        }
        // Without the overlay permission the method returns false and leaves params and attached
        // unchanged.
        boolean overlayAllowed = PermissionUtils.isGrantedDrawOverlays();
        if (!overlayAllowed) {
            return false;
        }
        this.params = paramsIn;
        floatView.setOnTouchListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Touches outside the view reach the windows behind it, and the overlay never takes key
        // focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;
        params.format = PixelFormat.TRANSPARENT;
        params.x = screenWidth;
        // Three quarters down the screen: with a height of 2000 px, y is 2000 - 500 = 1500.
        params.y = screenHeight - screenHeight / 4;
        windowManager.addView(floatView, params);
        attached = true;
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw position minus the in-view offset gives the window's top-left corner, e.g.
                // raw x 600 with a 40 px offset puts params.x at 560.
                params.x = currentX - downX;
                params.y = currentY - downY;
                windowManager.updateViewLayout(v, params);
                break;
            case MotionEvent.ACTION_UP:
                // A move of at most 2 px on both axes counts as a tap, e.g. down at (300, 440) and
                // up at (301, 442) performs a click; a longer move snaps x back to the right edge
                // and keeps the dragged y.
                if (Math.abs(currentX - downRawX) > 2 || Math.abs(currentY - downRawY) > 2) {
                    params.x = screenWidth;
                    windowManager.updateViewLayout(v, params);
                } else {
                    v.performClick();
                }
                break;
        }
        return true;
    }
}
