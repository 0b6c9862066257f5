/*
 * Drives automatic reconnection from socket state callbacks. A disconnect caused by a qualifying
 * exception, or a failed connect, starts a single background ReconnectTask; a successful connect
 * stops it and clears the failure count. The task sleeps, then calls connect on the shared client
 * while holding a lock on that client, and repeats until the client is connected or closed.
 * failCount and the one reconnectTask instance are the shared state, and both scheduling and
 * cancelling go through the task's own start and stop calls.
 */
package app.socket;

import app.socket.exception.SocketProtocolException;
import app.util.NetworkState;

/**
 *
 * 断开连接监听器
 *
 */
public class ReconnectListener extends SocketStateListener {
    /**
     * Counts consecutive failed connects, caps retries after failures at 10, and is reset only by
     * onConnected.
     */
    private int failCount = 0;

    private final ReconnectTask reconnectTask = new ReconnectTask();

    @Override
    public void onDisconnected(Endpoint endpoint, String info, Exception e) {
        // A null exception, a SocketProtocolException or any ignored exception type cancels
        // retrying instead of scheduling it.
        if (shouldReconnect(e)) {
            scheduleReconnect();
        } else {
            cancelReconnect();
        }
    }

    @Override
    public void onConnectFailed(Endpoint endpoint, String info, Exception e) {
        // Stopping first and then scheduling restarts the task, because scheduleReconnect only
        // starts it once it has finished.
        cancelReconnect();
        // A retry is scheduled while failCount is 0 through 9, so at most ten retries follow
        // failures; the eleventh failure only cancels.
        if (failCount < 10){
            scheduleReconnect();
            failCount++;
        }
    }

    @Override
    public void onConnected(Endpoint endpoint, String info) {
        cancelReconnect();
        failCount = 0;
    }

    /**
     * 重连线程
     */
    private class ReconnectTask extends LoopThread {
        /**
         * 间隔时间
         */
        private long retryDelayMillis = 30 * 1000;

        @Override
        public void onStart() throws Exception {
            super.onStart();
            // Takes the larger of the current delay and the configured interval in seconds. An
            // interval of 45 gives 45000 ms, while 10 keeps 30000 ms. The field keeps its value
            // between starts, so the delay never shrinks.
            if (retryDelayMillis < client.getConfig().getReconnectInterval() * 1000) {
                retryDelayMillis = client.getConfig().getReconnectInterval() * 1000;
            }
        }

        @Override
        public void step() {
            if (closed) {
                stopThread();
                return;
            }
            Sleeper.sleepFor(retryDelayMillis);
            // Checked again after sleeping because the client may have been closed during the
            // delay.
            if (closed) {
                stopThread();
                return;
            }
            if (client.isConnected()) {
                stopThread();
                return;
            }
            // Locking on the client and rechecking isConnected stops two threads from both calling
            // connect.
            synchronized (client) {
                if (!client.isConnected()) {
                    client.connect();
                } else {
                    stopThread();
                }
            }
        }

        @Override
        public void onStopped(Exception e) {
        }
    }


    /**
     * Any two ReconnectListener instances compare equal, so a collection that removes duplicates
     * by equals keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        return o != null && ReconnectListener.class == o.getClass();
    }

    private boolean shouldReconnect(Exception e) {
        synchronized (ignoredExceptions) {
            if (e == null || e instanceof SocketProtocolException)
                return false;
            for (Class<? extends Exception> ignored : ignoredExceptions) {
                if (ignored.isAssignableFrom(e.getClass())) {
                    return false;
                }
            }
            return true;
        }
    }

    private void scheduleReconnect() {
        // 网络状态为不可用时, 不开启定时任务重联
        if (!NetworkState.getInstance().isAvailable()) {
            return;
        }
        // The lock makes the finished check and the start a single step, so concurrent callbacks
        // cannot start the thread twice.
        synchronized (reconnectTask) {
            if (reconnectTask.isFinished()) {
                reconnectTask.startThread();
            }
        }
    }

    private synchronized void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.stopThread();
        }
    }
}
