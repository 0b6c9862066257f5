/*
 * Sink for the mouse input TouchPoint derives from touches, with coordinates narrowed to short.
 */
package lib.player.core.view;

/**
 * Mouse input made from touches: button codes 1 left, 2 middle, 3 right; a move is a delta in
 * relative mode and a view position in absolute mode.
 */
public interface CaptureInputListener {
    void onMouseDown(byte button);

    void onMouseMove(short x, short y);

    void onMouseUp(byte button);
}
