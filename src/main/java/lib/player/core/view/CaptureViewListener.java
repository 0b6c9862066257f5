package lib.player.core.view;

/**
 * Gestures of the render view the host screen handles itself.
 */
public interface CaptureViewListener {
    /**
     * A quick three-finger tap.
     */
    void onQuickTap();
}
