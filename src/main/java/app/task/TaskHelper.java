/*
 * Static entry point that lazily creates one shared TaskExecutor and forwards remove, post and
 * delayed-post calls to it.
 */
package app.task;

/**
 * 任务帮助类
 */
public class TaskHelper {

    public static TaskExecutor executor;

    public static TaskExecutor getExecutor() {
        if (null == executor) {
            synchronized (TaskHelper.class) {
                if (null == executor) {
                    executor = new TaskExecutor(12, 12, 10);
                }
            }
        }
        return executor;
    }

    /**
     * 移除任务
     *
     * @param runnable
     */
    public static void removeTask(Runnable runnable) {
        getExecutor().removeCallback(runnable);
    }

    /**
     * 执行 runnable 任务
     */
    public static void postTask(Runnable runnable) {
        getExecutor().postCallback(runnable);
    }

    /**
     * 定时执行 runnable 任务
     */
    public static void postTaskDelayed(long timeUs, Runnable runnable) {
        // The first argument goes straight to Handler.postDelayed, which reads it as milliseconds;
        // for example, 500 delays by half a second.
        getExecutor().postCallbackDelayed(timeUs, runnable);
    }
}
