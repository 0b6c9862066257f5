/*
 * Holds an environment change made before init. It applies the change to BaseSdk.sdkEntry when
 * InitSuccessCallback runs the pending tasks after init succeeds.
 */
package com.obvivex.analyticssdk;

import android.content.Context;

public final class EnvironmentTask implements BaseSdk.SdkTask {
        @Override
        public void execute() {
            BaseSdk.sdkEntry.setEnvironment(context, environment);
        }

        public final Context context;
        public final String environment;

        public EnvironmentTask(final Context context, final String environment) {
            this.context = context;
            this.environment = environment;
        }
    }
