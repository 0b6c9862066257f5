/*
 * Selects how the render view interprets touches.
 */
package lib.player.core.view;

/**
 * What touches on the render view do: COMMOMN sends them to the game, ADJUST pans and zooms the
 * picture (screen adjust).
 */
public enum OperationMode {
    COMMOMN,
    ADJUST
}
