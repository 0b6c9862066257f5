/*
 * Runs after a successful collect toggle: when position is 2 and the row is no longer collected,
 * it is removed from the owner's data, and then the list is redrawn.
 */
package app.gameplay.config;

public class CollectRefreshTask implements Runnable{
    public final CollectCallback callback;

    public CollectRefreshTask(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(callback.position == 2 && !callback.controller.isCollection){
            callback.owner.getData().remove(callback.controller);
        }
        ControllerActionCallback.reloadAfterCollect(callback.owner);
    }
}
