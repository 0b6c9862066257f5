/*
 * Runs step repeatedly on a dedicated, named thread until stopped. onStart runs once before the
 * loop, and onStopped runs once at the end with the first recorded error. Start and stop are
 * synchronized on the instance. Each start creates a fresh thread and resets runCount, and run
 * clears the stored error on exit so it does not carry over to the next run.
 */
package app.socket;

import java.util.concurrent.atomic.AtomicLong;

public abstract class LoopThread implements Runnable {
    public volatile Thread thread = null;

    public volatile String threadName = "";

    public volatile boolean finished = true;

    public volatile Exception exception = null;

    public final AtomicLong runCount = new AtomicLong(0);

    public volatile boolean stopped = true;

    public LoopThread() {
        threadName = this.getClass().getSimpleName();
    }

    public LoopThread(String threadName) {
        this.threadName = threadName;
    }

    public boolean isFinished() {
        return finished;
    }

    public void onStart() throws Exception {}
    public abstract void step() throws Exception;

    public abstract void onStopped(Exception exception);

    /**
     * Marks the loop to end after the current step and interrupts the thread, so a step blocked in
     * an interruptible call exits early, usually through an exception that run then records.
     */
    public synchronized void stopThread() {
        if (thread != null) {
            if (!stopped) {
                stopped = true;
                thread.interrupt();
                thread = null;
            }
        }
    }

    /**
     * The error is stored before stopping, so run reports this error to onStopped rather than any
     * exception the interrupt causes.
     */
    public synchronized void stopWithError(Exception e) {
        exception = e;
        stopThread();
    }

    public synchronized void startThread() {
        // Ignored while a thread is running, so a second call does not start a second loop.
        if (stopped) {
            thread = new Thread(this, threadName);
            stopped = false;
            runCount.set(0);
            thread.start();
        }
    }

    @Override
    public final void run() {
        try {
            finished = false;
            onStart();
            while(!stopped) {
                step();
                runCount.incrementAndGet();
            }
        } catch (Exception e) {
            // Keeps an error set earlier by stopWithError in place of the exception that ended the
            // loop.
            if (exception == null) {
                exception = e;
            }
        } finally {
            finished = true;
            onStopped(exception);
            exception = null;
        }
    }
}
