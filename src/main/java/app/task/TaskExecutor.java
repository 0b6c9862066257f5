/*
 * Posts, delays and removes Runnables on a Handler bound to the main Looper, so posted work runs
 * on the UI thread in posting order. Every method ignores a null runnable. The constructor also
 * starts a QueueThread named after TaskHelper.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 *
 */
public class TaskExecutor {

    public static final Long KEEP_ALIVE_SECONDS = 60L;

    public final QueueThread thread;
    public final Handler handler;

    public TaskExecutor(int maxCachedPoolSize, int fixedPoolSize, int scheduledPoolSize) {
        new HashMap<>();
        new ThreadPoolExecutor(maxCachedPoolSize, fixedPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        if (scheduledPoolSize > 0) {
            new ScheduledThreadPoolExecutor(scheduledPoolSize);
        }

        // getMainLooper ties the handler to the main thread, whichever thread builds the executor.
        handler = new Handler(Looper.getMainLooper());

        thread = new QueueThread(TaskHelper.class.getName());
        thread.start();

    }

    /**
     * 从 handler 中移除 runnable
     *
     * @param r
     */
    public void removeCallback(Runnable r) {
        if (r==null){
            return;
        }
        // Removes every pending post of this same Runnable instance that has not yet run; a run
        // already in progress is not stopped.
        handler.removeCallbacks(r);
    }

    /**
     * 将 runnable 加入 handler 队列
     *
     * @param runnable
     */
    public void postCallback(Runnable runnable) {
        if (runnable==null){
            return;
        }
        handler.post(runnable);
    }

    /**
     * 定时加入任务
     *
     * @param delayMillis 延时
     * @param r           任务
     */
    public void postCallbackDelayed(long delayMillis, Runnable r) {
        if (r==null){
            return;
        }
        handler.postDelayed(r, delayMillis);
    }

}
