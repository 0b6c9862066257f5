/*
 * Reports a visibility toggle together with an integer reason.
 */
package app.gameplay.config;

public interface VisibilityListener {
    void onToggle(boolean visible, int reason);
}
