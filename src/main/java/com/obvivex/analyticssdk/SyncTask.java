/*
 * Holds the last synchronous-send setting given before init. It passes the setting to
 * SdkCore.synchronizationSend when InitSuccessCallback runs it.
 */
package com.obvivex.analyticssdk;

/**
 * 同步上传状态
 */
public final class SyncTask implements BaseSdk.SdkTask {
        @Override
        public void execute() {
            BaseSdk.sdkEntry.synchronizationSend(send);
        }

        public final boolean send;

        public SyncTask(final boolean send) {
            this.send = send;
        }
    }
