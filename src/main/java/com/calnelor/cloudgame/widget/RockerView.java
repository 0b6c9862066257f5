/*
 * Draws an area bitmap and a knob (a bitmap or a plain circle) and moves the knob with the finger.
 * onTouchEvent picks play or edit handling from the static VirtualKeyboardManager.keyboardShown on
 * every event. In play, moveKnob clamps the knob, maps the finger angle through directionOf and
 * calls the DirectionListener between onStart and onFinish. In edit, handleEditTouch moves the
 * view with layout() and savePosition makes the new place stick and writes it to rockerBean. A tap
 * goes through performClick to showEditDialog, whose Delete calls removeListener.
 */
package com.calnelor.cloudgame.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import app.gameplay.config.SimpleCallback;
import app.gameplay.config.VirtualKeyboardManager;
import app.util.DensityUtils;

/**
 * On-screen joystick of a keyboard layout: the knob follows the finger inside the round area and
 * each move is reported as one of eight directions, which the layout turns into W/A/S/D or arrow
 * keys. While the keyboard editor is open (VirtualKeyboardManager.keyboardShown) it is dragged to
 * a new place instead, and a tap offers to delete it.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    /**
     * CALL_BACK_MODE_MOVE reports the direction on every move (the listener drops repeats).
     */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE
    }

    /**
     * DIRECTION_8: four straight and four diagonal directions, 45 degrees each.
     */
    public enum DirectionMode {
        DIRECTION_8
    }

    public interface DirectionListener {
        void onStart();

        void onDirectionChanged(Direction direction);

        void onFinish();
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap areaBitmap;
    public Bitmap rockerBitmap;
    public int rockerRadius;
    /**
     * -1 means no touch, and onDraw then centres the knob. ACTION_UP and ACTION_CANCEL set it back
     * to -1.
     */
    public float knobX = -1;
    public float knobY = -1;
    public CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    public DirectionMode directionMode = DirectionMode.DIRECTION_8;
    public DirectionListener directionListener;
    /**
     * Reference for the direction-change test in moveKnob. It is reset to DIRECTION_CENTER on
     * every down and up.
     */
    public Direction lastDirection = Direction.DIRECTION_CENTER;
    public KeyBoardModel.KeyBoardRockerBean rockerBean;
    public SimpleCallback removeListener;
    /**
     * Where inside the view the edit drag began, so the view's top-left follows the finger at the
     * same distance.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Start point of an edit touch, used for the 8 px tap test on ACTION_UP.
     */
    public int downRawX;
    public int downRawY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside edit mode, onTouchEvent consumes DOWN, MOVE and UP without calling super. So
        // this listener only runs through the performClick in handleEditTouch.
        setOnClickListener(v -> {
            if (VirtualKeyboardManager.keyboardShown) {
                showEditDialog();
            }
        });
    }

    public void setRockerBean(KeyBoardModel.KeyBoardRockerBean rockerBean) {
        this.rockerBean = rockerBean;
    }

    public void setRemoveListener(SimpleCallback removeListener) {
        this.removeListener = removeListener;
    }

    public void setAreaBackground(int resId) {
        // Each call decodes a new bitmap from the resource and replaces the earlier one.
        areaBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setRockerBackground(int resId) {
        rockerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setRockerRadius(int radius) {
        this.rockerRadius = radius;
        invalidate();
    }

    public void setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
    }

    public void setDirection(DirectionMode mode, DirectionListener listener) {
        this.directionMode = mode;
        this.directionListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (areaBitmap != null) {
            // Both bitmaps are stretched to their target rectangle, and the area bitmap fills the
            // whole view.
            canvas.drawBitmap(areaBitmap, null, new Rect(0, 0, w, h), paint);
        }
        float cx = knobX < 0 ? w / 2f : knobX;
        float cy = knobY < 0 ? h / 2f : knobY;
        // The default radius is a sixth of the shorter side, so a 300 x 240 view gets r = 40.
        int r = rockerRadius > 0 ? rockerRadius : Math.min(w, h) / 6;
        if (rockerBitmap != null) {
            canvas.drawBitmap(rockerBitmap, null, new Rect((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r)), paint);
        } else {
            paint.setColor(0xccffffff);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (VirtualKeyboardManager.keyboardShown) {
            // The editor flag is read on every event, so switching modes mid-touch changes the
            // handling from the next event on.
            return handleEditTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onStart is called before the first moveKnob, so the listener always sees onStart
                // before any direction.
                lastDirection = Direction.DIRECTION_CENTER;
                if (directionListener != null) directionListener.onStart();
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 draws the knob back at the centre, and onFinish then tells the
                // listener the touch has ended.
                knobX = -1;
                knobY = -1;
                invalidate();
                lastDirection = Direction.DIRECTION_CENTER;
                if (directionListener != null) directionListener.onFinish();
                return true;
        }
        // Other actions, such as a second finger going down, fall to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the knob inside the area and reports the direction of the finger from the centre;
     * inside the dead zone (half the knob radius) the last direction stays.
     */
    public final void moveKnob(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        double distance = Math.hypot(dx, dy);
        int r = rockerRadius > 0 ? rockerRadius : Math.min(getWidth(), getHeight()) / 6;
        // max is how far the knob centre may move while the knob stays inside the area. For a 300
        // x 300 view with the default r = 50, max = 150 - 50 = 100, and a finger 200 px out is
        // drawn 100 px out on the same line.
        float max = Math.min(cx, cy) - r;
        // When the view is too small for the knob, max is not positive and no clamping happens.
        if (max > 0 && distance > max) {
            dx = (float) (dx * max / distance);
            dy = (float) (dy * max / distance);
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
        // The dead zone uses the unclamped distance: with r = 50, a finger within 25 px of the
        // centre moves the knob but reports nothing.
        if (distance < r / 2f) return;
        // y is negated because screen y grows downward. A finger 10 px right of and 10 px above
        // the centre gives atan2(10, 10) = 45 degrees, which is DIRECTION_UP_RIGHT.
        Direction direction = directionOf(Math.toDegrees(Math.atan2(-(y - cy), x - cx)));
        // In CALL_BACK_MODE_MOVE, the only mode, every move past the dead zone is reported,
        // repeats included.
        if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection) {
            lastDirection = direction;
            if (directionListener != null) directionListener.onDirectionChanged(direction);
        }
    }

    /**
     * Angle in degrees, counter-clockwise from the right, screen up being 90.
     */
    public static Direction directionOf(double angle) {
        // atan2 returns -180 to 180, and adding 360 maps negative angles into 0 to 360: -30
        // becomes 330, which is DIRECTION_DOWN_RIGHT.
        if (angle < 0) angle += 360;
        // Each direction owns a 45-degree slice centred on its angle, and RIGHT wraps around 0,
        // from 337.5 to 22.5.
        if (angle < 22.5 || angle >= 337.5) return Direction.DIRECTION_RIGHT;
        if (angle < 67.5) return Direction.DIRECTION_UP_RIGHT;
        if (angle < 112.5) return Direction.DIRECTION_UP;
        if (angle < 157.5) return Direction.DIRECTION_UP_LEFT;
        if (angle < 202.5) return Direction.DIRECTION_LEFT;
        if (angle < 247.5) return Direction.DIRECTION_DOWN_LEFT;
        if (angle < 292.5) return Direction.DIRECTION_DOWN;
        return Direction.DIRECTION_DOWN_RIGHT;
    }

    /**
     * Edit mode: a drag moves the rocker inside its parent and stores the place in the bean; a tap
     * (under 8 px of movement) opens the edit dialog.
     */
    public final boolean handleEditTouch(MotionEvent event) {
        // Raw screen coordinates, shifted by DensityUtils.getLeftOffset, stay valid while the view
        // itself moves under the finger; event.getX would not.
        int left = (int) event.getRawX() - DensityUtils.getLeftOffset(getContext());
        int top = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = (int) event.getX();
                touchOffsetY = (int) event.getY();
                downRawX = left;
                downRawY = top;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup parent = (ViewGroup) getParent();
                // The new left edge keeps the grab offset and is clamped to 0 .. parent width
                // minus view width. For example, a parent of 1000, a view of 200 and a finger at
                // 950 with offset 50 give min(900, 800) = 800. A parent narrower than the view
                // pins it at 0.
                int l = Math.max(0, Math.min(left - touchOffsetX, parent.getMeasuredWidth() - getMeasuredWidth()));
                int t = Math.max(0, Math.min(top - touchOffsetY, parent.getMeasuredHeight() - getMeasuredHeight()));
                // layout() moves the view only until the next layout pass; savePosition is what
                // keeps the new place.
                layout(l, t, l + getMeasuredWidth(), t + getMeasuredHeight());
                break;
            case MotionEvent.ACTION_UP:
                // Movement over 8 px on either axis between down and up counts as a drag. Smaller
                // moves count as a tap even though layout() may already have shifted the view by
                // those few pixels, and that shift is not saved.
                if (Math.abs(left - downRawX) > 8 || Math.abs(top - downRawY) > 8) {
                    savePosition();
                } else {
                    performClick();
                }
                break;
        }
        return true;
    }

    /**
     * Copies the frame into the RelativeLayout margins and the bean: showX/showY in dp, x/y in the
     * layout's design space (divided by the screen ratio).
     */
    public final void savePosition() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The margins let the dragged place survive later layout passes. This requires the parent
        // to be a RelativeLayout.
        params.leftMargin = getLeft();
        params.topMargin = getTop();
        setLayoutParams(params);
        if (rockerBean == null) return;
        rockerBean.showX = SizeUtils.px2dp(getLeft());
        rockerBean.showY = SizeUtils.px2dp(getTop());
        // The Activity cast requires the view to live in an Activity context. For example, showY
        // 240 dp with a height ratio of 1.2 gives y = 200.
        rockerBean.x = (int) (rockerBean.showX / DensityUtils.getWidthRatio((Activity) getContext()));
        rockerBean.y = (int) (rockerBean.showY / DensityUtils.getHeightRatio((Activity) getContext()));
    }

    public final void showEditDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("Rocker")
                .setPositiveButton("Delete", (dialog, which) -> {
                    // The dialog only calls removeListener, which does the removing; Back closes
                    // the dialog with no other action.
                    if (removeListener != null) removeListener.onDone();
                })
                .setNegativeButton("Back", null)
                .show();
    }
}
