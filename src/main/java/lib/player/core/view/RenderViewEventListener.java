/*
 * Lets callers queue work for the render thread.
 */
package lib.player.core.view;

/**
 * Implemented by the render view: runs a task on its render thread once the surface is ready.
 */
public interface RenderViewEventListener {
    void postTask(Runnable task);
}
