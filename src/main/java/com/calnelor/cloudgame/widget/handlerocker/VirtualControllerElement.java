/*
 * Base for on-screen controller views that can be dragged and resized. When the overlay is in
 * Active mode, onTouchEvent passes every touch to the subclass's handleTouch. In the other modes,
 * a press records the touch point and current size and enters Move or Resize. Moves then change
 * the RelativeLayout margins or size, and a lift or cancel returns to Normal. onDraw paints the
 * subclass content first, then a green frame while an edit is in progress.
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.controller.VirtualControllerOverlay;

public abstract class VirtualControllerElement extends View {
    public enum EditMode {
        Normal, Resize, Move
    }

    public final Paint paint = new Paint();
    /**
     * ARGB colours; the top byte is the alpha that setOpacity rewrites.
     */
    public int baseColor = 0xf0888888;
    public int highlightColor = 0xf00000ff;
    public EditMode mode = EditMode.Normal;
    public float downX = 0;
    public float downY = 0;
    public VirtualControllerOverlay buttonConfig;
    /**
     * Static, so one switch controls logging for every element.
     */
    public static boolean debugEnabled = false;

    public int startWidth;
    public int startHeight;

    /**
     * Receives all touch events while the overlay is Active, and its result becomes onTouchEvent's
     * return value.
     */
    public abstract boolean handleTouch(MotionEvent motionEvent);

    public abstract void drawContent(Canvas canvas);

    public VirtualControllerElement(VirtualControllerOverlay buttonConfig, Context context, int buttonId) {
        super(context);
        this.buttonConfig = buttonConfig;
    }

    public static void log(String message) {
        if (debugEnabled) {
            System.out.println(message);
        }
    }

    public void reset() {
        mode = EditMode.Normal;
        invalidate();
    }

    public void beginMove() {
        mode = EditMode.Move;
    }

    public void beginResize() {
        mode = EditMode.Resize;
    }

    public void moveElement(int startX, int startY, int x, int y) {
        // The finger's offset from the press point is added to the current position: with getX
        // 100, startX 30 and x 50, the new left margin is 120.
        x += (int) getX() - startX;
        y += (int) getY() - startY;

        // Negative results are clamped to 0 so the element cannot go past the parent's left or top
        // edge.
        x = x <= 0 ? 0 : x;
        y = y <= 0 ? 0 : y;

        // Requires RelativeLayout params; right and bottom margins are cleared so that only left
        // and top place the element.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        params.rightMargin = 0;
        params.bottomMargin = 0;
        requestLayout();
    }

    public final int getCorrectWidth() {
        // Returns the shorter side, so a 200 by 120 view gives 120.
        return (getWidth() > getHeight()) ? getHeight() : getWidth();
    }

    public final float percent(float v, float p) {
        // Gives p percent of v, so percent(200, 25) is 50.
        return (v / 100) * p;
    }

    public int getDefaultColor() {
        if (buttonConfig.getMode() == VirtualControllerOverlay.EditMode.MoveButtons) {
            return 0xf0ff0000;
        } else if (buttonConfig.getMode() == VirtualControllerOverlay.EditMode.ResizeButtons) {
            return 0xf0ff00ff;
        } else {
            return baseColor;
        }
    }

    public int getDefaultStrokeWidth() {
        // 0.4 percent of the screen height, truncated, so 1920 pixels gives 7.
        return (int) ((getResources().getDisplayMetrics().heightPixels) * .004f);
    }


    public void resizeElement(int startX, int startY, int x, int y) {
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) getLayoutParams());

        // The new size is the size captured at the press plus how far the finger has moved: start
        // width 100, press at x 80 and finger at x 110 give 130.
        int height = startHeight - startY + y;
        int width = startWidth - startX + x;

        // Sizes of 20 or less are raised to 20 pixels so the element cannot shrink out of reach.
        height = height <= 20 ? 20 : height;
        width = width <= 20 ? 20 : width;

        params.height = height;
        params.width = width;

        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawContent(canvas);

        if (mode != EditMode.Normal) {
            paint.setColor(0xf000ff00);
            paint.setStrokeWidth(getDefaultStrokeWidth());
            paint.setStyle(Paint.Style.STROKE);
            // Inset by one stroke width on each side to keep the frame inside the view bounds.
            canvas.drawRect(paint.getStrokeWidth(), paint.getStrokeWidth(),
                    getWidth() - paint.getStrokeWidth(),
                    getHeight() - paint.getStrokeWidth(), paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (buttonConfig.getMode() == VirtualControllerOverlay.EditMode.Active) {
            return handleTouch(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Captured at the press so resizing measures from a fixed base rather than from
                // the size as it changes.
                startWidth = getWidth();
                startHeight = getHeight();

                if (buttonConfig.getMode() == VirtualControllerOverlay.EditMode.MoveButtons) {
                    beginMove();
                } else if (buttonConfig.getMode() == VirtualControllerOverlay.EditMode.ResizeButtons) {
                    beginResize();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any lift, including a second finger's, ends the edit and redraws without the
                // frame.
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                switch (mode) {
                    case Move:
                        moveElement((int) downX, (int) downY, (int) ev.getX(), (int) ev.getY());
                        break;
                    case Resize:
                        resizeElement((int) downX, (int) downY, (int) ev.getX(), (int) ev.getY());
                        break;
                }

                break;
            default:
                break;
        }

        // Consuming every event keeps the later move and up events of the gesture coming to this
        // view.
        return true;
    }

    public void setOpacity(int intValue) {
        // The percentage maps to an alpha of 0 to 255 in the top byte while the RGB bits are kept:
        // 50 gives 255*50/100 = 127.
        baseColor = (baseColor & 0x00ffffff) | (255 * intValue / 100 << 24);
        highlightColor = (highlightColor & 0x00ffffff) | (255 * intValue / 100 << 24);
        invalidate();
    }
}
