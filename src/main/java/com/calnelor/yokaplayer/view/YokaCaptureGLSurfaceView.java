/*
 * Sits between Android's surface and input callbacks and YokaCapturePlayer. setRender makes one
 * EGL probe and stores the result in glRendering, which picks the GL thread or a single-thread
 * executor for all player work. postTask and the surface callbacks branch on that choice. Touches
 * go through handlePointerEvent to two TouchPoints, each built with this view as its listener.
 * Captured mouse events reach onMouseMove and sendMouseButton directly. operationMode decides
 * whether mouse callbacks reach the stream as input or pan the picture, and whether pinches are
 * read.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.player.core.view.CaptureInputListener;
import lib.player.core.view.CaptureViewListener;
import lib.player.core.view.OperationMode;
import lib.player.core.view.PositionMode;
import lib.player.core.view.RenderViewEventListener;
import lib.player.core.view.TouchPoint;
import util.log.LogUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The play screen's video view. Rendering follows PureGLSurfaceView: the GL thread hands the
 * surface lifecycle and every frame to the player. Input follows CaptureSurfaceView: a captured
 * mouse, touches (as a mouse through TouchPoint) and, in adjust mode, pinch and pan of the
 * picture go to the player.
 * Where no EGL display can be opened, the surface callbacks go to the player on a render thread
 * of this view instead, with the holder's surface, and no frames are drawn.
 */
public class YokaCaptureGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, RenderViewEventListener,
        CaptureInputListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Null until setRender; every use checks it first.
     */
    public YokaCapturePlayer player;
    /**
     * Applies to relative moves only; 1.5 turns a 10 px delta into 15.
     */
    public float mouseSensitivity = 1.0f;
    /**
     * COMMOMN sends mouse input to the stream; ADJUST pans and zooms the picture instead.
     */
    public OperationMode operationMode = OperationMode.COMMOMN;
    public PositionMode mouseMode = PositionMode.RELATIVE;
    public CaptureViewListener captureViewListener;
    /**
     * Button bitmask of the previous captured-pointer event, XORed with the current one to find
     * changed buttons.
     */
    public int lastButtonState;
    public final ScaleGestureDetector scaleDetector;
    /**
     * True between onScaleBegin and onScaleEnd, and blocks panning during that time.
     */
    public boolean scaling;
    /**
     * Uptime at which a third finger went down, used by the quick-tap check on release.
     */
    public long threeFingerTapTime;
    /**
     * Slot i serves pointer index i; pointers from index 2 up are ignored.
     */
    public final TouchPoint[] touchPoints;
    /**
     * True when the GL thread drives the player; false when renderThread does.
     */
    public boolean glRendering;
    /**
     * Created only when EGL is unavailable, and shut down on detach.
     */
    public ExecutorService renderThread;

    public YokaCaptureGLSurfaceView(Context context) {
        this(context, null);
    }

    public YokaCaptureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        scaleDetector = new ScaleGestureDetector(context, this);
        touchPoints = new TouchPoint[]{new TouchPoint(0, this), new TouchPoint(1, this)};
    }

    /**
     * Attaches the player; call once, before the surface exists.
     */
    public void setRender(YokaCapturePlayer render) {
        this.player = render;
        // A null player leaves glRendering false and no render thread, so postTask then drops
        // every task.
        if (player == null) return;
        player.setRenderViewEventListener(this);
        player.setMouseMode(mouseMode);
        // EGL is probed once here; every later surface callback branches on this result.
        glRendering = isEglAvailable();
        if (glRendering) {
            // setRenderer starts the GL thread; it may run only once per view.
            setRenderer(this);
        } else {
            LogUtil.logInfo("capture gl surface view: no EGL display, player driven from the surface callbacks");
            // One thread keeps player calls in submission order. As a daemon it does not keep the
            // process alive.
            renderThread = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "yoka-render");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /**
     * Counts as available only when eglInitialize succeeds. Any Throwable during the probe counts
     * as unavailable.
     */
    private static boolean isEglAvailable() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            return display != null && display != EGL10.EGL_NO_DISPLAY && egl.eglInitialize(display, new int[2]);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void postTask(Runnable runnable) {
        if (runnable == null) return;
        if (glRendering) {
            // runs on the GL thread
            queueEvent(runnable);
        } else if (renderThread != null && !renderThread.isShutdown()) {
            renderThread.execute(runnable);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (player != null) {
            player.onDrawFrame(getHolder());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtil.logError("capture gl surface view on surface changed: width:" + width + " height:" + height);
        if (player != null)
            player.onSurfaceChanged(getHolder(), width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LogUtil.logError("capture gl surface view on surface created");
        if (player != null)
            player.onSurfaceCreated(getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (glRendering) {
            // Passing the callback to GLSurfaceView lets its GL thread see the surface; that
            // thread then calls onSurfaceCreated and onSurfaceChanged below.
            super.surfaceCreated(holder);
        } else {
            postTask(() -> {
                if (player != null) {
                    // With no GL context, the player gets the Surface itself, before
                    // onSurfaceCreated.
                    player.setSurface(holder.getSurface());
                    player.onSurfaceCreated(holder);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (glRendering) {
            super.surfaceChanged(holder, format, width, height);
        } else {
            postTask(() -> {
                if (player != null) player.onSurfaceChanged(holder, width, height);
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logError("capture gl surface view on surface destroy");
        // The player releases its resources on the render thread before the surface goes.
        Runnable release = () -> {
            if (player != null) player.onSurfaceDestroyed(holder);
        };
        if (glRendering) {
            postTask(release);
            super.surfaceDestroyed(holder);
        } else if (renderThread != null && !renderThread.isShutdown()) {
            try {
                // get() blocks the caller until release has run on the render thread, so the
                // surface is still valid while the player releases.
                renderThread.submit(release).get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag for callers; the release may not have finished.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                LogUtil.logError("capture gl surface view surface destroy failed: " + e.getCause());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdown lets queued tasks finish, and postTask drops anything posted after it.
        if (renderThread != null) renderThread.shutdown();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (player != null) {
            // The focus point goes as a 0..1 fraction of the view; 2 - factor turns pinching out
            // (1.1) into 0.9 and pinching in (0.9) into 1.1.
            player.scaleByPoint(scaleGestureDetector.getFocusX() / getWidth(),
                    scaleGestureDetector.getFocusY() / getHeight(), 2 - scaleGestureDetector.getScaleFactor());
        }
        // Returning true makes the detector reset its factor, so each call carries only the change
        // since the previous event.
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

    @Override
    public void onMouseDown(byte button) {
        // In ADJUST mode presses are ignored, so taps that pan the picture never click in the
        // stream.
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(true, button);
        }
    }

    @Override
    public void onMouseMove(short x, short y) {
        if (player == null) return;
        if (operationMode == OperationMode.COMMOMN) {
            if (mouseMode == PositionMode.RELATIVE) {
                // The cast to short truncates; sensitivity 0.5 with a delta of 3 sends 1.
                player.sendMouseMoveEvent((short) (mouseSensitivity * x), (short) (mouseSensitivity * y));
            } else {
                // the touched position as a fraction of the view
                player.sendMouseAbsMoveEvent((float) (x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
            }
        } else if (!scaling) {
            // adjust mode: pans the picture, not while pinching
            player.translate((float) (-x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
        }
    }

    @Override
    public void onMouseUp(byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(false, button);
        }
    }

    @Override
    public boolean onCapturedPointerEvent(MotionEvent event) {
        if (player == null) return super.onCapturedPointerEvent(event);
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            player.sendMouseScroll((char) event.getAxisValue(MotionEvent.AXIS_VSCROLL));
            return true;
        }
        // Only relative-mouse sources are handled; others fall through to super.
        if ((event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A source exactly equal to SOURCE_MOUSE_RELATIVE carries its deltas on AXIS_X and
                // AXIS_Y; a combined source is read from the AXIS_RELATIVE axes.
                int xaxis = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? MotionEvent.AXIS_X : MotionEvent.AXIS_RELATIVE_X;
                int yaxis = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? MotionEvent.AXIS_Y : MotionEvent.AXIS_RELATIVE_Y;
                // Batched historical samples are sent first, in order, so no motion is lost; zero
                // deltas are skipped.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    float x = event.getHistoricalAxisValue(xaxis, i);
                    float y = event.getHistoricalAxisValue(yaxis, i);
                    if (x != 0 || y != 0) onMouseMove((short) x, (short) y);
                }
                float x = event.getAxisValue(xaxis);
                float y = event.getAxisValue(yaxis);
                if (x != 0 || y != 0) onMouseMove((short) x, (short) y);
            }
            // XOR keeps only the changed bits. Last 0b01 and now 0b11 gives 0b10, so only the
            // secondary button is sent, as pressed.
            int buttonDiff = lastButtonState ^ event.getButtonState();
            sendButtonChange(event, buttonDiff, MotionEvent.BUTTON_PRIMARY, (byte) 1);
            // Stream button codes: 1 primary, 3 secondary, 2 tertiary. The stylus buttons share
            // the secondary and tertiary codes.
            sendButtonChange(event, buttonDiff, MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY, (byte) 3);
            sendButtonChange(event, buttonDiff, MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY, (byte) 2);
            // Stored after sending, so the next event is compared against this one.
            lastButtonState = event.getButtonState();
            return true;
        }
        return super.onCapturedPointerEvent(event);
    }

    private void sendButtonChange(MotionEvent event, int buttonDiff, int mask, byte button) {
        if ((buttonDiff & mask) != 0) {
            // The pressed state is read from the current bits: set means down, clear means up.
            player.sendMouseButton((event.getButtonState() & mask) != 0, button);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (operationMode == OperationMode.ADJUST) {
            // The pinch detector is fed only in ADJUST mode. The same event still goes to
            // handlePointerEvent for panning.
            scaleDetector.onTouchEvent(event);
        }
        // Falls back to super only for events handlePointerEvent leaves unhandled, such as
        // pointers from index 2 up.
        return handlePointerEvent(event) || super.onTouchEvent(event);
    }

    public final boolean handlePointerEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        // Exactly the third finger down cancels both touch points and starts the quick-tap timer.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            threeFingerTapTime = SystemClock.uptimeMillis();
            for (TouchPoint point : touchPoints) point.cancel();
            return true;
        }
        if (index >= touchPoints.length) return false;
        TouchPoint point = touchPoints[index];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                point.press(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move event carries every pointer, so each touch point reads its own index
                // rather than the action index.
                for (TouchPoint pointer : touchPoints) {
                    if (pointer.getPointerIndex() < event.getPointerCount()) {
                        for (int i = 0; i < event.getHistorySize(); i++) {
                            pointer.move((int) event.getHistoricalX(pointer.getPointerIndex(), i),
                                    (int) event.getHistoricalY(pointer.getPointerIndex(), i));
                        }
                        pointer.move((int) event.getX(pointer.getPointerIndex()), (int) event.getY(pointer.getPointerIndex()));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // After a three-finger tap, only the last finger's lift triggers the quick tap. If
                // the third finger came down at 5000 ms, a final lift at 5250 taps and one at 5400
                // releases normally.
                if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - threeFingerTapTime < 300) {
                    if (captureViewListener != null) captureViewListener.onQuickTap();
                    return true;
                }
                point.release(x, y);
                // When pointer 0 lifts while another finger stays down, Android shifts that finger
                // to index 0. So slot 0 is pressed again at its position to keep tracking it.
                if (index == 0 && event.getPointerCount() > 1 && !point.isActive()) {
                    point.press((int) event.getX(1), (int) event.getY(1));
                }
                return true;
        }
        return false;
    }

    public void setYokaCaptureViewListener(CaptureViewListener viewListener) {
        captureViewListener = viewListener;
    }

    public void setOperationMode(OperationMode operationMode) {
        this.operationMode = operationMode;
        if (operationMode == OperationMode.ADJUST && player != null) {
            // adjusting starts from the uncropped picture
            player.updateCrop(0, 0, 0, 0);
        }
    }

    public void setMouseSensitivity(float mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }

    public void setMouseMode(PositionMode mouseMode) {
        this.mouseMode = mouseMode;
        // The touch points and the player are updated together, so touch and mouse agree on the
        // mode.
        for (TouchPoint point : touchPoints) {
            point.setPositionMode(mouseMode);
        }
        if (player != null) player.setMouseMode(mouseMode);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // Ignored until a player is attached.
        if (player != null) player.setScaleType(scaleType);
    }
}
