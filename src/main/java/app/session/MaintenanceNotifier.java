/*
 * Asks the server for the maintenance status and either warns the user or lets the caller carry
 * on. When status is 1, a notice dialog is shown on the top activity and the callback is not run;
 * in user state 3 that dialog comes only after a toast and a delayed game stop. Any other status,
 * or a request error, runs the callback. A response with no data ends with neither a dialog nor a
 * callback.
 */
package app.session;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.MaintainStatusModel;

import app.activity.ActivityTracker;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.game.request.GameRequests;
import app.util.DialogUtils;

/**
 *
 * 检查系统是否维护
 */
public class MaintenanceNotifier {

    /**
     * Told when the check finishes without maintenance blocking, including when the request fails.
     */
    public interface MaintenanceCallback {
        void onFinished();
    }

    public static void checkMaintenance(final MaintenanceCallback callback) {
        ApiClient.getInstance().getApiService().getMaintainStatus().enqueue(new ApiCallback<MaintainStatusModel>() {
            @Override
            public void onSuccess(MaintainStatusModel response) {
                MaintainStatusModel.MaintainStatusBean data = response.data;
                if (null == data) {
                    return;
                }

                final int status = data.status;
                final String content = data.content;

                if (status == 1) {
                    final Activity topActivity = ActivityTracker.getInstance().getActivity();

                    // In user state 3: warn now, stop the game and show the notice after a delay
                    if (GameSessionManager.getInstance().getUserState() == 3) {
                        Toast.makeText(topActivity, R.string.maintain_tip, Toast.LENGTH_LONG).show();
                        // The Handler is bound to the thread that runs onSuccess, and the top
                        // activity is looked up again when it fires.
                        new Handler().postDelayed(() -> {
                            // After 302 * 1000 = 302000 ms the game is stopped before the activity
                            // check, so it stops even when no dialog can be shown.
                            GameRequests.stopGame();
                            final Activity current = ActivityTracker.getInstance().getActivity();
                            if (current == null || current.isFinishing() || current.isDestroyed()) {
                                return;
                            }
                            DialogUtils.showMessageDialog(current, current.getString(R.string.maintain_notification),
                                    content, (dialog) -> {
                                    }).show();
                        }, 302 * 1000);
                    } else {
                        DialogUtils.showMessageDialog(topActivity, topActivity.getString(R.string.maintain_notification),
                                content, null)
                                .show();
                    }
                } else {
                    // A null callback is allowed on both completion paths.
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }
}
