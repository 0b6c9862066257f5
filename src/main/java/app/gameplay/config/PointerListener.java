/*
 * Reports pointer moves with an action code, and visibility changes with a type.
 */
package app.gameplay.config;

public interface PointerListener {
    void onPointerMoved(float x, float y, int action);

    void onVisibilityChanged(boolean visible, int type);
}
