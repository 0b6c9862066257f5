package com.fenvitia.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

/**
 * Focus frame for BaseSelectFragment: laid over the fragment content (fragment_base_select), it
 * draws a ring around the view last passed to setFocusView and redraws when the content scrolls or
 * lays out again, so the ring follows the view.
 */
public class FocusView extends View {

    /** Ring colour (white, outside the blue tile ring) and widths in dp. */
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final float FRAME_WIDTH_DP = 2f;
    private static final float FRAME_OUTSET_DP = 3f;
    private static final float FRAME_RADIUS_DP = 10f;

    private View focusView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final int[] selfLocation = new int[2];
    private final int[] targetLocation = new int[2];
    private final float outset;
    private final float radius;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::invalidate;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::invalidate;

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(FRAME_COLOR);
        paint.setStrokeWidth(FRAME_WIDTH_DP * density);
        outset = FRAME_OUTSET_DP * density;
        radius = FRAME_RADIUS_DP * density;
        // Only draws; D-pad focus and clicks go to the content below.
        setFocusable(false);
        setClickable(false);
        setWillNotDraw(false);
    }

    /** The view the ring is drawn around, or null when none. */
    public View getFocusView() {
        return focusView;
    }

    /** Moves the ring to view and shows it; null hides it. */
    public void setFocusView(@Nullable View view) {
        focusView = view;
        setVisibility(view == null ? INVISIBLE : VISIBLE);
        invalidate();
    }

    /** Called for the view that lost focus: forgets it if the ring is still on it. */
    public void setUnFocusView(View view) {
        if (view == focusView) {
            focusView = null;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View target = focusView;
        if (target == null || !target.isAttachedToWindow() || !target.isShown()) {
            return;
        }
        // Both positions are in window coordinates, so their difference places the target in this
        // view, scroll offsets included.
        getLocationInWindow(selfLocation);
        target.getLocationInWindow(targetLocation);
        float left = targetLocation[0] - selfLocation[0];
        float top = targetLocation[1] - selfLocation[1];
        frame.set(left - outset, top - outset,
                left + target.getWidth() * target.getScaleX() + outset,
                top + target.getHeight() * target.getScaleY() + outset);
        canvas.drawRoundRect(frame, radius, radius, paint);
    }
}
