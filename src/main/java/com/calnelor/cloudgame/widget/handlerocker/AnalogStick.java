/*
 * Two touch paths share this view. handleTouch turns play touches into stickX, stickY and pressed,
 * and calls the listeners. onTouchEvent takes over instead while the layout is edited: it moves
 * the view itself, then savePosition or confirmRemove runs when the finger lifts. drawContent
 * reads the same three fields to place the ring colour and the knob. Subclasses supply only the
 * knob image and the label.
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;

import app.gameplay.config.FloatingKeyboardManager;
import app.gameplay.config.SimpleCallback;
import app.ui.controller.VirtualControllerOverlay;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An on-screen analog stick: the finger's offset from the centre, as a fraction of the radius
 * (-1..1 each way, up is positive y), goes to the stick listeners on every move; letting go
 * centres it. A short tap is a click, two within 250 ms a double click.
 * While the gamepad layout is edited (FloatingKeyboardManager.isVisible) the stick is dragged to
 * a new place, kept in its rocker bean, and a tap offers to delete it.
 */
public abstract class AnalogStick extends VirtualControllerElement {

    /**
     * Order of calls: onMove for every down and move. On release: onMove(0, 0), then onRelease,
     * then onClick or onDoubleClick if the press was short.
     */
    public interface StickListener {
        void onMove(float x, float y);

        void onClick();

        void onDoubleClick();

        void onRelease();
    }

    /**
     * A release less than 200 ms after the down counts as a click; a longer hold never clicks.
     */
    private static final long CLICK_TIME = 200;
    /**
     * Measured from the previous click's release to this click's release.
     */
    private static final long DOUBLE_CLICK_TIME = 250;

    public final List<StickListener> listeners = new ArrayList<>();
    /**
     * stickX and stickY are clamped to the unit circle by move, so their vector length never
     * exceeds 1; they are reset to 0 on release.
     */
    public float stickX;
    public float stickY;
    public boolean pressed;
    public long downTime;
    /**
     * Set back to 0 after a double click, so a third quick tap starts a new pair instead of firing
     * another double click.
     */
    public long lastClickTime;
    /**
     * Decoded lazily on the first draw and kept for later frames.
     */
    public Bitmap bitmap;
    public HandleModel.RockerBean rockerBean;
    public SimpleCallback removeViewListener;
    /**
     * Edit-mode positions in screen pixels. Raw coordinates are used because the view moves under
     * the finger, which would shift view-local coordinates on every offset.
     */
    public int downRawX, downRawY, lastRawX, lastRawY;

    public AnalogStick(VirtualControllerOverlay buttonConfig, Context context, int buttonId) {
        super(buttonConfig, context, buttonId);
    }

    public abstract int getBitmapId();

    public abstract String getLabel();

    public void addStickListener(StickListener listener) {
        listeners.add(listener);
    }

    public void setHandleRocker(HandleModel.RockerBean rockerBean) {
        this.rockerBean = rockerBean;
    }

    public void setRemoveViewListener(SimpleCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!FloatingKeyboardManager.isVisible) return super.onTouchEvent(event);
        // Only differences between these values are ever used, so the constant left offset cancels
        // out of every delta.
        int x = (int) event.getRawX() - DensityUtils.getLeftOffset(getContext());
        int y = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = x;
                downRawY = lastRawY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event; last x 100 and now 112 shifts the view
                // 12 px right.
                offsetLeftAndRight(x - lastRawX);
                offsetTopAndBottom(y - lastRawY);
                lastRawX = x;
                lastRawY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Movement of more than 8 px on either axis counts as a drag. Ending 10 px away
                // saves the place; ending 5 px away is a tap that offers removal.
                if (Math.abs(x - downRawX) > 8 || Math.abs(y - downRawY) > 8) {
                    savePosition();
                } else {
                    confirmRemove();
                }
                break;
        }
        // Always consumed in edit mode, so layout editing never reaches handleTouch.
        return true;
    }

    /**
     * Keeps the dragged place: as margins in the layout and, in dp and in the layout's design
     * space, in the rocker bean.
     */
    public final void savePosition() {
        // offsetLeftAndRight only shifts the view until the next layout pass; copying left and top
        // into the margins keeps the dragged place after relayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = getLeft();
        params.topMargin = getTop();
        setLayoutParams(params);
        // The bean is updated only when the context is an Activity, because the density ratios
        // need one.
        if (rockerBean != null && getContext() instanceof Activity) {
            rockerBean.showX = SizeUtils.px2dp(getLeft());
            rockerBean.showY = SizeUtils.px2dp(getTop());
            // Design-space x is the dp position divided by the width ratio; showX 300 with a ratio
            // of 1.5 gives x 200.
            rockerBean.x = (int) (rockerBean.showX / DensityUtils.getWidthRatio((Activity) getContext()));
            rockerBean.y = (int) (rockerBean.showY / DensityUtils.getHeightRatio((Activity) getContext()));
        }
    }

    public final void confirmRemove() {
        // With no listener set, a tap in edit mode does nothing.
        if (removeViewListener == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage(getLabel())
                .setPositiveButton(R.string.confirm_delete, (dialog, which) -> removeViewListener.onDone())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Start time for the click check on release.
                downTime = SystemClock.uptimeMillis();
                // The down also moves the stick, so it jumps to the finger at once instead of
                // waiting for the first move.
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel centres the stick like an up, but the ACTION_UP check below keeps it from
            // ever clicking.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                stickX = stickY = 0;
                for (StickListener listener : listeners) {
                    listener.onMove(0, 0);
                    listener.onRelease();
                }
                long now = SystemClock.uptimeMillis();
                // Down at 1000 ms and up at 1150 ms gives 150 < 200, which is a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && now - downTime < CLICK_TIME) {
                    // A previous click at 1000 and this one at 1200 gives 200 < 250, a double
                    // click. Then lastClickTime becomes 0, so a click at 1400 is single.
                    boolean doubleClick = now - lastClickTime < DOUBLE_CLICK_TIME;
                    lastClickTime = doubleClick ? 0 : now;
                    for (StickListener listener : listeners) {
                        if (doubleClick) listener.onDoubleClick();
                        else listener.onClick();
                    }
                }
                // Redraws with the knob centred and the ring in its unpressed colour.
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * Maps a view-local touch to the unit circle. Example: width 200 and radius 100 put the centre
     * at (100, 100). A touch at (160, 20) gives x 0.6, y 0.8, length 1, unchanged. A touch at
     * (250, 100) gives x 1.5, scaled back to 1.
     */
    private void move(float touchX, float touchY) {
        float radius = getCorrectWidth() / 2f;
        // The width is 0 before layout; returning here avoids dividing by zero.
        if (radius <= 0) return;
        float x = (touchX - getWidth() / 2f) / radius;
        // Flipped so that up is positive, while screen y grows downward.
        float y = (getHeight() / 2f - touchY) / radius;
        float length = (float) Math.sqrt(x * x + y * y);
        if (length > 1) {
            x /= length;
            y /= length;
        }
        stickX = x;
        stickY = y;
        for (StickListener listener : listeners) {
            listener.onMove(x, y);
        }
        invalidate();
    }

    @Override
    public void drawContent(Canvas canvas) {
        float radius = getCorrectWidth() / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getDefaultStrokeWidth());
        paint.setColor(pressed ? highlightColor : getDefaultColor());
        // The ring is inset by the stroke width so the stroke is not clipped at the view's edge.
        canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth(), paint);

        float knob = radius / 2f;
        // The knob centre travels only radius - knob. With radius 100 and knob 50, stickX 1 puts
        // the knob's edge right on the ring.
        float kx = cx + stickX * (radius - knob);
        // Subtracted because stickY is up-positive, while canvas y grows downward.
        float ky = cy - stickY * (radius - knob);
        if (bitmap == null) {
            // If decoding returns null, it is tried again on every draw and the knob image is
            // skipped.
            bitmap = BitmapFactory.decodeResource(getResources(), getBitmapId());
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(kx - knob, ky - knob, kx + knob, ky + knob), null);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 0.8 of the knob radius. The baseline is lowered by 0.3 knob so the
        // glyphs sit near the knob's centre.
        paint.setTextSize(knob * 0.8f);
        canvas.drawText(getLabel(), kx, ky + knob * 0.3f, paint);
    }
}
