/*
 * Keeps one process-wide view of the user's cloud-game session. Socket result events arrive over
 * EventBus, and the view is used to gate and route requests to enter, queue for, or switch games.
 * The constructor registers the instance, so each @Subscribe handler updates shared fields: the
 * latest user state, the current game, pool ids, the connection flag and the remaining time.
 * requestEnterGame reads those fields to choose between starting a queue, switching game on a
 * fixed run, or switching client. State events drive the QueueWindow floating window and its
 * dialogs, and game details not held locally are fetched over HTTP before a state is applied.
 */
package app.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calnelor.cloudgame.BaseActivity;
import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.GameBean;
import com.calnelor.cloudgame.http.model.GameBeanModel;
import com.calnelor.cloudgame.socket.response.SocketAuthModel;
import com.calnelor.cloudgame.socket.response.SocketCloseModel;
import com.calnelor.cloudgame.socket.response.SocketGameDurationModel;
import com.calnelor.cloudgame.socket.response.SocketMaintainModel;
import com.calnelor.cloudgame.socket.response.SocketPoolListModel;
import com.calnelor.cloudgame.socket.response.SocketQueueModel;
import com.calnelor.cloudgame.socket.response.SocketRemainTimeModel;
import com.calnelor.cloudgame.socket.response.SocketRestartComputerModel;
import com.calnelor.cloudgame.socket.response.SocketStartGameModel;
import com.calnelor.cloudgame.socket.response.SocketStartGameResponse;
import com.calnelor.cloudgame.socket.response.SocketSwitchClientModel;
import com.calnelor.cloudgame.socket.response.SocketSwitchGameModel;
import com.calnelor.cloudgame.socket.response.SocketUserStateModel;

import app.activity.ActivityTracker;
import app.gameplay.keyboard.model.Dimension;
import app.gameplay.keyboard.model.EnabledFlag;
import app.gameplay.keyboard.model.FlagHolder;
import app.gameplay.keyboard.model.IndexHolder;
import app.gameplay.keyboard.model.Marker;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.HttpConfigurer;
import app.util.Prefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameSessionManager {
    /**
     * Eagerly created single instance. Any further instance registers another subscriber in its
     * constructor, so each event would then be handled once per instance.
     */
    public static final GameSessionManager INSTANCE = new GameSessionManager();

    /**
     * Latest user state from a successful SocketUserStateModel; it is null until the first one
     * arrives, which several paths check for.
     */
    public SocketUserStateModel.SocketUserStateBean userStateBean;
    /**
     * Game being queued for or played; set when a queue starts, or replaced by fetched game info
     * when a state event names a different game.
     */
    public GameBean currentGame;
    /**
     * Pool id string built from the latest non-empty pool list.
     */
    public String poolIds;

    /**
     * Cleared whenever the user state returns to 0 or 4; while set, a start-game result launches
     * the game directly instead of showing the start dialog.
     */
    public boolean startPending = false;
    /**
     * Set by a successful auth or a non-empty pool list, and cleared on socket close or failed
     * auth; requestEnterGame refuses to continue while it is false.
     */
    public boolean connected = false;
    /**
     * Remaining time from the latest remain-time event; starting a queue requires it to be above
     * 300, in whatever units the server sends.
     */
    public long remainTime = 0;

    /**
     * Runs delayed work on the main thread, used for the delayed re-entry after a restart.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GameSessionManager() {
        EventBus.getDefault().register(this);
    }

    public static GameSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Preconditions are checked in order: a missing token or pending certification throws
     * IllegalStateException, while no network returns silently. The rest runs only as the
     * maintenance check's callback. Example: userState 0 with remainTime 600 shows the loading
     * dialog and starts a queue, but remainTime 300 only shows a toast, because the check is
     * strictly greater than 300. All other states lead to a switch dialog, which needs currentGame
     * to name the game being replaced.
     */
    public void requestEnterGame(Context context, GameBean gameBean) {
        if (!Prefs.hasFlutterToken(context)) {
            throw new IllegalStateException("请登录");
        }

        boolean certOpen = Prefs.getBoolean2(context, "cert_switch_open", false);
        boolean certDone = Prefs.getBoolean2(context, "user_cert", false);
        // Certification blocks entry only when the switch is open and the user has not completed
        // it.
        if (certOpen && !certDone) {
            throw new IllegalStateException("跳转实名认证");
        }

        if (!DensityUtils.isNetworkAvailable(context)) {
            return;
        }

        MaintenanceNotifier.checkMaintenance(() -> {
            // All three must hold, so a socket that is online but has not yet delivered auth or
            // pool data, or a user state, still counts as unavailable.
            if (!SessionStateManager.getInstance().isOnline() || !connected || userStateBean == null) {
                Toast.makeText(CloudGameApplication.getApplication(), R.string.socket_no_connect, Toast.LENGTH_SHORT).show();
                return;
            }

            if (gameBean == null) {
                return;
            }

            int userState = userStateBean.userState;
            // Only states 0 and 4 start a fresh queue; every other state falls through to the
            // switch dialogs below.
            if (userState == 0 || userState == 4) {
                currentGame = gameBean;
                if (remainTime > 300L) {
                    ((BaseActivity) context).showLoading("正在排队...");
                    GameRequests.startQueue(currentGame.gameID, gameBean.poolId);
                } else {
                    Toast.makeText(context, R.string.no_remain_time, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (currentGame == null) {
                return;
            }

            // A fixed run confirms with switchGame, and cancelling posts a Dimension of 0 while
            // queuing (state 1) or 1 otherwise. A non-fixed run confirms with switchClient and has
            // no cancel action.
            if (isFixedRun()) {
                if (userStateBean.userState == 1) {
                    String message = "当前你正在排队" + currentGame.gameName + "云电脑，切换需要重新排队";
                    DialogUtils.showDialog(context, "是否切换", "确定", "取消", message,
                            view -> GameRequests.switchGame(gameBean.gameID, gameBean.poolId),
                            view -> EventBus.getDefault().post(new Dimension(0))).show();
                } else {
                    String message = "当前你正在玩" + currentGame.gameName + "云电脑，切换需要重新排队";
                    DialogUtils.showDialog(context, "是否切换", "确定", "取消", message,
                            view -> GameRequests.switchGame(gameBean.gameID, gameBean.poolId),
                            view -> EventBus.getDefault().post(new Dimension(1))).show();
                }
            } else {
                if (userStateBean.userState == 1) {
                    String message = "检测到你的另一端正在排队" + currentGame.gameName + "云电脑，需要重新排队";
                    DialogUtils.showDialog(context, "是否切换", "确定", "取消", message,
                            view -> GameRequests.switchClient(gameBean.gameID, gameBean.poolId), null).show();
                } else {
                    String message = "检测到你的另一端正在玩" + currentGame.gameName + "云电脑，切换需要重新排队";
                    DialogUtils.showDialog(context, "是否切换", "确定", "取消", message,
                            view -> GameRequests.switchClient(gameBean.gameID, gameBean.poolId), null).show();
                }
            }
        });
    }

    /**
     * True only when a state is known and its runType is 1. It decides whether a switch uses
     * switchGame or switchClient, and whether queue dialogs are dismissed.
     */
    public boolean isFixedRun() {
        return userStateBean != null && userStateBean.runType == 1;
    }

    /**
     * Falls back to 0, the same value requestEnterGame treats as ready to queue.
     */
    public int getUserState() {
        if (userStateBean != null) {
            return userStateBean.userState;
        }
        return 0;
    }

    /**
     * Codes 5 and 4 return early with their own messages, and code 0 with data updates the queue
     * number. Anything else, including code 0 without data, shows the generic queue error. At
     * queue position 10 a notification is posted for currentGame, so currentGame must already be
     * set.
     */
    public final void handleQueueResult(SocketQueueModel model) {
        if (model.mCode == 5) {
            Toast.makeText(CloudGameApplication.getApplication(), R.string.game_sold_out, Toast.LENGTH_SHORT).show();
            return;
        }

        if (model.mCode == 4) {
            Activity activity = ActivityTracker.getInstance().getActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                AlertDialog dialog = DialogUtils.showConfirmDialog(activity,
                        activity.getString(R.string.user_have_back),
                        activity.getString(R.string.user_no_use), null);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
            return;
        }

        if (model.mCode == 0 && model.mData != null) {
            int queueNumber = model.mData.queueNumber;
            QueueWindow.getInstance().showQueueNumber(queueNumber);
            if (queueNumber == 10) {
                NotificationHelper.showNotification(CloudGameApplication.getApplication(), currentGame.gameID,
                        CloudGameApplication.getApplication().getString(R.string.enter_game_notification),
                        CloudGameApplication.getApplication().getString(R.string.enter_game_notify_tip));
            }
            return;
        }

        Toast.makeText(CloudGameApplication.getApplication(), R.string.game_queue_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts from the first entry and returns the first entry whose type equals the current
     * network type. Example: types [2, 1] on network type 1 return the second entry; with no match
     * the first is returned. The list must be non-empty, which the caller checks.
     */
    public final SocketStartGameResponse.SocketStartGameIp pickIp(List<SocketStartGameResponse.SocketStartGameIp> list) {
        SocketStartGameResponse.SocketStartGameIp selected = list.get(0);
        int networkType = DensityUtils.getNetworkType(CloudGameApplication.getApplication());
        for (SocketStartGameResponse.SocketStartGameIp ip : list) {
            if (ip.type == networkType) {
                selected = ip;
                break;
            }
        }
        return selected;
    }

    /**
     * A gameID of 0 marks a state event that names no game, which forces a fetch of game info.
     */
    public static boolean isNoGame(int gameId) {
        return gameId == 0;
    }

    /**
     * Applies the known user state to the window once currentGame is set; both callers have
     * already stored a non-null userStateBean. States 1 and 5 forward their own code to the
     * window. States 2 and 3 post a Marker while a gameplay activity is in front, and otherwise
     * report code 10. Other states change nothing. On non-fixed runs the window's dialog is
     * dismissed for state 1, and for states 2 and 3 outside gameplay.
     */
    public final void handleUserState() {
        if (currentGame == null) {
            return;
        }

        if (userStateBean.userState == 1) {
            resetGameState();
            QueueWindow.getInstance().onQueueStateChanged(1, userStateBean.poolId);
            if (!isFixedRun()) {
                QueueWindow.getInstance().dismissDialog();
            }
        } else if (userStateBean.userState == 5) {
            resetGameState();
            QueueWindow.getInstance().onQueueStateChanged(5, userStateBean.poolId);
        } else if (userStateBean.userState == 3 || userStateBean.userState == 2) {
            resetGameState();
            Activity activity = ActivityTracker.getInstance().getActivity();
            if (activity instanceof BaseGamePlayActivity) {
                if (!isFixedRun()) {
                    EventBus.getDefault().post(new Marker());
                }
            } else {
                QueueWindow.getInstance().onQueueStateChanged(10, userStateBean.poolId);
                if (!isFixedRun()) {
                    QueueWindow.getInstance().dismissDialog();
                }
            }
        }
    }

    /**
     * Replaces currentGame with the server's game info and then reapplies the stored state; on
     * error currentGame is left unchanged and nothing is shown.
     */
    public final void fetchGameInfo(int gameId, String poolId) {
        ApiClient.getInstance().getApiService().getGameNameLogo(gameId, poolId).enqueue(new ApiCallback<GameBeanModel>() {
            @Override
            public void onSuccess(GameBeanModel response) {
                currentGame = response.data;
                handleUserState();
            }

            @Override
            public void onError(ApiException exception) {
            }
        });
    }

    /**
     * Shows the floating window and binds it to currentGame. It runs before each state-specific
     * update, so the window reflects the game that update concerns.
     */
    public final void resetGameState() {
        QueueWindow.getInstance().showFloatingWindow();
        QueueWindow.getInstance().setGame(currentGame);
    }

    /**
     * This class posts a false flag after a kick-off close or a failed auth, and that resets the
     * window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(FlagHolder event) {
        if (!event.flag) {
            QueueWindow.getInstance().reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketUserStateModel model) {
        // Failed or empty state events are ignored, so the previous userStateBean stays in place.
        if (model.mCode != 0 || model.data == null) {
            return;
        }

        userStateBean = model.data;
        // States 0 and 4 reset the window to 0 and clear startPending; state 4 also asks the
        // server for the state again.
        if (userStateBean.userState == 0 || userStateBean.userState == 4) {
            QueueWindow.getInstance().onQueueStateChanged(0, userStateBean.poolId);
            startPending = false;
            if (userStateBean.userState == 4) {
                GameRequests.queryUserState();
            }
            return;
        }

        // currentGame is reused only when the event names the same non-zero game. Otherwise game
        // info is fetched first, so handleUserState runs after the HTTP reply.
        if (currentGame != null && !isNoGame(userStateBean.gameID) && currentGame.gameID == userStateBean.gameID) {
            handleUserState();
        } else {
            fetchGameInfo(userStateBean.gameID, userStateBean.poolId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketQueueModel model) {
        ((BaseActivity) ActivityTracker.getInstance().getActivity()).hideLoading();
        // The loading dialog shown by requestEnterGame is hidden before the result is interpreted;
        // the cast above requires the tracked activity to be a BaseActivity.
        handleQueueResult(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStartGameModel model) {
        // A successful result with an empty or missing address list does nothing; only a failed
        // code or missing data shows the failure toast.
        if (model.mCode == 0 && model.mData != null) {
            List<SocketStartGameResponse.SocketStartGameIp> ipList = model.mData.ipList;
            if (ipList != null && ipList.size() > 0) {
                SocketStartGameResponse.SocketStartGameIp ip = pickIp(ipList);
                // With startPending set, the chosen address is stored in the window and the game
                // is launched; otherwise the user confirms through the start dialog.
                if (startPending) {
                    QueueWindow.getInstance().setStartGameIp(ip);
                    BaseGamePlayActivity.startGame(CloudGameApplication.getApplication(), currentGame.gameID, ip);
                    // startGame is not expected to return here
                    throw null;
                } else {
                    QueueWindow.getInstance().showStartGameDialog(ip);
                }
            }
        } else {
            Toast.makeText(CloudGameApplication.getApplication(), "游戏开始失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel model) {
        // An event without data keeps the previous remaining time.
        if (model.mData != null) {
            remainTime = model.mData.remainTime;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        // With no known state, the index is forwarded with an empty pool id.
        String poolId = userStateBean != null ? userStateBean.poolId : "";
        QueueWindow.getInstance().onQueueStateChanged(event.index, poolId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledFlag event) {
        QueueWindow.getInstance().setCancelVisible(event.enabled);
    }

    /**
     * Runs on an EventBus background thread, so poolIds and connected are written off the main
     * thread, while the other handlers read them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SocketPoolListModel model) {
        if (model.mCode == 0 && model.mData != null) {
            List<SocketPoolListModel.SocketPoolBean> poolList = model.mData.mPoolList;
            // An empty or missing pool list leaves connected and poolIds unchanged.
            if (poolList != null && poolList.size() > 0) {
                poolIds = HttpConfigurer.buildPoolIds(model.mData.mPoolList);
                connected = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketCloseModel model) {
        // Every close resets the window and marks the session disconnected. Code 2 also clears
        // user info, posts a false FlagHolder and shows the kicked-off dialog.
        QueueWindow.getInstance().onQueueStateChanged(0, "");
        connected = false;
        if (model.mCode == 2) {
            Prefs.clearUserInfo();
            EventBus.getDefault().post(new FlagHolder(false));
            QueueWindow.getInstance().showKickedOffDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketAuthModel model) {
        // Code 0 requests the user state and marks the session connected. Code 7 clears the
        // session and reconnects. Any other code clears user info and posts a false FlagHolder.
        if (model.mCode == 0) {
            GameRequests.queryUserState();
            connected = true;
        } else if (model.mCode == 7) {
            connected = false;
            SessionStateManager.getInstance().clearSession();
            SessionStateManager.getInstance().reconnect();
        } else {
            Prefs.clearUserInfo();
            EventBus.getDefault().post(new FlagHolder(false));
            connected = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketSwitchClientModel model) {
        // Code 0 shows nothing; code 5 and every other non-zero code show different long toasts.
        if (model.mCode == 5) {
            Toast.makeText(CloudGameApplication.getApplication(), R.string.game_have_out, Toast.LENGTH_LONG).show();
        } else if (model.mCode != 0) {
            Toast.makeText(CloudGameApplication.getApplication(), R.string.switch_current_client, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketSwitchGameModel model) {
        if (model.mCode == 5) {
            Toast.makeText(CloudGameApplication.getApplication(), R.string.game_sold_out, Toast.LENGTH_LONG).show();
            return;
        }

        if (model.mCode == 4) {
            Activity activity = ActivityTracker.getInstance().getActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                AlertDialog dialog = DialogUtils.showConfirmDialog(activity,
                        activity.getString(R.string.user_have_back),
                        activity.getString(R.string.user_no_use), null);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
            return;
        }

        if (model.mCode != 0 || model.mData == null) {
            Toast.makeText(CloudGameApplication.getApplication(), R.string.switch_game_error, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameDurationModel model) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        // The play-time dialog is shown only while no gameplay activity is in front.
        if (activity instanceof BaseGamePlayActivity) {
            return;
        }
        long duration = model.data.gameDuration;
        QueueWindow.getInstance().showPlayTimeDialog(duration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRestartComputerModel model) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        // The toast uses the application context, so it does not depend on an activity being
        // tracked.
        if (model.mCode != 0) {
            // A failed restart shows its toast whichever activity is in front; a success is acted
            // on only outside gameplay.
            Toast.makeText(CloudGameApplication.getApplication(), "无法重启", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity instanceof BaseGamePlayActivity) {
            return;
        }

        // Re-entry into the game is scheduled 10000 ms after a successful restart.
        mainHandler.postDelayed(() -> {
            QueueWindow.getInstance().enterGame();
            // enterGame is not expected to return here
            throw null;
        }, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketMaintainModel model) {
        // Events without data are ignored; otherwise the maintenance check runs with no follow-up
        // callback.
        if (model.data == null) {
            return;
        }

        MaintenanceNotifier.checkMaintenance(null);
    }
}
