/*
 * Chooses how TouchPoint turns finger motion into pointer input.
 */
package lib.player.core.view;

/**
 * Mouse position mode: RELATIVE sends pointer deltas (pointer mode), ABSOLUTE sends the touched
 * position (touch mode). toString() is what the "mouse_mode" preference stores.
 */
public enum PositionMode {
    RELATIVE,
    ABSOLUTE
}
