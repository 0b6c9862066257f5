/*
 * Tracks one pointer index through press, move, release or cancel and turns it into mouse events
 * for a CaptureInputListener. The current PositionMode decides the output. ABSOLUTE mirrors the
 * finger as a held left button. RELATIVE sends motion deltas and turns a short, still touch into a
 * left click. State lives per instance and is reset on each press.
 */
package lib.player.core.view;

import android.os.SystemClock;

/**
 * One finger on the render view, turned into mouse input. In ABSOLUTE mode the finger is the
 * pointer: press moves there and holds the left button, move follows, release lets go. In RELATIVE
 * mode the finger drags the pointer by its deltas, and a short tap without movement clicks.
 */
public class TouchPoint {
    /**
     * A RELATIVE touch counts as a tap only when released sooner than this, measured on the uptime
     * clock.
     */
    private static final long TAP_TIME = 250;
    /**
     * Example: a press at x 100 stays a tap candidate up to x 110; at 111 it counts as moved.
     */
    private static final int TAP_SLOP = 10;

    private final int pointerIndex;
    private final CaptureInputListener listener;
    private PositionMode positionMode = PositionMode.RELATIVE;
    private boolean active;
    private boolean moved;
    private long downTime;
    private int startX, startY, lastX, lastY;

    public TouchPoint(int pointerIndex, CaptureInputListener listener) {
        this.pointerIndex = pointerIndex;
        this.listener = listener;
    }

    public int getPointerIndex() {
        return pointerIndex;
    }

    public boolean isActive() {
        return active;
    }

    public void setPositionMode(PositionMode positionMode) {
        this.positionMode = positionMode;
    }

    public void press(int x, int y) {
        active = true;
        moved = false;
        downTime = SystemClock.uptimeMillis();
        // Start and last positions both begin at the press point; start decides moved and last
        // gives the deltas.
        startX = lastX = x;
        startY = lastY = y;
        if (positionMode == PositionMode.ABSOLUTE) {
            // The pointer moves before the button goes down, so the click lands where the finger
            // touched.
            listener.onMouseMove((short) x, (short) y);
            listener.onMouseDown((byte) 1);
        }
    }

    public void move(int x, int y) {
        if (!active) return;
        // Once set, moved stays true for this touch even if the finger comes back within the slop.
        if (Math.abs(x - startX) > TAP_SLOP || Math.abs(y - startY) > TAP_SLOP) moved = true;
        if (positionMode == PositionMode.ABSOLUTE) {
            if (x != lastX || y != lastY) listener.onMouseMove((short) x, (short) y);
        } else if (x != lastX || y != lastY) {
            // Example: last x 100 and new x 112 send a delta of +12; deltas inside the slop are
            // still sent, so fine drags move the pointer.
            listener.onMouseMove((short) (x - lastX), (short) (y - lastY));
        }
        lastX = x;
        lastY = y;
    }

    public void release(int x, int y) {
        if (!active) return;
        active = false;
        if (positionMode == PositionMode.ABSOLUTE) {
            listener.onMouseUp((byte) 1);
        } else if (!moved && SystemClock.uptimeMillis() - downTime < TAP_TIME) {
            listener.onMouseDown((byte) 1);
            listener.onMouseUp((byte) 1);
        }
    }

    public void cancel() {
        // A cancelled ABSOLUTE touch still releases the held button; a cancelled RELATIVE touch
        // never clicks.
        if (active && positionMode == PositionMode.ABSOLUTE) {
            listener.onMouseUp((byte) 1);
        }
        active = false;
    }
}
