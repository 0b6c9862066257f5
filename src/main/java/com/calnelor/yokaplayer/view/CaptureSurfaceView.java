/*
 * A surface view that turns touch, captured-mouse and USB-mouse input into commands for a
 * YokaCapturePlayer, and forwards surface lifecycle calls to that player on an executor. In
 * COMMOMN mode, mouse input becomes button, move and scroll messages; movement is sent either as
 * scaled relative deltas or as positions normalized by the view size. In ADJUST mode, pinch
 * gestures zoom and mouse motion pans instead. Touches go through handlePointerEvent to TouchPoint
 * objects indexed by pointer. The executor and touchPoints are used without null checks, so both
 * must be set before events arrive.
 */
package com.calnelor.yokaplayer.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.player.core.view.CaptureInputListener;
import lib.player.core.view.CaptureViewListener;
import lib.player.core.view.OperationMode;
import lib.player.core.view.PositionMode;
import lib.player.core.view.RenderViewEventListener;
import lib.player.core.view.TouchPoint;

import java.util.concurrent.Executor;

public class CaptureSurfaceView extends SurfaceView implements SurfaceHolder.Callback, RenderViewEventListener, CaptureInputListener, ScaleGestureDetector.OnScaleGestureListener {
    public YokaCapturePlayer player;

    public Executor executor;
    public Bitmap cursorBitmap;

    /**
     * Multiplies relative mouse deltas before they are truncated to short. For example, 1.5
     * applied to a dx of 7 gives 10.5, which sends 10.
     */
    public float mouseSensitivity;
    public OperationMode operationMode;
    public CaptureViewListener captureViewListener;

    /**
     * Chooses between relative and absolute mapping in onMouseMove. setMouseMode also pushes this
     * value to every touch point and to the player.
     */
    public PositionMode mouseMode;
    /**
     * Holds the button bitmask from the previous captured-pointer event; it is XORed with the new
     * mask to find which buttons changed.
     */
    public int lastButtonState;
    public ScaleGestureDetector scaleDetector;
    /**
     * True between onScaleBegin and onScaleEnd. While it is set, onMouseMove does not pan.
     */
    public boolean scaling;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the holder callback so surface events stop reaching this view once it leaves
        // the window.
        getHolder().removeCallback(this);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // PointerIcon.create needs API 24, so earlier versions return null instead.
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }

        // The hotspot is the top-left pixel of cursorBitmap.
        PointerIcon pointer = PointerIcon.create(cursorBitmap, 0, 0);
        return pointer;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        float x = scaleGestureDetector.getFocusX();
        float y = scaleGestureDetector.getFocusY();
        if (player != null) {
            // The focus point is normalized to the view size, and the factor is inverted around 1.
            // Pinching out with 1.1 sends 0.9, and pinching in with 0.9 sends 1.1.
            player.scaleByPoint(x / getWidth(), y / getHeight(), 2 - scaleFactor);

        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        scaling = false;
    }


    /**
     * Uptime in milliseconds when a third finger last touched down; handlePointerEvent uses it to
     * detect a quick tap.
     */
    public long threeFingerTapTime;

    /**
     * Indexed by pointer index. getTouchPoint returns null for any index at or past the array
     * length.
     */
    public TouchPoint[] touchPoints;

    @Override
    public void onMouseDown(byte button) {
        // Mouse buttons are forwarded only in COMMOMN mode; in ADJUST mode presses and releases
        // are dropped.
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(true, button);
        }
    }

    @Override
    public void onMouseMove(short x, short y) {
        if (player != null) {
            if (operationMode == OperationMode.COMMOMN) {
                // Absolute mode divides by the view size, so x = 540 in a view 1080 wide sends
                // 0.5.
                if (mouseMode == PositionMode.RELATIVE) {
                    // The cast truncates toward zero, so a sensitivity of 0.5 applied to a delta
                    // of 1 sends 0.
                    player.sendMouseMoveEvent((short) (mouseSensitivity * x), (short) (mouseSensitivity * y));
                } else {
                    /**
                     * 按比例映射鼠标绝对位置
                     */
                    player.sendMouseAbsMoveEvent((float) (x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
                }
            } else {
                if (!scaling) {
                    // Pans by the delta as a fraction of the view size, with x negated and y kept.
                    // A dx of 10 in a view 1000 wide translates by -0.01.
                    player.translate((float) (-x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
                }

            }
        }
    }

    @Override
    public void onMouseUp(byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(false, button);
        }
    }

    @Override
    public void postTask(Runnable runnable) {
        // Runs tasks the player posts through this view on the executor, which must not be null.
        executor.execute(runnable);
    }

    protected CaptureSurfaceView() {
        super(null);
    }

    @Override
    public boolean onCapturedPointerEvent(MotionEvent event) {
        /**
         * 鼠标滚轴事件
         */
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Scroll from any pointer-class source is checked first. The float is cast to char, so
            // 1.0 sends 1 and -1.0 wraps to 65535. Unlike the button paths, this line does not
            // check player for null.
            final float vsrcoll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            player.sendMouseScroll((char) (vsrcoll));
            return true;
        }
        /**
         * 鼠标移动事件
         */
        if ((event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // When the source is exactly SOURCE_MOUSE_RELATIVE, the deltas are in AXIS_X and
                // AXIS_Y. For combined sources they are read from AXIS_RELATIVE_X and
                // AXIS_RELATIVE_Y.
                int xaxis = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? MotionEvent.AXIS_X : MotionEvent.AXIS_RELATIVE_X;
                int yaxis = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? MotionEvent.AXIS_Y : MotionEvent.AXIS_RELATIVE_Y;
                // Batched samples are replayed oldest first, then the current sample, so no motion
                // is lost. Zero deltas are skipped.
                int historysize = event.getHistorySize();
                for (int i = 0; i < historysize; i++) {
                    float x = event.getHistoricalAxisValue(xaxis, i);
                    float y = event.getHistoricalAxisValue(yaxis, i);
                    if (x != 0 || y != 0)
                        onMouseMove((short) x, (short) y);
                }
                final float x = event.getAxisValue(xaxis);
                final float y = event.getAxisValue(yaxis);
                if (x != 0 || y != 0)
                    onMouseMove((short) x, (short) y);
            } else if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                final float vsrcoll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                player.sendMouseScroll((char) (vsrcoll));
            }
            /**
             * 判断鼠标的按键状态
             */
            final int buttondiff = lastButtonState ^ event.getButtonState();
            // Each button is reported only when its bit changed since the last event. Primary maps
            // to 1, secondary or stylus-primary maps to 3, and tertiary or stylus-secondary maps
            // to 2.
            if ((buttondiff & MotionEvent.BUTTON_PRIMARY) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 1);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 1);
                }
            }
            if ((buttondiff & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 3);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 3);
                }
            }
            if ((buttondiff & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 2);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 2);
                }
            }
            // Saved so the next event compares against this one. The event is consumed whatever
            // its action.
            lastButtonState = event.getButtonState();
            return true;
        }
        return super.onCapturedPointerEvent(event);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is handed to the player before onSurfaceCreated, and the work runs on the
        // executor rather than the calling thread.
        executor.execute(() -> {
            if (player != null) {
                player.setSurface(holder.getSurface());
                player.onSurfaceCreated(holder);
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        executor.execute(() -> {
            if (player != null) {
                player.onSurfaceChanged(holder, width, height);
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        executor.execute(() -> {
            if (player != null) {
                player.onSurfaceDestroyed(holder);
            }
        });
    }

    /**
     * An index at or past the array length returns null, and handlePointerEvent then returns
     * false; a negative index would throw.
     */
    public final TouchPoint getTouchPoint(int pointerIndex) {
        if (pointerIndex < touchPoints.length) {
            return touchPoints[pointerIndex];
        }
        return null;
    }

    public final boolean handlePointerEvent(MotionEvent event) {
        // The action index names the pointer that went down or up. Its coordinates are used for
        // press and release.
        final int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        //识别三指快速点击
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            // A third finger records the time, cancels every touch point and consumes the event
            // without pressing anything.
            threeFingerTapTime = SystemClock.uptimeMillis();
            for (TouchPoint point : touchPoints) {
                point.cancel();
            }
            return true;
        }
        final TouchPoint point = getTouchPoint(index);
        if (point == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                point.press(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move carries every pointer, so each point whose index is still present is
                // moved through the historical samples first and then to the current position.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    for (TouchPoint pointer : touchPoints) {
                        if (pointer.getPointerIndex() < event.getPointerCount()) {
                            pointer.move(
                                    (int) event.getHistoricalX(pointer.getPointerIndex(), i),
                                    (int) event.getHistoricalY(pointer.getPointerIndex(), i));
                        }
                    }
                }
                for (TouchPoint pointer : touchPoints) {
                    if (pointer.getPointerIndex() < event.getPointerCount()) {
                        pointer.move((int) event.getX(pointer.getPointerIndex()),
                                (int) event.getY(pointer.getPointerIndex()));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The last finger lifting less than 300 ms after a third finger went down counts
                // as a quick tap, and no release is sent. If the third finger landed at 1000, a
                // lift at 1250 fires onQuickTap, while a lift at 1350 releases normally.
                if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - threeFingerTapTime < 300) {
                    if (captureViewListener != null) {
                        captureViewListener.onQuickTap();
                    }
                    return true;
                }

                point.release(x, y);
                //首指抬起时，由第二指接续按下
                if (index == 0 && event.getPointerCount() > 1 && !point.isActive()) {
                    point.press((int) event.getX(1), (int) event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                point.press(x, y);
                return true;
        }
        // Any other action, such as cancel, returns false so the event can fall through to the
        // superclass.
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The scale detector is fed only in ADJUST mode, and its result is ignored. The same event
        // still goes on to handlePointerEvent.
        if (operationMode == OperationMode.ADJUST) {
            scaleDetector.onTouchEvent(event);
        }
        return handlePointerEvent(event) || super.onTouchEvent(event);
    }

    public void setYokaCaptureViewListener(CaptureViewListener viewListener) {
        captureViewListener = viewListener;
    }

    /**
     * Registers this view as the player's event listener so the player can post tasks through
     * postTask; a null renderer just clears the field.
     */
    public void setRender(YokaCapturePlayer renderer) {
        this.player = renderer;
        if (player != null) {
            renderer.setRenderViewEventListener(this);
        }
    }

    public void setOperationMode(OperationMode operationMode) {
        this.operationMode = operationMode;
        // Entering ADJUST mode passes zeros for every side to updateCrop.
        if (operationMode == OperationMode.ADJUST) {
            if (player != null) {
                player.updateCrop(0, 0, 0, 0);
            }
        }
    }

    public void setMouseSensitivity(float mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }

    public void setMouseMode(PositionMode mouseMode) {
        this.mouseMode = mouseMode;
        for (TouchPoint point : touchPoints) {
            point.setPositionMode(mouseMode);
        }
        if (player != null)
            player.setMouseMode(mouseMode);
    }
}
