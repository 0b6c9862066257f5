/*
 * Worker thread that takes items from its blocking queue in order and runs each Runnable on
 * itself. Any non-Runnable item ends the loop and the thread. Interrupts during the wait are
 * ignored, and the thread keeps waiting.
 */
package app.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueThread extends Thread {

    public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    @Override
    public void run() {
        while (true) {
            try {
                Object data = queue.take();
                if (!(data instanceof Runnable)) {
                    return;
                }
                ((Runnable) data).run();
            } catch (InterruptedException e) {
            }
        }
    }

    public QueueThread(String name) {
        this();
        setName(name);
    }

    public QueueThread() {
    }
}
