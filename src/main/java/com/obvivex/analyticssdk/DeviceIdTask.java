/*
 * Holds a device-id request made before init and replays it against BaseSdk.sdkEntry when
 * InitSuccessCallback executes it. It relies on sdkEntry already existing at that point.
 */
package com.obvivex.analyticssdk;

import android.content.Context;

public final class DeviceIdTask implements BaseSdk.SdkTask {
        public final Context context;
        public final ObtainDeviceidCallback callback;

        public DeviceIdTask(final Context context, final ObtainDeviceidCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void execute() {
            BaseSdk.sdkEntry.getDeviceId(context, callback);
        }
    }
