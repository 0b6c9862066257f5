/*
 * Shows a single floating card with the queue state of a cloud game, plus modal dialogs that open
 * over whichever activity ActivityTracker reports as current. Callers push data in through
 * setGame, setStartGameIp, showQueueNumber and onQueueStateChanged. These update queueState and
 * the card's texts, and the click listeners built in createView read queueState and
 * GameSessionManager's fixed-run flag to choose a request or a dialog. Both countdown dialogs
 * share the main-thread handler, the countdown field and the tickRunnable slot, so only the most
 * recently assigned runnable can be removed. reset sets queueState back to 0 and removes the card
 * from FloatingWindow.
 */
package app.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.GameBean;
import com.calnelor.cloudgame.socket.response.SocketStartGameResponse;

import org.greenrobot.eventbus.EventBus;

import g.d.a.n.q.d.k_2;
import app.activity.ActivityTracker;
import app.gameplay.keyboard.model.TextListener;
import app.net.request.GameRequests;
import app.util.TimeUtils;
import app.util.DensityUtils;
import app.util.DialogUtils;

/**
 * 排队悬浮窗
 */


public class QueueWindow {
  /**
   * Marked volatile for double-checked locking, so a thread that reads a non-null value also sees
   * the fully constructed window.
   */
  public static volatile QueueWindow instance;

  /**
   * The outer null check avoids taking the lock once the window exists. The inner check stops two
   * threads that both saw null from creating two windows, each with its own inflated view.
   */
  public static QueueWindow getInstance() {
    if (instance == null) {
      synchronized (QueueWindow.class) {
        if (instance == null) {
          instance = new QueueWindow();
        }
        return instance;
      }
    }
    return instance;
  }


    /**
     * Seconds left in whichever countdown dialog is open. Both dialogs set it to 60 when they
     * open, and tickRunnable lowers it once per second.
     */
    public int countdown;

    /**
     * A ten-minute idle timeout with one-minute ticks, started only in fixed-run mode when state
     * 10 or 5 arrives. The condition admits only ticks in the final minute, so the warning dialog
     * appears roughly a minute before onFinish stops the game.
     */
    public final CountDownTimer timeoutTimer = new CountDownTimer(10 * 60 * 1000, 60 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 最后一分钟弹出倒计时提示
            if (millisUntilFinished <= 60 * 1000 && millisUntilFinished > 0) {
                Activity activity = ActivityTracker.getInstance().getActivity();
                countdown = 60;
                // Single-element arrays let the lambdas below use values that are assigned after
                // the lambdas capture them.
                final TextView[] confirm1 = new TextView[1];

                final AlertDialog[] dialog = {null};
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_game_background, null);
                dialog[0] = new AlertDialog.Builder(activity).create();
                dialog[0].setView(view);
                dialog[0].setCancelable(false);
                dialog[0].setCanceledOnTouchOutside(false);
                TextView cancel = view.findViewById(R.id.id_cancel);
                // Leaving the warning this way stops the per-second countdown and hands the game
                // id and start IP to BaseGamePlayActivity.unsupportedJump.
                cancel.setOnClickListener(v -> {
                    dialog[0].dismiss();
                    handler.removeCallbacks(tickRunnable);
                    tickRunnable = null;
                    BaseGamePlayActivity.unsupportedJump(CloudGameApplication.getApplication(),
                            game.gameID, startGameIp);
                    throw null;
                });
                confirm1[0] = view.findViewById(R.id.id_confirm);
                confirm1[0].setText(activity.getString(R.string.stop_game,countdown));
                // Confirming stops the game now instead of waiting for onFinish, removes the
                // floating card, and stops the per-second countdown.
                confirm1[0].setOnClickListener(v -> {
                    dialog[0].dismiss();
                    GameRequests.stopGame();
                    reset();
                    handler.removeCallbacks(tickRunnable);
                    tickRunnable = null;
                });
                dialog[0].show();
                // Reposts itself every 1000 ms. The first run shows 59, so after 60 runs countdown
                // reaches 0 and the dialog closes without a stop request; stopping is left to the
                // timer's onFinish.
                tickRunnable = () -> {
                    countdown--;
                    confirm1[0].setText(activity.getString(R.string.stop_game,countdown));
                    if (countdown == 0) {
                        dialog[0].dismiss();
                        handler.removeCallbacks(tickRunnable);
                        tickRunnable = null;
                    }else {
                        handler.postDelayed(tickRunnable, 1000);
                    }
                };
                handler.postDelayed(tickRunnable, 1000);
            }
        }

        @Override
        public void onFinish() {
            GameRequests.stopGame();
            reset();
            Toast.makeText(CloudGameApplication.getApplication(),R.string.game_no_operation,Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The pending countdown step. Each exit path calls removeCallbacks with this reference before
     * setting it to null; nulling it first would leave the step scheduled.
     */
    public Runnable tickRunnable;

    /**
     * 排队状态：0 无，1 排队中，3 隐藏，5 重启中，10 已连接
     */
    public int queueState = 0;

    /**
     * 排队ui容器
     */
    public final View view;

    /**
     * 游戏logo
     */
    public ImageView gameLogo;

    /**
     * 游戏名
     */
    public TextView gameName;

    /**
     * 排队文案
     */
    public TextView queueText;

    /**
     * 取消按钮
     */
    public TextView cancelButton;

    /**
     * 排队游戏数据
     */
    public GameBean game;

    /**
     * 启动游戏IP
     */
    public SocketStartGameResponse.SocketStartGameIp startGameIp;

    /**
     * Bound to the main looper, so posted steps update views on the UI thread whichever thread
     * creates the window.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Inflating here also assigns the widget fields, which setGame, onQueueStateChanged and the
     * click handlers use without null checks.
     */
    public QueueWindow() {
        view = createView();
    }


    /**
     * 设置启动游戏IP
     *
     * @param startGameIp 启动游戏IP
     */
    public void setStartGameIp(SocketStartGameResponse.SocketStartGameIp startGameIp) {
        this.startGameIp = startGameIp;
    }

    /**
     * 设置游戏数据
     *
     * @param game 游戏数据
     */
    public void setGame(GameBean game) {
        // The game is stored even when null, so later clicks and showStartGameDialog see null and
        // return early. Only a non-null game refreshes the card; otherwise the old texts stay.
        this.game = game;
        if (game == null) {
            return;
        }
        updateGameInfo();
    }

    /**
     * 更新UI界面游戏信息
     */
    private void updateGameInfo() {
        // Glide.with(view) ties the icon request to the logo view, and the request applies the
        // given bitmap transformation before display.
        Glide.with(gameLogo)
                .load(game.iconUrl)
                .apply(RequestOptions.bitmapTransform(new k_2()))
                .into(gameLogo);
        gameName.setText(game.gameName);
        // The button label goes back to cancel on each new game; later state changes may relabel
        // it.
        cancelButton.setText(R.string.cancel);
    }

    /**
     * The start-game dialog. The card's click listeners and the state-10 text check it to tell
     * whether that prompt is still showing; local variables named dialog in other methods shadow
     * it.
     */
    public AlertDialog dialog;

    /**
     * Not cancellable. Its button finishes the activity only when that activity is a gameplay
     * screen.
     */
    public void showKickedOffDialog() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        AlertDialog dialog = DialogUtils.createAlertDialog(activity,
                activity.getString(R.string.get_kicked_off_line), activity.getString(R.string.account_reset_login),
                v -> {
                    if (activity instanceof BaseGamePlayActivity) {
                        activity.finish();
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The label and start IP are stored before the guards, so enterGame and the card's click
     * handler can use the IP even when no dialog is shown.
     */
    public void showStartGameDialog(SocketStartGameResponse.SocketStartGameIp startGameIp) {
        queueText.setText(R.string.wait_game);
        this.startGameIp = startGameIp;
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // No prompt appears while a gameplay screen is in front.
        if (activity instanceof BaseGamePlayActivity) {
            return;
        }
        if (game == null) {
            return;
        }
        // The user has 60 seconds to accept. If time runs out, the slot counts as missed.
        countdown = 60;
        final TextView[] confirm1 = new TextView[1];

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_start_game, null);
        confirm1[0] = view.findViewById(R.id.id_confirm);
        TextView confirm2 = view.findViewById(R.id.id_tip);
        confirm2.setText(activity.getString(R.string.enter_pc_tip));
        confirm1[0].setText(activity.getString(R.string.enter_pc));
        TextView title = view.findViewById(R.id.id_title);
        title.setText(game.gameName);
        TextView cancel = view.findViewById(R.id.id_cancel);
        cancel.setText(activity.getString(R.string.cancel_delay, countdown));
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Declining stops the countdown, releases the session through stopGame, and removes the
        // card.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            GameRequests.stopGame();
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
            reset();
        });
        confirm1[0].setOnClickListener(v -> {
            dialog.dismiss();
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
            BaseGamePlayActivity.unsupportedJump(CloudGameApplication.getApplication(), game.gameID,
                    startGameIp);
            throw null;
        });
        dialog.show();
        // Counts 60 down to 0, one step per second, and updates the cancel label each time. The
        // step that reaches 0 closes the prompt, shows the missed-queue dialog, stops the game and
        // resets the card.
        tickRunnable = () -> {
            countdown--;
            cancel.setText(CloudGameApplication.getApplication().getString(R.string.cancel_delay,
                    countdown));
            if (countdown == 0) {
                dialog.dismiss();
                handler.removeCallbacks(tickRunnable);
                tickRunnable = null;
                // The game is passed in here because the dialog keeps its own reference for the
                // re-enter request.
                showMissQueueDialog(game);
                GameRequests.stopGame();
                reset();
            } else {
                handler.postDelayed(tickRunnable, 1000);
            }
        };
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * The time value is formatted only by TimeUtils.formatDuration, and the dialog has no click
     * action.
     */
    public void showPlayTimeDialog(int time) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        AlertDialog dialog = DialogUtils.createMessageDialog(activity,"你本次玩了 " + TimeUtils.formatDuration(time),
                activity.getString(R.string.know), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showFloatingWindow() {
        // Returns early if FloatingWindow already holds a view, so repeated calls never add the
        // card twice.
        if (isWindowAttached()) {
            return;
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A 152 by 64 dp card, converted to pixels for the current screen density.
        layoutParams.width =
                DensityUtils.dp2px(view.getContext(), 152.0F);
        layoutParams.height =
                DensityUtils.dp2px(view.getContext(), 64.0F);
        boolean result = FloatingWindow.getInstance().addFloating(view, layoutParams);
        // queueState becomes 1 only when FloatingWindow reports that the view was added.
        if (result) {
            queueState = 1;
        }
    }

    /**
     * 处理排队状态
     *
     * @param state 排队状态
     * @param desc  状态描述
     */
    public void onQueueStateChanged(int state, String desc) {
        // The raw state is stored before branching. Values other than 0, 1, 3, 5 and 10 are stored
        // but change nothing else apart from the event below.
        queueState = state;
        if (state == 3) {
            view.setVisibility(View.GONE);
            timeoutTimer.cancel();
        } else if (state == 10) {
            view.setVisibility(View.VISIBLE);
            if (dialog != null && dialog.isShowing()) {
                // While the start prompt is open, the card asks the user to enter; otherwise it
                // just reports connected.
                queueText.setText(R.string.wait_enter);
            } else {
                queueText.setText(R.string.have_connect);
            }
            if (GameSessionManager.getInstance().isFixedRun()) {
                // Cancel followed by start restarts from the full ten minutes, so each repeated
                // state 10 event pushes the timeout back.
                timeoutTimer.cancel();
                timeoutTimer.start();
                cancelButton.setText(R.string.stop);
            } else {
                timeoutTimer.cancel();
                cancelButton.setText(R.string.enter);
            }
        } else if (state == 1) {
            if (!GameSessionManager.getInstance().isFixedRun()) {
                // In the non-fixed-run case the button label becomes update_client, and a tap on
                // it is forwarded to the card's own handler.
                cancelButton.setText(R.string.update_client);
            } else {
                cancelButton.setText(R.string.cancel);
            }
        } else if (state == 5) {
            view.setVisibility(View.VISIBLE);
            queueText.setText(R.string.restart_ing);
            // State 5, restarting, uses the same timer and label rules as state 10.
            if (GameSessionManager.getInstance().isFixedRun()) {
                timeoutTimer.cancel();
                timeoutTimer.start();
                cancelButton.setText(R.string.stop);
            } else {
                timeoutTimer.cancel();
                cancelButton.setText(R.string.enter);
            }
        } else if (state == 0) {
            // State 0 removes the card and also ends any running idle timeout.
            reset();
            timeoutTimer.cancel();
        }
        // An event object is built with the description, then a TextListener is posted on the
        // default EventBus.
        TextListener event = new TextListener();
        event.onText(desc);
        EventBus.getDefault().post(new TextListener());
    }

    /**
     * 展示排队等待UI
     */
    public void showQueueNumber(int queueNumber) {
        // queueState is set to 1 whether or not the card is attached.
        queueText.setText(CloudGameApplication.getApplication().getString(
                R.string.current_queu_number, queueNumber));
        queueState = 1;
    }

    /**
     * 重置状态
     */
    public void reset() {
        queueState = 0;

        // Making the view visible again before removing it means a card hidden by state 3 is not
        // re-added invisible by a later showFloatingWindow.
        view.setVisibility(View.VISIBLE);
        FloatingWindow.getInstance().removeFloating(view);
    }


    /**
     * 设置取消按钮是否可见
     *
     * @param visible true 可见
     */
    public void setCancelVisible(boolean visible) {
        // The button is hidden when asked, and also when the tracker counts no activities.
        if (!visible || ActivityTracker.getInstance().getCount() <= 0) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 进入游戏
     */
    public void enterGame() {
        // game must be set first, because gameID is read without a null check.
        BaseGamePlayActivity.unsupportedJump(CloudGameApplication.getApplication(),
                game.gameID, startGameIp);
        throw null;
    }

    /**
     * Closes only the start-game dialog, and also removes whichever step tickRunnable currently
     * refers to.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
        }
    }

    /**
     * 是否添加了悬浮窗
     */
    private boolean isWindowAttached() {
        return FloatingWindow.getInstance().isAttached();
    }

    /**
     * 创建悬浮窗View
     */
    private View createView() {
        // Inflated with the application context, since the view lives in the singleton beyond any
        // single activity.
        View view = LayoutInflater.from(CloudGameApplication.getApplication()).
                inflate(R.layout.window_game_queue, null);
        gameLogo = view.findViewById(R.id.id_game_logo);
        gameName = view.findViewById(R.id.id_game_name);
        queueText = view.findViewById(R.id.id_game_queue);
        cancelButton = view.findViewById(R.id.id_game_cancel);
        // Returns early while the start prompt or a DialogUtils dialog is showing, so dialogs
        // never stack. A confirm dialog opens in fixed-run mode, or for states outside 1, 5 and
        // 10. Otherwise, for example non-fixed-run with state 10 and the label showing enter, the
        // tap is forwarded to the card's click handler.
        cancelButton.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (DialogUtils.showing) {
                return;
            }
            if ((queueState != 10 && queueState != 1 && queueState != 5)
                    || GameSessionManager.getInstance().isFixedRun()) {
                Activity activity = ActivityTracker.getInstance().getActivity();
                String text;
                String sure;
                String cancel;
                String des;
                // Queueing offers cancel or continue. Connected or restarting asks to quit.
                if (queueState == 1) {
                    text = activity.getString(R.string.cancel_queue);
                    sure = activity.getString(R.string.cancel_queue);
                    cancel = activity.getString(R.string.continue_queue);
                    des = activity.getString(R.string.continue_queue_pc_tip);
                } else if (queueState == 10 || queueState == 5) {
                    sure = activity.getString(R.string.confirm);
                    cancel = activity.getString(R.string.cancel);
                    text = activity.getString(R.string.confirm_quit_pc);
                    des = "";
                } else {
                    sure = "";
                    cancel = "";
                    text = "";
                    des = "";
                }
                AlertDialog dialog = DialogUtils.createConfirmDialog(activity,text, sure, cancel, des, v2 -> {
                    // queueState is read when confirm is tapped, not when the dialog opened, so a
                    // state change in between changes which request is sent.
                    if (queueState == 1) {
                        GameRequests.cancelQueue();
                    } else if (queueState == 10 || queueState == 5) {
                        GameRequests.stopGame();
                        timeoutTimer.cancel();
                    }
                    reset();
                }, null);
                dialog.show();
            } else {
                view.callOnClick();
            }
        });

        // Does nothing while another dialog is open or no game is set.
        view.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (DialogUtils.showing) {
                return;
            }
            if (game == null) {
                return;
            }
            Activity activity = ActivityTracker.getInstance().getActivity();
            // Fixed-run mode: restarting only shows a toast, connected enters the game, and any
            // other state finishes the activity if the tracker counts none.
            if (GameSessionManager.getInstance().isFixedRun()) {
                if (queueState == 5) {
                    Toast.makeText(activity, "正在重启中，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (queueState == 10) {
                    BaseGamePlayActivity.unsupportedJump(activity,
                            game.gameID, startGameIp);
                    throw null;
                } else {
                    if (ActivityTracker.getInstance().getCount() == 0) {
                        activity.finish();
                    }
                }
                return;
            }
            // Non-fixed-run mode acts only when the tracker counts at least one activity.
            if (ActivityTracker.getInstance().getCount() != 0) {
                if (queueState == 1) {
                    // While queueing, the user can move the queue to this device by sending
                    // startGame again for the same game and pool.
                    AlertDialog dialog = DialogUtils.createConfirmDialog(activity,"是否切换至此排队",
                            "确定", "取消", "检测到你的另一端正在排队" + game.gameName + "云电脑", v2 -> {
                                GameRequests.startGame(game.gameID,
                                        game.poolId);
                            }, null);
                    dialog.show();
                    return;
                }
                // During a restart, switching is refused with a toast.
                if (queueState == 5) {
                    Toast.makeText(activity, "重启中，无法切换，请稍后再试",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog dialog = DialogUtils.createConfirmDialog(activity,"是否强制进入", "确定", "取消",
                        "检测到你的另一端正在玩" + game.gameName + "云电脑", v2 -> {
                            // The pending flag on GameSessionManager is set before startGame is
                            // sent for a forced entry.
                            GameSessionManager.getInstance().startPending = true;
                            GameRequests.startGame(game.gameID,
                                    game.poolId);
                        }, null);
                dialog.show();
            }

        });
        return view;
    }

    /**
     * The content shows the current HH:mm:ss time. Confirm asks GameSessionManager to enter the
     * same game again, and cancel only closes the dialog.
     */
    private void showMissQueueDialog(GameBean game) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_miss_queue, null);
        TextView content = view.findViewById(R.id.content);
        content.setText(activity.getString(R.string.miss_queue_content,TimeUtils.formatCurrentTime("HH:mm:ss")));
        TextView cancel = view.findViewById(R.id.id_cancel);
        TextView confirm = view.findViewById(R.id.id_confirm);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            GameSessionManager.getInstance().requestEnterGame(activity, game);
        });
        dialog.show();
    }

    }
