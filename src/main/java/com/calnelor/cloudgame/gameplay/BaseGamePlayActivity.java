/*
 * Runs one cloud streaming session. It builds a stream URL from the session config and stored
 * preferences, drives a capture player that renders into a GL surface view, and forwards keyboard,
 * mouse, gamepad and on-screen controller input to the remote host. applyConfig has to run before
 * buildStreamUrl and initPlayer, because both read gamePlayConfig, gameIpInfo, streamSettings and
 * surfaceView. initGamePlay wires the whole chain once and sets initialized, and only after that
 * may onResume2 restart the stream. Session changes travel over EventBus: the activity posts
 * IndexHolder, IntHolder and stats events, and it subscribes to screening, recharge, duration and
 * switch-client events. Controller load and save requests go through the PlayMenuController
 * presenter, and results come back through the listener interfaces the class implements.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calnelor.cloudgame.bean.BaseHttpRes;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.cloudgame.bean.HintDialogBean;
import com.calnelor.cloudgame.bean.StreamMonitoringBean;
import com.calnelor.cloudgame.bean.TipRes;
import com.calnelor.cloudgame.event.PlayStateChangeEvent;
import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.mvp.BaseMvpActivity;
import com.calnelor.cloudgame.socket.response.SocketGameDurationModel;
import com.calnelor.cloudgame.socket.response.SocketRechargerRemindModel;
import com.calnelor.cloudgame.socket.response.SocketStartGameResponse;
import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import com.google.gson.Gson;
import app.dialog.HintDialogHelper;
import app.dialog.TipDialog;
import app.dialog.UploadKeyboardDialog;
import app.gameplay.keyboard.model.BoolParam;
import app.gameplay.keyboard.model.BooleanHolder;
import app.gameplay.keyboard.model.ConnectInfoEvent;
import app.gameplay.keyboard.model.IndexHolder;
import app.gameplay.keyboard.model.IntField;
import app.gameplay.keyboard.model.IntHolder;
import app.gameplay.keyboard.model.Option;
import app.gameplay.keyboard.model.ScreenControlEvent;
import app.gameplay.keyboard.model.StreamMonitorHolder;
import app.gameplay.keyboard.model.ToggleListener;
import app.gameplay.keyboard.model.Label;
import app.gameplay.keyboard.model.LabelSource;
import app.gameplay.keyboard.model.Marker;
import app.gameplay.keyboard.model.Condition;
import app.gameplay.config.PlayMenuController;
import app.gameplay.config.StreamSettings;
import app.gameplay.config.GameOverlay;
import app.gameplay.config.StreamSettings2;
import app.gameplay.config.ControllerCallback;
import app.gameplay.config.ControllerState;
import app.gameplay.config.InputEventHandler;
import app.gameplay.config.GamePlayListener;
import app.gameplay.config.PointerListener;
import app.gameplay.config.VisibilityListener;
import app.gameplay.config.KeyCodeMapper;
import app.gameplay.config.FloatingKeyboardManager;
import app.gameplay.config.StreamStatMonitor;
import app.gameplay.config.KeyboardSwitchController;
import app.gameplay.config.VirtualKeyboardManager;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.net.api.model.IdRequest;
import app.otg.ControllerListener;
import app.otg.OtgDeviceManager;
import app.activity.ActivityTracker;
import app.task.TaskHelper;
import app.util.Prefs;
import app.common.DurationFormatter;
import app.common.TimeFormatter;
import app.util.DialogUtils;
import com.obvivex.analyticssdk.BaseSdk;
import app.util.log.LogUtils;
import app.session.JitterTipHelper;
import app.ui.controller.VirtualControllerOverlay;
import app.cloud.net.RetrofitClient;
import app.net.api.GameApi;
import com.fenvitia.tv.bean.HttpResBean;
import usb.host.OptionKind;
import usb.host.PlayerEventListener;
import usb.host.PlayerStatus;
import usb.host.ReportType;
import usb.host.TickListener;
import usb.host.controller.InputListener;
import usb.host.controller.UsbHostController;
import usb.host.controller.UsbServiceController;
import usb.host.gamepad.GamepadType;
import util.log.LogUtil;
import lib.player.core.view.OperationMode;
import lib.player.core.view.PositionMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, player listener and input callback. The presenter,
 * overlays and panels built in initGamePlay are handed this instance and call straight back into
 * it; ControllerCallback is also the view type of the MVP base.
 */
public class BaseGamePlayActivity extends BaseMvpActivity<ControllerCallback, PlayMenuController> implements View.OnClickListener, PlayerEventListener, VisibilityListener, PointerListener,
        ControllerCallback,
        GamePlayListener, InputEventHandler {
    /**
     * Panel for controllers of type 1. It is shown by onControllerSelected, showHandleMenu and
     * showControllerDialog's cancel, and its listener actions are 1 to 3.
     */
    public FloatingKeyboardManager handleController;
    /**
     * Created in initPlayer around the capture player. It receives key down/up events from
     * dispatchKeyToGame and generic motion events first, and it is released in releasePlayer.
     */
    public ControllerListener inputHandler;
    /**
     * Gamepad report that sendControllerState sends in full. It is created in initGamePlay only
     * when gameId is 0, or by onError case 2, each time with leftX 1 and leftY 0.
     * onVisibilityChanged and onPointerMoved write into it.
     */
    public ControllerState controllerState;
    /**
     * Built only for cloud PC sessions (gameId 0) in initGamePlay; onError refreshes it instead of
     * asking the presenter.
     */
    public ConfigPCController pcController;
    public ImageView guideImage1, guideImage2, guideImage3, guideImage4, guideImage5, guideImage6;
    public RelativeLayout maskLayout;
    /**
     * The 4-second countdown of the mouse guide dialog. The dialog's dismiss listener cancels it
     * and sets it back to null.
     */
    public CountDownTimer mouseTipTimer;
    /**
     * Last progress value given to updatePlayState; positive values from onErrorCode arrive here.
     * onPlayerReport also records it as the sample paired with each jitter value.
     */
    public int lastProgress;
    /**
     * Short stats window of 300 samples. Once it reaches its threshold it becomes streamStats and
     * a fresh 300-sample window takes its place.
     */
    public StreamStatMonitor pendingStats;
    /**
     * Stats posted as a sticky StreamMonitorHolder. It starts as a 600-sample window, either
     * restored from preferences or empty, and is saved in releasePlayer for the next connect.
     */
    public StreamStatMonitor streamStats;
    /**
     * Overlay transparency in percent. Child views get alpha (100 - alphaPercent) / 100, so 20
     * gives 0.8.
     */
    public int alphaPercent;
    public AlertDialog alphaDialog;
    public JitterTipHelper latencyMonitor;
    /**
     * Copied from the config in applyConfig. When set, the mouse guide and the tip fetch are
     * skipped, the saved mouse mode is restored, and voice_on_black is left as stored.
     */
    public boolean isReconnect;
    public SeekBar alphaSeekBar;
    public TextView alphaText;
    /**
     * Set at the start of initGamePlay; onResume2 does nothing while it is false.
     */
    public boolean initialized;
    /**
     * Sent as the pm query value of the stream URL.
     */
    public int playMode;
    /**
     * USB host mouse source created in initGamePlay on API 19 and up. It feeds scroll, button and
     * move events straight into the capture player, and releasePlayer disconnects it.
     */
    public UsbServiceController mouseEventSource;
    /**
     * Set after an ICE failure or UDP flow limit. From then on every applyConfig maps connect type
     * 1 to tcp for the rest of this activity's life.
     */
    public boolean forceTcp;
    /**
     * Set by startPlayback; pausePlayback posts only while it is true, and stopGame clears it only
     * for cloud PC sessions.
     */
    public boolean started;
    public TipDialog tipDialog;
    // 0 for a cloud PC session (no game)
    public int gameId;
    /**
     * Scheme of the stream URL, such as "tcp" or "webrtc"; onPlayerReport also attaches it to
     * period reports.
     */
    public String transmitMode;
    /**
     * Full URL passed to capturePlayer.start: baseUrl plus the resolution, bitrate and frame-rate
     * params from streamSettings.
     */
    public String playUrl;
    public String baseUrl;
    public SocketStartGameResponse.SocketStartGameIp gameIpInfo;
    public GamePlayConfigBean gamePlayConfig;
    public StreamSettings streamSettings;
    /**
     * Current controller id, with -1 for none. releasePlayer stores it for reconnect, and
     * initGamePlay reloads it when it is above 0.
     */
    public int keyboardId;
    public int keyboardType;
    public YokaCapturePlayer capturePlayer;
    public YokaCaptureGLSurfaceView surfaceView;
    public RelativeLayout keyboardRoot;
    public GameOverlay keyboardPanel;
    public UploadKeyboardDialog controllerDialog;
    public TextView adjustTip;
    public RelativeLayout adjustLayout;
    public KeyboardSwitchController keyboardSwitcher;
    public VirtualKeyboardManager textInput;
    /**
     * Created on the thread that builds the activity, so its posts run on the main looper. It
     * carries the pointer-capture delays, the player status retries and the idle countdown.
     */
    public final Handler mainHandler = new Handler();

    public boolean keyboardShown = false;//键盘已经展示
    /**
     * Both this flag and remainTimeOver only add a line to the end-of-session duration dialog;
     * they never stop anything themselves.
     */
    public boolean switchTipNeeded = false;//切换游戏提示
    public boolean remainTimeOver = false;//用户余额不足结束游戏

    /**
     * Last status given to updatePlayState, compared with the next one to decide whether to post a
     * PlayStateChangeEvent.
     */
    public PlayerStatus playState = PlayerStatus.START;
    /**
     * Kept separate from mainHandler so onDestroy can drop the pending delayed restarts from
     * onResume2 without touching other posts.
     */
    public Handler delayHandler = new Handler();

    /**
     * Always throws, so this class cannot be started through this method.
     */
    public static void launch(Context context, int gameId, SocketStartGameResponse.SocketStartGameIp ip) {
        throw new IllegalStateException("\u6ca1\u6709\u8fd9\u4e2a\u8df3\u8f6c");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any other setup and unregistered in onDestroy. Sticky events can be
        // delivered during this call, before initGamePlay has built any views, which is why the
        // sticky IntField handler checks keyboardPanel for null.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            // drop fragments restored by the system
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                // Allowing state loss keeps the removal from throwing if the state has already
                // been saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Closes the tip dialog and its countdown, and clears pending restarts, so that no delayed
     * start reaches capturePlayer after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dialog.dismiss();
            tipDialog.cancelCountDown();
        }
        delayHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * In together-play mode 5 it returns result code 10 and finishes without asking. Otherwise it
     * shows a PC or game confirmation: confirm calls stopGame and cancel asks for pointer capture
     * again.
     */
    public void confirmQuit() {
        if (gamePlayConfig.getTogetherPlayMode() == 5) {
            setResult(10);
            finish();

            return;
        }
        DialogUtils.showConfirmDialog(this,
                gameId == 0 ? getString(R.string.confirm_quit_pc) : getString(R.string.confirm_quit_game), getString(R.string.confirm), getString(R.string.cancel),
                null, view -> stopGame(), view -> requestPointerCapture()
        ).show();
    }

    /**
     * Tears down the session and keeps what a reconnect needs. Listeners are detached before stop
     * so the player cannot call back during teardown. The controller id and type, and the stream
     * stats with their tid, go to preferences. It returns at once if no player was built.
     */
    public void releasePlayer() {
        if (capturePlayer == null) {
            return;
        }

        if (mouseEventSource != null) {
            mouseEventSource.setListener(null);
            mouseEventSource.disconnect();
            mouseEventSource = null;
        }

        capturePlayer.setYokaPlayerListener(null);
        capturePlayer.setRenderViewEventListener(null);
        capturePlayer.setUserOperationListener(60000, null);
        // Both branches store the current value, so the stored value is the id itself or -1.
        if (keyboardId != -1) {
            Prefs.putInt(this, "RECONNECT_KEYBOARD_ID", keyboardId);
        } else {
            Prefs.putInt(this, "RECONNECT_KEYBOARD_ID", -1);
        }
        if (keyboardType != -1) {
            Prefs.putInt(this, "RECONNECT_KEYBOARD_TYPE", keyboardType);
        } else {
            Prefs.putInt(this, "RECONNECT_KEYBOARD_TYPE", -1);
        }
        // initGamePlay restores these stats only when the saved tid equals the current "t_id"
        // preference; otherwise it starts a new window.
        Prefs.putString2(this, "t_id_old", streamStats.getStats().getTid());
        Prefs.putString2(this, "sp_stream_monitoring", new Gson().toJson(streamStats.getStats()));

        if (capturePlayer != null) {
            capturePlayer.stop();
        }
        if (mouseTipTimer != null) {
            mouseTipTimer.cancel();
        }
        // Resetting the handle index to -1 leaves no PC controller id behind for the next
        // initGamePlay, so its loadController call returns early.
        streamSettings.setHandleIndex(-1);
        inputHandler.release();
        keyboardPanel.release();
    }

    /**
     * Swaps in a new config. The restart then happens 500 ms later in onResume2, which rebuilds
     * the URL again before starting.
     */
    public void restartWithConfig(GamePlayConfigBean config) {
        applyConfig(config);
        onResume2();
    }

    /**
     * Posts a pause request only after startPlayback has run; startPlayback posts BoolParam(false)
     * for the opposite.
     */
    public void pausePlayback() {
        if (started) {
            EventBus.getDefault().post(new BoolParam(true));
        }
    }

    /**
     * Posts a PlayStateChangeEvent when the status changes, on the first value, or when progress
     * moves enough. At or below 100, a change of more than 10 counts, so 40 to 55 posts but 40 to
     * 48 does not. Above 100 it posts when crossing up from below 100 or moving more than 100, so
     * 150 to 260 posts but 150 to 230 does not.
     */
    public final void updatePlayState(PlayerStatus state, int progress) {
        if (playState != state || lastProgress == 0 || (progress <= 100 && Math.abs(lastProgress - progress) > 10) || (progress > 100 && lastProgress < 100) || (progress > 100 && Math.abs(lastProgress - progress) > 100)) {
            if (state != null) {
                EventBus.getDefault().post(new PlayStateChangeEvent(state.statusCode, progress));
            }
        }
        // Status and progress are stored even when nothing was posted, so each comparison is
        // against the latest value, not the last posted one. A null status is stored but never
        // posted.
        playState = state;
        lastProgress = progress;
    }

    public void startPlayback() {
        started = true;
        if (capturePlayer != null) {
            // Starts with whatever playUrl holds now; it does not rebuild the URL the way
            // onResume2 does.
            capturePlayer.start(playUrl, null);
        }
        EventBus.getDefault().post(new BoolParam(false));
    }

    public void onRestartGame() {
        requestPointerCapture();
    }

    /**
     * Any Option event switches the surface to relative mouse mode and stores that choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OtgMouseConnectEvent(Option event) {
        setRelativeMouseMode();
    }

    /**
     * Posts the "/buy" route and an IndexHolder of 10 for whatever screen handles purchases.
     */
    public void goToBuy() {
        EventBus.getDefault().post(new Label("/buy"));
        EventBus.getDefault().post(new IndexHolder(10));
    }

    /**
     * Pointer capture exists only on API 26 and up. The 500 ms delay gives a closing dialog time
     * to return focus, and surfaceView is checked when the task runs because it may not be set
     * yet.
     */
    public final void requestPointerCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        surfaceView.requestPointerCapture();
                    }
                }
            }, 500);
        }
    }

    /**
     * Stores 20 as the saved alpha and shows it. setProgress fires
     * AlphaChangeListener.onProgressChanged when the value changes, which updates alphaPercent,
     * but child views keep their alpha until updateChildAlpha runs.
     */
    public final void resetAlpha() {
        Prefs.putInt(this, "CURRENT_KEY_ALPHA", 20);
        if (alphaSeekBar != null) {
            alphaSeekBar.setProgress(20);
        }
        if (alphaText != null) {
            alphaText.setText("20%");
        }
    }

    /**
     * Builds baseUrl and playUrl from the token, the saved connect type, the mic flag, play mode
     * and visibility. When the picture is not visible, the surface gets a placeholder background
     * and tcp is used. For example, with port 9000 a webrtc stream uses port 9005 and a tcp stream
     * uses 9008.
     */
    public final void buildStreamUrl() {
        String token = Prefs.getString2(this, "user_token", "");
        int lastConnectType = Prefs.getInt2(this, "LAST_CONNECT_TYPE", 1);
        // The map entry for key 1 is rewritten by every applyConfig to the config mode or to tcp,
        // so the default connect type 1 follows that choice.
        transmitMode = StreamSettings.TYPE_NAMES.get(lastConnectType);
        // The mic flag is turned on by a granted microphone permission and reset to off by
        // applyConfig on non-reconnect sessions.
        int useIntercom = Prefs.getBoolean2(this, "voice_on_black", false) ? 1 : 0;
        boolean visible = true;
        // Modes 1, 2 and 6 show the picture only while not screening, mode 3 never shows it, and
        // every other mode shows it.
        switch (gamePlayConfig.getTogetherPlayMode()) {
            case 1:
            case 2:
            case 6:
                visible = !gamePlayConfig.isScreening();
                break;
            case 3:
                visible = false;
                break;
        }
        if (!visible) {
            surfaceView.setBackgroundResource(R.mipmap.ic_no_frame_bg);
            transmitMode = "tcp";
        } else {
            surfaceView.setBackground(null);
        }

        if (gamePlayConfig.getTogetherPlayMode() == 2 && gamePlayConfig.isScreening()) {
            transmitMode = "tcp";
        }
        String connectPort = String.valueOf(gameIpInfo.port + (TextUtils.equals(transmitMode, "webrtc") ? 5 : 8));
        baseUrl = transmitMode + "://" + gameIpInfo.ip + ":" + connectPort + "?c=h264&token=" + token + "&pm=" + playMode + "&mic=" + useIntercom + "&visible=" + (visible ? 1 : 0);
        playUrl = baseUrl + streamSettings.getResolutionParams() + streamSettings.getBitrateParams() + streamSettings.getFrameRateParams();
    }

    /**
     * An empty name shows a toast and leaves the dialog open. Otherwise the dialog closes, pointer
     * capture comes back, and type 0 goes to showPopup while type 1 goes to saveHandle; any other
     * type does nothing more.
     */
    public final void saveControllerName(AlertDialog dialog, String configName, int controllerType, int controllerId, PlayMenuController.Callback callback) {

        if (TextUtils.isEmpty(configName)) {
            Toast.makeText(this, R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            requestPointerCapture();
            if (controllerType == 0) {
                getPresenter().showPopup(configName, controllerId, callback);
            } else if (controllerType == 1) {
                getPresenter().saveHandle(configName, controllerId, callback);
            }
        }
    }

    @Override
    public void onItemSelected(int mode, ApiException error) {
        switch (mode) {
            case 1:
                Toast.makeText(this, "自定义手柄保存失败！" + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                getPresenter().startPlayAction(gameId);
                break;
        }
    }

    /**
     * Updates the label live while dragging, but applies the alpha to the overlay only when the
     * finger lifts, so views are not redrawn on every step.
     */
    private class AlphaChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            alphaPercent = progress;
            alphaText.setText(alphaPercent + "%");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            updateChildAlpha();
        }
    }

    /**
     * Loads the chosen controller for editing and opens its panel. Each call replaces the panel
     * listener. Save actions (10 or 1) open the name dialog with id 0 in modes 0 and 2, so a new
     * entry is made, and with the bean's own id in mode 1. A null bean does nothing.
     */
    public void onControllerSelected(MyControllerBean controllerBean, int controllerMode) {
        if (controllerBean == null) return;

        if (controllerBean.controllerType == 0) {
            // The last argument 1 marks this fetch as coming from the editor; loadController and
            // saveController pass 0.
            getPresenter().fetchKeyBoard(controllerBean.controllerID, controllerMode, 1);

            textInput.show();
            textInput.setKeyListener(action -> {
                switch (action) {
                    case 10:
                        if (controllerMode == 0 || controllerMode == 2) {
                            showControllerDialog(0, 0, controllerBean);
                        } else if (controllerMode == 1) {
                            showControllerDialog(0, controllerBean.controllerID, controllerBean);
                        }

                        break;
                    case 11:
                        resetAlpha();
                        ((PlayMenuController) getPresenter()).onClose();
                        break;
                    case 12:
                        ((PlayMenuController) getPresenter()).applyBean();
                        break;
                }
            });
        } else if (controllerBean.controllerType == 1) {
            getPresenter().sendMouseEvent(controllerBean.controllerID, controllerMode, 1);

            handleController.showPanel();
            handleController.setListener(action -> {
                switch (action) {
                    case 1:
                        if (controllerMode == 0 || controllerMode == 2) {
                            showControllerDialog(1, 0, controllerBean);
                        } else if (controllerMode == 1) {
                            showControllerDialog(1, controllerBean.controllerID, controllerBean);
                        }
                        break;
                    // Action 2 stops all panel work and reports play state 2; action 3 reports
                    // state 3 and then applies the bean.
                    case 2:
                        ((PlayMenuController) getPresenter()).stopAll();
                        ((PlayMenuController) getPresenter()).onPlayStateChanged(gameId, 2);
                        break;
                    case 3:
                        ((PlayMenuController) getPresenter()).onPlayStateChanged(gameId, 3);
                        ((PlayMenuController) getPresenter()).applyBean();
                        break;
                }
            });
        }
    }

    @Override
    public void onHandleEvent(HandleModel.HandleBaseBean handleBaseBean) {
        getPresenter().sendHandleBase(gameId, handleBaseBean);
        handleController.refreshLayout();
    }

    /**
     * Applies a controller as the active one in mode 1. A null bean or a negative id does nothing,
     * which covers the -1 PC handle index and the null bean initGamePlay passes for games. Type 0
     * fetches a keyboard layout, and type 1 goes through sendMouseEvent.
     */
    public void loadController(MyControllerBean controllerBean) {
        if (controllerBean == null) return;
        if (controllerBean.controllerID < 0) return;
        keyboardId = controllerBean.controllerID;
        keyboardType = controllerBean.controllerType;
        keyboardPanel.setControllerBean(controllerBean);
        keyboardPanel.setMode(1);
        if (controllerBean.controllerType == 0) {
            getPresenter().fetchKeyBoard(controllerBean.controllerID, 1, 0);
        } else if (controllerBean.controllerType == 1) {
            getPresenter().sendMouseEvent(controllerBean.controllerID, 1, 0);
        }
    }

    /**
     * Like loadController but with the caller's mode, and it also reports the choice to the server
     * through deleteController.
     */
    public void saveController(MyControllerBean controllerBean, int mode) {
        if (controllerBean == null) return;
        if (controllerBean.controllerID < 0) return;
        keyboardId = controllerBean.controllerID;
        keyboardType = controllerBean.controllerType;
        keyboardPanel.setControllerBean(controllerBean);
        keyboardPanel.setMode(mode);
        if (controllerBean.controllerType == 0) {
            getPresenter().fetchKeyBoard(controllerBean.controllerID, mode, 0);
        } else if (controllerBean.controllerType == 1) {
            getPresenter().sendMouseEvent(controllerBean.controllerID, mode, 0);
        }
        deleteController(controllerBean);
    }

    /**
     * Sends an addControllerUse request with the controller id. Both success and error are
     * ignored, so nothing waits on it.
     */
    public final void deleteController(MyControllerBean controllerBean) {
        IdRequest idRequest = new IdRequest();
        idRequest.id = controllerBean.controllerID;
        ApiClient.getInstance().getApiService().addControllerUse(idRequest).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(BaseModel data) {
            }
        });
    }

    /**
     * The video surface is skipped so only the overlay fades. For example, alphaPercent 20 gives
     * alpha 0.8 and 100 makes the children fully transparent.
     */
    public void updateChildAlpha() {
        View child;
        for (int index = 0; index < keyboardRoot.getChildCount(); index++) {
            child = keyboardRoot.getChildAt(index);
            if (!(child instanceof YokaCaptureGLSurfaceView))
                child.setAlpha((100 - alphaPercent) / 100f);
        }
    }

    /**
     * Opens the gamepad panel to create a new controller. Action 1 opens the name dialog with id 0
     * and no bean, so the name starts blank, and action 3 applies the result and refreshes the PC
     * controller view.
     */
    public void showHandleMenu() {
        getPresenter().showMenu(gameId);
        handleController.showPanel();
        handleController.setListener(action -> {
            switch (action) {
                case 1:
                    showControllerDialog(1, 0, null);
                    break;
                case 2:
                    ((PlayMenuController) getPresenter()).stopAll();
                    break;
                case 3:
                    ((PlayMenuController) getPresenter()).applyBean();
                    pcController.refresh();
                    break;
            }
        });
    }

    /**
     * The dialog is built once and reused; a second call while it is showing returns. The seek bar
     * starts at the saved alpha (default 20) before the listener is attached, so the first
     * setProgress does not run the listener. The window sits at the bottom at full width with no
     * dim, so the game stays visible.
     */
    public void showAlphaDialog() {
        if (alphaDialog != null && alphaDialog.isShowing()) return;

        if (alphaDialog == null) {
            alphaDialog = new AlertDialog.Builder(this).create();
            View alphaView = LayoutInflater.from(this).inflate(R.layout.layout_change_alpha, null);
            alphaSeekBar = alphaView.findViewById(R.id.id_seekbar);
            alphaText = alphaView.findViewById(R.id.tv_progress);
            alphaPercent = Prefs.getInt2(this, "CURRENT_KEY_ALPHA", 20);
            alphaText.setText(alphaPercent + "%");
            alphaSeekBar.setProgress(alphaPercent);
            alphaSeekBar.setOnSeekBarChangeListener(new AlphaChangeListener());
            alphaDialog.setView(alphaView);

            Window window = alphaDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setDimAmount(0);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        alphaDialog.show();
    }

    /**
     * Keyboard counterpart of showHandleMenu. Action 10 opens a blank name dialog, 11 resets alpha
     * to 20 and closes the keyboard, and 12 applies the result and refreshes the PC controller
     * view.
     */
    public void showKeyboardMenu() {
        getPresenter().onMenuClick(gameId);
        textInput.show();
        textInput.setKeyListener(action -> {
            switch (action) {
                case 10:
                    showControllerDialog(0, 0, null);
                    break;
                case 11:
                    resetAlpha();
                    ((PlayMenuController) getPresenter()).closeKeyboard();
                    break;
                case 12:
                    ((PlayMenuController) getPresenter()).applyBean();
                    pcController.refresh();
                    break;
            }
        });
    }

    /**
     * Built on the activity the tracker reports. The dialog cannot be cancelled, so its only way
     * out is the button, which posts IndexHolder(10) and finishes this task.
     */
    public void showSwitchClientDialog() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        AlertDialog switchClientTipDialog = DialogUtils.showAlertDialog(activity, activity.getString(R.string.game_switch_client), activity.getString(R.string.know), view -> {
            EventBus.getDefault().post(new IndexHolder(10));
            finishAndRemoveTask();
        });
        switchClientTipDialog.setCanceledOnTouchOutside(false);
        switchClientTipDialog.setCancelable(false);
        switchClientTipDialog.show();
    }

    /**
     * Leaves adjust mode. onState(VISIBLE) shows the overlay again and stores it as visible for
     * reconnect.
     */
    public final void hideAdjustScreen() {
        adjustTip.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        surfaceView.setOperationMode(OperationMode.COMMOMN);
        onState(View.VISIBLE);
    }

    /**
     * Shows the mouse-mode guide for about 4 seconds with a per-second label. It also switches the
     * surface to the given mode: only an exact RELATIVE name gives relative, and anything else
     * gives absolute.
     */
    public final void showMouseGuide(String mp) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_mouse_guide);
        TextView title = dialog.findViewById(R.id.dialog_mouse_title);
        setMouseGuideText(title, dialog, mp);
        dialog.findViewById(R.id.dialog_mouse_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        final TextView time = (TextView) dialog.findViewById(R.id.dialog_mouse_time);
        // Whole-second division rounds down, so the label shows the seconds left without a
        // fraction.
        if (mouseTipTimer == null)
            mouseTipTimer = new CountDownTimer(4000L, 1000L /*每一秒变化一次*/) {

                @Override
                public void onFinish() {
                    TaskHelper.postTask(new Runnable() {
                        @Override
                        public void run() {
                            // Checks that the dialog is still showing and the activity is not
                            // finishing before touching the views, since the timer can outlive
                            // both.
                            if (dialog.isShowing() && !isFinishing()) {
                                time.setText("0s");
                                dialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFunished) {
                    //每隔一秒执行一次
                    TaskHelper.postTask(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing() && !isFinishing())
                                time.setText(millisUntilFunished / 1000 + "s");
                        }
                    });

                }
            };
        mouseTipTimer.start();

        // Clearing the timer on dismiss lets the next showMouseGuide build a fresh one for its own
        // dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mouseTipTimer != null) {
                    mouseTipTimer.cancel();
                    mouseTipTimer = null;
                }
            }
        });
        if (PositionMode.RELATIVE.toString().equals(mp)) {
            surfaceView.setMouseMode(PositionMode.RELATIVE);
        } else {
            surfaceView.setMouseMode(PositionMode.ABSOLUTE);
        }
    }

    public boolean checkKeyAllowed(int keyCode) {
        // The presenter decides whether this key code may reach the game.
        return getPresenter().isMode(keyCode);
    }

    /**
     * Only one name dialog at a time; a null bean becomes one with an empty name. Save and upload
     * both set mode 1, store the current alpha and send the trimmed name through
     * saveControllerName with no dialog, so an empty name gives only a toast. Cancel reopens the
     * panel for the controller type.
     */
    public final void showControllerDialog(int controllerType, int controllerId, MyControllerBean controllerBean) {
        Dialog dialog = controllerDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (controllerBean == null) {
            controllerBean = new MyControllerBean();
            controllerBean.controllerName = "";
        }
        (controllerDialog = new UploadKeyboardDialog(this, controllerBean, UploadKeyboardDialog.MODE_SAVE, new UploadKeyboardDialog.UploadCallback<MyControllerBean>() {
            @Override
            public void onSave(MyControllerBean savedBean) {
                keyboardPanel.setControllerBean(savedBean);
                keyboardPanel.setMode(1);
                controllerDialog = null;
                Prefs.putInt(BaseGamePlayActivity.this, "CURRENT_KEY_ALPHA", alphaPercent);
                saveControllerName(null, savedBean.controllerName.trim(), controllerType, controllerId, () -> {});
            }

            @Override
            public void onUpload(MyControllerBean savedBean) {
                keyboardPanel.setControllerBean(savedBean);
                keyboardPanel.setMode(1);
                controllerDialog = null;
                Prefs.putInt(BaseGamePlayActivity.this, "CURRENT_KEY_ALPHA", alphaPercent);
                saveControllerName(null, savedBean.controllerName.trim(), controllerType, controllerId, null);
            }

            @Override
            public void onCancel() {
                controllerDialog = null;
                if (controllerType == 0) {
                    textInput.show();
                } else if (controllerType == 1) {
                    handleController.showPanel();
                }
            }
        })).show();
    }

    /**
     * Posts a ToggleListener switched on; the recharge dialog uses it when the user cancels a
     * pay-type switch.
     */
    public void postAction() {
        ToggleListener listener = new ToggleListener();
        listener.onToggle(true);
        EventBus.getDefault().post(listener);
    }

    @Override
    public void onConnected() {
        if (keyboardShown) {
            keyboardShown = false;
            keyboardSwitcher.collapse();
        } else {
            keyboardShown = true;
            keyboardSwitcher.expand();
        }
    }

    /**
     * The mode is stored so a reconnect and the mouse guide read relative as the current mode.
     */
    public final void setRelativeMouseMode() {
        Prefs.putString2(this, "mouse_mode", PositionMode.RELATIVE.toString());
        if (surfaceView != null) {
            surfaceView.setMouseMode(PositionMode.RELATIVE);
        }
    }

    /**
     * Shows or hides the casting buttons to match the current screening flag.
     */
    public final void updateScreening() {
        keyboardPanel.showCastingButtons(gamePlayConfig.isScreening());
    }

    @Override
    public void onError(int index) {
        if (gameId == 0) {
            pcController.refresh();
            return;
        }
        switch (index) {
            case 1:
                getPresenter().showKeyboardPanel(gameId);
                break;
            case 2:
                controllerState = new ControllerState();
                controllerState.leftX = 1;
                controllerState.leftY = 0;
                getPresenter().showMenu(gameId);
                break;
        }
    }

    /**
     * Always posts IndexHolder(0). For cloud PC sessions it also clears started and posts
     * IntHolder(2), which this activity's own IntHolder subscriber turns into finish().
     */
    public final void stopGame() {
        EventBus.getDefault().post(new IndexHolder(0));
        if (gameId == 0) {
            started = false;
            IntHolder intHolder = new IntHolder();
            intHolder.setValue(2);
            EventBus.getDefault().post(intHolder);
        }
    }

    /**
     * Hides the floating ball and the keyboard toggle; used for together-play mode 5.
     */
    public final void hideKeyboardPanel() {
        keyboardPanel.hideBall();
        findViewById(R.id.id_keyboard).setVisibility(View.GONE);
    }

    @Override
    public void onDisconnected() {
        adjustTip.setVisibility(View.VISIBLE);
        adjustLayout.setVisibility(View.VISIBLE);
        if (streamSettings.getRemoteRender() == null) {
            // the first adjust keeps the picture as it was, for reset
            streamSettings.setRemoteRender(capturePlayer.getRenderData());
        }
        streamSettings.setLocalRender(capturePlayer.getRenderData());
        surfaceView.setOperationMode(OperationMode.ADJUST);
        onState(View.GONE);
    }

    @Override
    @NonNull
    public PlayMenuController createPresenter() {
        return new PlayMenuController();
    }

    /**
     * Together-play mode 3 shows only the back-to-app control of the overlay.
     */
    public final void showKeyboardPanel() {
        keyboardPanel.showBackAppOnly();
    }

    @Override
    public void onFrame(PositionMode mode) {
        surfaceView.setMouseMode(mode);
        Toast.makeText(this, "\u5207\u6362\u9f20\u6807\u6a21\u5f0f\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
    }

    public boolean handleKeyDispatch(KeyEvent event) {
        // The game gets the key first; only keys it does not consume fall through to the normal
        // activity dispatch.
        if (dispatchKeyToGame(event)) return true;

        return super.dispatchKeyEvent(event);
    }

    public void hideTextInput() {
        if (textInput != null)
            textInput.refresh();
    }

    @Override
    public void onScale(float sensitivity) {
        surfaceView.setMouseSensitivity(sensitivity);
        streamSettings.setScale(sensitivity);
        StreamSettings2.getInstance().setAspectRatio(sensitivity);
    }

    public void showTextInput(KeyBoardModel.KeyBoardTextBean textBean) {
        textInput.inputText(textBean);
    }

    public void stopHandleInput() {
        if (handleController != null) {
            handleController.refreshLayout();
        }
    }

    /**
     * On reconnect with a saved controller, hides the overlay again if it was hidden at
     * disconnect. onState(GONE) stores false, so the flag is written back to true afterwards, and
     * the hidden state is restored only once.
     */
    public void restoreKeyboardVisibility() {
        if (isReconnect) {
            boolean visible = Prefs.getBoolean2(this, "RECONNECT_KEYBOARD_VISIBLE", true);
            if (keyboardType != -1 && keyboardId != -1 && !visible) {
                onState(View.GONE);
                Prefs.putBoolean(this, "RECONNECT_KEYBOARD_VISIBLE", true);
            }
        }
    }

    @Override
    public void onState(int visibility) {
        for (int index = 0; index < keyboardRoot.getChildCount(); index++) {
            View child = keyboardRoot.getChildAt(index);
            if (!(child instanceof YokaCaptureGLSurfaceView)) {
                child.setVisibility(visibility);
            }
        }
        Prefs.putBoolean(this, "RECONNECT_KEYBOARD_VISIBLE", visibility == View.VISIBLE);
    }

    public ConfigPCController getPcController() {
        return pcController;
    }

    @Override
    public void onVisibilityChanged(boolean isDownEvent, int keyCode) {
        Log.e("BaseGamePlayActivity", "keyCode:" + keyCode + ";isDownEvent:" + isDownEvent);

        switch (keyCode) {
            case 0x1111:
                controllerState.leftTrigger = (byte) (isDownEvent ? 0xff : 0);
                break;
            case 0x2222:
                controllerState.rightTrigger = (byte) (isDownEvent ? 0xff : 0);
                break;
            default:
                controllerState.rightX = (short) (isDownEvent ? (controllerState.rightX | (short) keyCode)
                        : (controllerState.rightX & ~(short) keyCode));
                break;
        }

        sendControllerState();
    }

    @Override
    public void onToggle(boolean isDownEvent, int keyCode) {
        Log.e("BaseGamePlayActivity", keyCode + ":" + isDownEvent);

        if (keyCode == 0x2710) {
            capturePlayer.sendMouseButton(isDownEvent, (byte) 0x01);
        } else if (keyCode == 0x2711) {
            capturePlayer.sendMouseButton(isDownEvent, (byte) 0x03);
        } else if (keyCode == 0x2714) {
            capturePlayer.sendMouseButton(isDownEvent, (byte) 0x02);
        } else if (keyCode == 0x2712) {
            capturePlayer.sendMouseScroll((char) 1);
        } else if (keyCode == 0x2713) {
            capturePlayer.sendMouseScroll((char) -1);
        } else {
            capturePlayer.sendKeyboardEvent(keyCode, isDownEvent);
        }
    }

    @Override
    public void onPointerMoved(float x, float y, int keyCode) {
        Log.e("BaseGamePlayActivity", "keyCode:" + keyCode + ";x:" + x + ";y" + y);

        switch (keyCode) {
            case 0x3333:
                controllerState.rightY = (short) (x * 32766);
                controllerState.buttons = (short) (y * 32766);
                break;
            case 0x4444:
                controllerState.extraButtons = (short) (x * 32766);
                controllerState.sequence = (short) (y * 32766);
                break;
        }
        sendControllerState();
    }

    @Override
    public void onKeyBoardEvent(KeyBoardModel.KeyBoardBaseBean event) {
        getPresenter().sendKeyBoard(event);
        textInput.refresh();
    }

    /**
     * Sends the full state each time as an X360 pad, so every field, including ones not changed by
     * this event, reaches the host.
     */
    public final void sendControllerState() {
        capturePlayer.sendControllerInput(true, controllerState.leftX, controllerState.leftY, controllerState.rightX, controllerState.leftTrigger, controllerState.rightTrigger, controllerState.rightY, controllerState.buttons, controllerState.extraButtons, controllerState.sequence, GamepadType.X360);
    }

    /**
     * 设置鼠标弹窗的文字描述和图片
     *
     * @param title   顶部文字
     * @param dialog  弹窗
     * @param pointer 鼠标模式
     */
    public final void setMouseGuideText(TextView title, Dialog dialog, String pointer) {

        // Only the exact ABSOLUTE name counts as touch mode; any other value highlights the
        // pointer guide.
        String pointerStr = "";
        if (pointer.equals(PositionMode.ABSOLUTE.toString())) {
            dialog.findViewById(R.id.id_dialog_mouse_touch_guide).setBackgroundResource(R.mipmap.dialog_mouse_touch_guide_active);
            pointerStr = "触控模式";
        } else {
            dialog.findViewById(R.id.id_dialog_mouse_pointer_guide).setBackgroundResource(R.mipmap.dialog_mouse_pointer_guide_active);
            pointerStr = "指针模式";
        }

        SpannableString spannableString = new SpannableString("您当前使用的是鼠标" + pointerStr);

        // Index 9 is the length of the fixed prefix, so only the mode name is tinted and drawn at
        // 60 px.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#facd89")), 9, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(60), 9, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        title.setText(spannableString);

    }

    @Override
    public void onPause2() {
        stopGame();
    }

    /**
     * Shows a tip dialog only for a code 0 response with data whose id is above 0, and only while
     * the activity is not destroyed. Failures are ignored, and initGamePlay calls this only on a
     * first connect.
     */
    public final void requestTipData() {
        ApiClient.getInstance().getApiService().getTips().enqueue(new Callback<BaseHttpRes<TipRes>>() {
            @Override
            public void onResponse(Call<BaseHttpRes<TipRes>> call, Response<BaseHttpRes<TipRes>> response) {
                BaseHttpRes<TipRes> res = response.body();
                if (null != res && res.getCode() == 0) {
                    if (null != res.getData() && res.getData().getId() > 0) {
                        TipRes data = res.getData();
                        if (!isDestroyed()) {
                            tipDialog = new TipDialog(data);
                            tipDialog.show4(BaseGamePlayActivity.this);
                            // The dismiss listener cancels the tip countdown and drops the
                            // reference, so onDestroy finds nothing left to close.
                            tipDialog.dialog.setOnDismissListener(dialogInterface -> {
                                if (null != tipDialog) {
                                    tipDialog.cancelCountDown();
                                    tipDialog = null;
                                }
                            });
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseHttpRes<TipRes>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onPlayerStatus(PlayerStatus status, PlayerUserInfo userInfo) {
        Log.e("BaseGamePlayActivity", "onYokaPlayerStatusChanged:" + status + ":" + userInfo.desc);
        switch (status) {
            case HANDSHAKE_SUCCESS:

                if (streamSettings.getLocalRender() != null)
                    capturePlayer.setRenderData(streamSettings.getLocalRender());
                break;

            case UNKNOW_ERROR:
            case CONNECT_FAILED:
            case PARAM_ERROR:
            case NETWORK_ERROR:
            case DECODER_ERROR:
                updatePlayState(status, lastProgress);
                break;

            case RECV_FIRST_IDR:
                updatePlayState(PlayerStatus.START, lastProgress);
                break;
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (status == PlayerStatus.NETWORK_ERROR || status == PlayerStatus.PARAM_ERROR || status == PlayerStatus.DECODER_ERROR) {
                    capturePlayer.start(playUrl, null);
                }
                // fall back to tcp when the udp connection cannot be used
                if (status == PlayerStatus.ICE_FAILURE || status == PlayerStatus.UDP_FLOW_LIMIT) {
                    forceTcp = true;
                    applyConfig(gamePlayConfig);
                    capturePlayer.start(playUrl, null);
                }
            }
        }, 1000);

    }

    /**
     * Sends a hardware key to the host and returns true if it was consumed. Soft-keyboard keys
     * outside mode 5 are left to the system. Mouse BACK and MENU become right and middle buttons,
     * and system or virtual hard keys pass through. Other keys go out as scan codes and also reach
     * inputHandler.
     */
    public final boolean dispatchKeyToGame(KeyEvent event) {
        Log.e("BaseGamePlayActivity", "dispatchKeyEvent:" + event.toString());
        boolean emulating = false;
        InputDevice inputDevice = InputDevice.getDevice(event.getDeviceId());
        // Events with no known device are left to the system.
        if (null == inputDevice) return false;
        if (inputDevice.isVirtual() && gamePlayConfig.getTogetherPlayMode() != 5) {

            if (keyboardPanel != null) {
                keyboardPanel.collapseOverlay();
            }

            return false;
        }

        // A device counts as a mouse if its name contains "mouse" in any case or its sources carry
        // flag 8192; on API 26 and up, flag 131072 also counts.
        if (inputDevice.getName().toLowerCase().contains("Mouse".toLowerCase())
                || OtgDeviceManager.getInstance().hasFlags(inputDevice.getSources(), 8192)
        ) {
            emulating = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The last device name, vendor id and sources are written to the "props" preference on
            // every key event.
            Prefs.putString2(BaseGamePlayActivity.this, "props", inputDevice.getName() + ":" + inputDevice.getVendorId() + ":" + inputDevice.getSources());

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (emulating || OtgDeviceManager.getInstance().hasFlags(inputDevice.getSources(), 131072))
                emulating = true;
        }

        // a mouse reports its right button as BACK and its middle button as MENU
        if (emulating && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                capturePlayer.sendMouseButton(true, (byte) 0x03);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                capturePlayer.sendMouseButton(false, (byte) 0x03);
            }
            return true;
        }

        if (emulating && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                capturePlayer.sendMouseButton(true, (byte) 0x02);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                capturePlayer.sendMouseButton(false, (byte) 0x02);
            }
            return true;
        }

        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }

        if (KeyCodeMapper.isSystemKey(event.getKeyCode())) return false;

        // A scan code of 0 means there is no mapping, so no keyboard event is sent, but
        // inputHandler still sees the event.
        int cursorPosition = KeyCodeMapper.toScanCode(event);


        if (event.getAction() == KeyEvent.ACTION_DOWN && cursorPosition != 0) {
            capturePlayer.sendKeyboardEvent(cursorPosition, true);
        } else if (event.getAction() == KeyEvent.ACTION_UP && cursorPosition != 0) {
            capturePlayer.sendKeyboardEvent(cursorPosition, false);
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            inputHandler.onKeyDown(event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            inputHandler.onKeyUp(event);
        }


        // DEL down has already been sent to the host; returning false lets the system handle it
        // too.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Log.e("BaseGamePlayActivity", "dispatchKeyEvent: 返回了false");
            return false;
        }
        return true;
    }

    @Override
    public void onCode(int scaleType) {
        if (scaleType == 1) {
            surfaceView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            surfaceView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        streamSettings.setProtocol(scaleType);
        StreamSettings2.getInstance().setFrameRateType(scaleType);
    }

    /**
     * Builds the whole session once. Order matters: surfaceView is found before applyConfig
     * because buildStreamUrl sets its background, and initPlayer needs the streamSettings that
     * applyConfig creates. The presenter is then set up along with the panels, the overlay for the
     * together-play mode, the restored stats, the guides and the latency helper.
     */
    public void initGamePlay(GamePlayConfigBean config) {
        initialized = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mouseEventSource = new UsbHostController(this);
            mouseEventSource.setListener(new InputListener() {
                @Override
                public void onChar(char scrollDelta) {
                    if (capturePlayer != null) capturePlayer.sendMouseScroll(scrollDelta);
                }

                @Override
                public void onFlag(boolean down, byte button) {
                    if (capturePlayer != null) capturePlayer.sendMouseButton(down, button);
                }

                @Override
                public void onPair(short deltaX, short deltaY) {
                    if (capturePlayer != null) capturePlayer.sendMouseMoveEvent(deltaX, deltaY);
                }
            });
            mouseEventSource.connect();
        }
        // applyConfig needs this view in place, so it has to be found before that call.
        surfaceView = findViewById(R.id.surface_view);
        applyConfig(config);
        initPlayer();
        FrameLayout rootView = findViewById(R.id.id_root_view);
        adjustTip = findViewById(R.id.id_adjust_screen_tip);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.c_2BABE7));
        SpannableString tipText = new SpannableString(getString(R.string.adjust_screen_tip));
        // The tint ranges 7–9 and 17–19 are fixed positions in the adjust_screen_tip string and
        // must move if that text changes.
        tipText.setSpan(span, 7, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipText.setSpan(span1, 17, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        adjustTip.setText(tipText);
        adjustLayout = findViewById(R.id.id_adjust_screen_layout);
        findViewById(R.id.id_adjust_screen_delete).setOnClickListener(this);
        findViewById(R.id.id_adjust_screen_reset).setOnClickListener(this);
        findViewById(R.id.id_adjust_screen_select).setOnClickListener(this);
        VirtualControllerOverlay overlay = new VirtualControllerOverlay(inputHandler, rootView, this);
        keyboardRoot = findViewById(R.id.id_keyboard_root);
        getPresenter().init(this, this, this, keyboardRoot, overlay, streamSettings);
        (textInput = new VirtualKeyboardManager(this, rootView, this)).initPanels();
        (handleController = new FloatingKeyboardManager(this, rootView, this)).setupPanels();
        // Only cloud PC sessions build a controller from the saved handle and key indexes; for
        // games the bean stays null and loadController returns at once.
        MyControllerBean pcControllerBean = null;
        if (gameId == 0) {
            pcController = new ConfigPCController(this, rootView);
            controllerState = new ControllerState();
            controllerState.leftX = 1;
            controllerState.leftY = 0;
            pcControllerBean = new MyControllerBean();
            pcControllerBean.controllerID = streamSettings.getHandleIndex();
            pcControllerBean.controllerType = streamSettings.getKeyIndex();
            Log.e("BaseGamePlayActivity",
                    "controllerID:" + pcControllerBean.controllerID + ";controllerType:" + pcControllerBean.controllerType);
        }
        TextView keyboardView = findViewById(R.id.id_keyboard);
        LinearLayout keyboardsLayout = findViewById(R.id.id_keyboards);
        keyboardView.setOnClickListener(this);
        keyboardsLayout.setOnClickListener(this);
        (keyboardSwitcher = new KeyboardSwitchController(this, rootView, keyboardView, keyboardsLayout)).init();
        (keyboardPanel = new GameOverlay(this, rootView)).bindConfig(streamSettings, 1);
        loadController(pcControllerBean);
        // Mode 3 shows only back-to-app. Modes 1 and 2 match the casting buttons to screening.
        // Mode 4 turns screening off first, mode 5 hides the keyboard panel, and mode 6 hides the
        // casting buttons.
        if (gamePlayConfig.getTogetherPlayMode() == 3) {
            showKeyboardPanel();
        } else if (gamePlayConfig.getTogetherPlayMode() != 1 && gamePlayConfig.getTogetherPlayMode() != 2) {
            if (gamePlayConfig.getTogetherPlayMode() == 4) {
                gamePlayConfig.setScreening(false);
                updateScreening();
            } else if (gamePlayConfig.getTogetherPlayMode() == 5) {
                hideKeyboardPanel();
            } else if (gamePlayConfig.getTogetherPlayMode() == 6) {
                keyboardPanel.hideCastingButtons();
            }
        } else {
            updateScreening();
        }
        EventBus.getDefault().post(new IndexHolder(3));
        pendingStats = new StreamStatMonitor(300);
        String savedMonitoring = Prefs.getString2(this, "sp_stream_monitoring", "");
        if (!TextUtils.isEmpty(savedMonitoring)) {
            StreamMonitoringBean monitoringBean = new Gson().fromJson(savedMonitoring, StreamMonitoringBean.class);
            // Saved stats are reused only when their tid matches the current "t_id"; otherwise a
            // new 600-sample window starts.
            if (monitoringBean.getTid().equals(Prefs.getString2(this, "t_id", ""))) {
                streamStats = new StreamStatMonitor(monitoringBean, 600);
            } else {
                streamStats = new StreamStatMonitor(600);
            }
        } else {
            streamStats = new StreamStatMonitor(600);
        }
        // Posted sticky so screens that subscribe later still get the current stats.
        EventBus.getDefault().postSticky(new StreamMonitorHolder(streamStats.getStats()));
        if (OtgDeviceManager.getInstance().hasMouse()) {
            setRelativeMouseMode();
        }
        // The six-step use guide appears once per install and sets isGuide. Every later first
        // connect shows the mouse guide, and reconnects skip both.
        if (Prefs.getBoolean2(this, "isGuide", false)) {
            String mouseMode = Prefs.getString2(this, "mouse_mode", PositionMode.RELATIVE.toString());
            if (!isReconnect) {
                showMouseGuide(mouseMode);
            }
        } else {
            showUseGuide();
            Prefs.putBoolean(this, "isGuide", true);
        }
        if (isReconnect) {
            String mouseMode = Prefs.getString2(this, "mouse_mode", PositionMode.RELATIVE.toString());
            if (PositionMode.RELATIVE.toString().equals(mouseMode)) {
                surfaceView.setMouseMode(PositionMode.RELATIVE);
            } else {
                surfaceView.setMouseMode(PositionMode.ABSOLUTE);
            }
        }
        // The controller from the config is reloaded when its id is above 0, so a reconnect comes
        // back with the same controller.
        if (keyboardId > 0) {
            MyControllerBean reconnectBean = new MyControllerBean();
            reconnectBean.controllerID = keyboardId;
            reconnectBean.controllerName = "";
            reconnectBean.controllerType = keyboardType;
            loadController(reconnectBean);
        }
        if (!isReconnect) {
            requestTipData();
        }
        latencyMonitor = new JitterTipHelper(this, rootView, isReconnect);
    }

    @Override
    public void onPlayerReport(ReportType reportType, JSONObject object) {
        LogUtils.logDebug("onYokaPlayerStatisticsMsg", reportType + "-----" + object.toString());
        try {
            if (object.has("ReportType")) {
                String typeName = object.getString("ReportType");
                int typeIndex = -1;
                switch (typeName) {
                    case "ClientConnect":
                        typeIndex = 1;
                        break;
                    case "CliPeriodReport":
                        typeIndex = 3;
                        break;
                    case "ClientSummary":
                        typeIndex = 4;
                        break;
                    case "ClientDisconnect":
                        typeIndex = 2;
                        break;
                    case "ClientStart":
                        typeIndex = 0;
                        break;
                    default:
                        break;
                }
                String eventId;
                String eventName;
                switch (typeIndex) {
                    case 0:
                        eventId = "mobile_zjqd";
                        eventName = "\u542f\u52a8\u53c2\u6570";
                        break;
                    case 1:
                        eventId = "mobile_zjlj";
                        eventName = "\u8fde\u63a5\u5efa\u7acb";
                        break;
                    case 2:
                        eventId = "mobile_ljsb";
                        eventName = "\u8fde\u63a5\u4e2d\u65ad/\u9ed1\u5c4f";
                        break;
                    case 3:
                        eventName = "\u8d28\u91cf\u5b9a\u65f6";
                        // Average jitter is cut to an int. The latency tip sees it only when the
                        // network tip level is above 1, while both stats windows always record it
                        // with lastProgress.
                        int jitter = (int) object.getJSONObject("ReportData").getDouble("JitterAvg");
                        if (streamSettings.getNetworkTipLevel() > 1) {
                            latencyMonitor.onDelayMeasured(jitter);
                        }
                        pendingStats.recordSample(lastProgress, jitter);
                        streamStats.recordSample(lastProgress, jitter);
                        // a filled short window replaces the long one
                        if (pendingStats.isThresholdReached()) {
                            streamStats = pendingStats;
                            pendingStats = new StreamStatMonitor(300);
                        }
                        EventBus.getDefault().postSticky(new StreamMonitorHolder(streamStats.getStats()));
                        eventId = "mobile_zlds";
                        break;
                    case 4:
                        eventId = "mobile_jsbg";
                        eventName = "\u7ed3\u675f\u62a5\u544a";
                        break;
                    default:
                        eventId = "";
                        eventName = "";
                        break;
                }
                Map<String, String> params = new HashMap<>();
                JSONObject reportData = object.getJSONObject("ReportData");
                Iterator<String> keys = reportData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, "" + reportData.get(key));
                }
                params.put("tid", Prefs.getString2(this, "t_id", ""));
                params.put("UserId", String.valueOf(Prefs.getLong2(this, "user_id", 0)));
                // Only period reports carry transmit_mode, and only when a mode is set.
                if (TextUtils.equals(eventId, "mobile_zlds") && !TextUtils.isEmpty(transmitMode)) {
                    params.put("transmit_mode", transmitMode);
                }
                BaseSdk.onEvent(this, eventId, eventName, new HashMap<String, Object>(params));
                LogUtils.logInfo("report", params.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the six-step guide. The floating ball is hidden and the mask shown, and each image's
     * click, handled in onClick, hides it and shows the next one.
     */
    public final void showUseGuide() {
        keyboardPanel.setBallExpandVisibility(View.GONE);
        (maskLayout = findViewById(R.id.id_mask)).setVisibility(View.VISIBLE);
        guideImage1 = findViewById(R.id.id_use_guide_1);
        guideImage2 = findViewById(R.id.id_use_guide_2);
        guideImage3 = findViewById(R.id.id_use_guide_3);
        guideImage4 = findViewById(R.id.id_use_guide_4);
        guideImage5 = findViewById(R.id.id_use_guide_5);
        guideImage6 = findViewById(R.id.id_use_guide_6);
        guideImage1.setOnClickListener(this);
        guideImage2.setOnClickListener(this);
        guideImage3.setOnClickListener(this);
        guideImage4.setOnClickListener(this);
        guideImage5.setOnClickListener(this);
        guideImage6.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_keyboard) {
            if (keyboardShown) {
                keyboardShown = false;
                keyboardSwitcher.collapse();
            } else {
                keyboardShown = true;
                keyboardSwitcher.expand();
            }
        } else if (id == R.id.id_adjust_screen_delete) {
            capturePlayer.setRenderData(streamSettings.getLocalRender());
            hideAdjustScreen();
        } else if (id == R.id.id_adjust_screen_reset) {
            capturePlayer.setRenderData(streamSettings.getRemoteRender());
            streamSettings.setLocalRender(streamSettings.getRemoteRender());
        } else if (id == R.id.id_adjust_screen_select) {
            hideAdjustScreen();
            streamSettings.setLocalRender(capturePlayer.getRenderData());
        } else if (id == R.id.id_use_guide_1) {
            guideImage1.setVisibility(View.GONE);
            guideImage2.setVisibility(View.VISIBLE);
        } else if (id == R.id.id_use_guide_2) {
            guideImage2.setVisibility(View.GONE);
            guideImage3.setVisibility(View.VISIBLE);
        } else if (id == R.id.id_use_guide_3) {
            guideImage3.setVisibility(View.GONE);
            guideImage4.setVisibility(View.VISIBLE);
        } else if (id == R.id.id_use_guide_4) {
            guideImage4.setVisibility(View.GONE);
            guideImage5.setVisibility(View.VISIBLE);
        } else if (id == R.id.id_use_guide_5) {
            guideImage5.setVisibility(View.GONE);
            guideImage6.setVisibility(View.VISIBLE);
        } else if (id == R.id.id_use_guide_6) {
            // The last guide step removes the mask and brings the floating ball back.
            guideImage6.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
            keyboardPanel.setBallExpandVisibility(View.VISIBLE);
        } else if (id == R.id.id_keyboards) {
            keyboardShown = false;
            keyboardSwitcher.collapse();
            keyboardPanel.showKeyboardList();
        }
    }

    @Subscribe
    public void onCloudPcStatusTypeEvent(IntHolder holder) {
        holder.getValue();
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IntField event) {
        int seconds = event.value;
        if (keyboardPanel != null) {
            keyboardPanel.setConnectTime(TimeFormatter.INSTANCE.formatHoursMinutes(seconds / 60));
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        LogUtils.logInfo("BaseGamePlayActivity", "onGenericMotionEvent==" + event.toString());
        if (inputHandler != null && inputHandler.handleMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectionScreenControllEvent(ScreenControlEvent event) {
        gamePlayConfig.setTogetherPlayMode(event.getPlayMode());
        onProjectionScreenEvent(new BooleanHolder(event.isScreening()));
        keyboardPanel.showCastingButtons(event.isScreening());
        LogUtil.logInfo(event.toString());
        LogUtil.logInfo(gamePlayConfig.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectionScreenEvent(BooleanHolder event) {
        gamePlayConfig.setScreening(event.getFlag());
        onResume2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 145 && grantResults.length > 0) {
            if (grantResults[0] == -1) {
                new HintDialogHelper(new HintDialogBean("\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650",
                        "\u6388\u6743\u9ea6\u514b\u98ce\u6743\u9650\u5e76\u4e8e\u201c\u529f\u80fd\u8bbe\u7f6e\u201d-\u201c\u5176\u4ed6\u8bbe\u7f6e\u201d\u5f00\u542f\u8bed\u97f3\u5f00\u9ed1\u540e\uff0c\u53ef\u901a\u8fc7\u624b\u673a\u9ea6\u514b\u98ce\u5c06\u8bed\u97f3\u4f20\u81f3\u4e91\u7535\u8111\u5185\u3002"),
                        view -> {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }).show2(this);
            } else {
                Prefs.putBoolean(this, "voice_on_black", true);
                keyboardPanel.refreshPictureDialog(true);
            }
        }
    }

    @Override
    public void onCancel2() {
        Toast.makeText(this, "\u81ea\u5b9a\u4e49\u624b\u67c4\u4fdd\u5b58\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies session values into the fields and stream settings, then builds the URL.
     * streamSettings is created once and updated on later calls. A config without game IP info
     * finishes the task and returns before the URL is built.
     */
    public void applyConfig(GamePlayConfigBean config) {
        gamePlayConfig = config;
        isReconnect = config.isReconnect();
        if (streamSettings == null) {
            streamSettings = new StreamSettings(gamePlayConfig.getAreaName(), gamePlayConfig.getmId(), gamePlayConfig.getGameInfo(), isReconnect);
        } else {
            streamSettings.setRoomId(gamePlayConfig.getAreaName());
            streamSettings.setOwnerId(gamePlayConfig.getmId());
            streamSettings.setExtraParams(gamePlayConfig.getGameInfo());
        }
        if (!isReconnect) {
            Prefs.putBoolean(this, "voice_on_black", false);
        }
        streamSettings.setToken(gamePlayConfig.getLanIp());
        streamSettings.setServerAddress(gamePlayConfig.getConnectTime());
        gameId = gamePlayConfig.getGameId();
        keyboardId = gamePlayConfig.getKeyboard();
        keyboardType = gamePlayConfig.getKeyboardType();
        if ((gameIpInfo = gamePlayConfig.getGameIpInfo()) == null) {
            finishAndRemoveTask();
            return;
        }
        String configTransmitMode = gamePlayConfig.getTransmitMode();
        // TYPE_NAMES is a static map, so writing entry 1 here also changes what buildStreamUrl
        // reads in other instances.
        if (forceTcp) {
            StreamSettings.TYPE_NAMES.put(1, "tcp");
        } else {
            StreamSettings.TYPE_NAMES.put(1, configTransmitMode);
        }
        playMode = config.getPlayMode();
        buildStreamUrl();
    }

    @Override
    public void onTimestamp(long timestamp) {
        if (gameId == 0) {
            IntHolder intHolder = new IntHolder();
            intHolder.setValue(1);
            EventBus.getDefault().post(intHolder);
        } else {
            RetrofitClient.INSTANCE.createService(GameApi.class).reportGame(gameId).enqueue(new Callback<HttpResBean<Object>>() {
                @Override
                public void onResponse(Call<HttpResBean<Object>> call, Response<HttpResBean<Object>> response) {
                }

                @Override
                public void onFailure(Call<HttpResBean<Object>> call, Throwable t) {
                }
            });
            if (streamSettings.getRemoteRender() != null) {
                capturePlayer.setRenderData(streamSettings.getRemoteRender());
                streamSettings.setLocalRender(streamSettings.getRemoteRender());
            }
        }
    }

    /**
     * Creates the capture player, listens to it, and builds the input handler around it. It also
     * installs the idle check, binds the player to the surface with the saved sensitivity, asks
     * for pointer capture after 500 ms and turns on stats.
     */
    public final void initPlayer() {
        capturePlayer = new YokaCapturePlayer();
        capturePlayer.setYokaPlayerListener(this);
        inputHandler = new ControllerListener(this, capturePlayer);

        // idle check: after 60 units without input ask the user, then stop after a countdown
        capturePlayer.setUserOperationListener(60000, new TickListener() {
            public Runnable countdownTask;
            public int countdown = 60;

            @Override
            public void onTick(long interval) {

                // At interval 60 a fixed dialog counts down from 360, one step per second. Cancel
                // resets the player's idle check, and confirm stops the game at once. Reaching 0
                // closes the dialog, stops the game and sets switchTipNeeded for the duration
                // dialog.
                if (interval == 60L) {
                    countdown = 360;

                    View countdownView = LayoutInflater.from(BaseGamePlayActivity.this).inflate(R.layout.dialog_game_background, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(BaseGamePlayActivity.this).create();
                    alertDialog.setView(countdownView);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    TextView cancelTxt = countdownView.findViewById(R.id.id_cancel);
                    cancelTxt.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        requestPointerCapture();
                        capturePlayer.resetUserOperationCheck();

                        // Removing the pending task stops the countdown, so it can no longer call
                        // stopGame after the user has chosen.
                        mainHandler.removeCallbacks(countdownTask);
                        countdownTask = null;
                    });

                    TextView submitTxt = countdownView.findViewById(R.id.id_confirm);
                    submitTxt.setText(getString(R.string.stop_game, countdown));
                    submitTxt.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        requestPointerCapture();
                        stopGame();

                        mainHandler.removeCallbacks(countdownTask);
                        countdownTask = null;
                    });

                    alertDialog.show();

                    countdownTask = () -> {
                        submitTxt.setText(getString(R.string.stop_game, --countdown));
                        if (countdown == 0) {
                            mainHandler.removeCallbacks(countdownTask);
                            countdownTask = null;
                            requestPointerCapture();
                            if (alertDialog.isShowing() && !BaseGamePlayActivity.this.isFinishing()) {
                                alertDialog.dismiss();
                            }
                            stopGame();
                            switchTipNeeded = true;
                            requestPointerCapture();
                        } else {
                            mainHandler.postDelayed(countdownTask, 1000);
                        }
                    };
                    mainHandler.postDelayed(countdownTask, 1000);
                }
            }
        });

        surfaceView.setRender(capturePlayer);
        surfaceView.setMouseSensitivity(streamSettings.getScale());
        // Focus without the default highlight lets the surface take pointer capture on API 26 and
        // up without drawing a focus frame over the video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            surfaceView.setFocusable(true);
            surfaceView.setDefaultFocusHighlightEnabled(false);
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    surfaceView.requestPointerCapture();
                }
            }
        }, 500);
        capturePlayer.setEnabledStats(true);
    }

    @Override
    public void onResume2() {
        if (!initialized) return;

        // 添加延时
        delayHandler.postDelayed(() -> {
            buildStreamUrl();
            capturePlayer.start(playUrl, null);
        }, 500);
    }

    /**
     * True when the keyboard root holds any view other than the video surface.
     */
    public boolean hasNonSurfaceChild() {
        if (keyboardRoot != null) {
            for (int index = 0; index < keyboardRoot.getChildCount(); index++) {
                if (!(keyboardRoot.getChildAt(index) instanceof YokaCaptureGLSurfaceView))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onOptionChanged(OptionKind kind, boolean show) {
        LogUtils.logInfo("onYokaPlayerKeyboardEvent", kind.toString() + "--" + show);
        mainHandler.post(() -> {
            // a connected hardware keyboard makes the soft one unnecessary
            if (OtgDeviceManager.getInstance().isSingleDeviceOfType(257)) {
                return;
            }
            if (gamePlayConfig.getTogetherPlayMode() == 5) {
                KeyboardUtils.showSoftInput(this);
            } else {
                keyboardShown = true;
                keyboardSwitcher.expand();
            }
        });
    }

    /**
     * True unless an overlay child is GONE; an empty or missing root counts as all visible.
     */
    public boolean allChildrenVisible() {
        if (keyboardRoot != null) {
            View child;
            for (int index = 0; index < keyboardRoot.getChildCount(); index++) {
                child = keyboardRoot.getChildAt(index);
                if (!(child instanceof YokaCaptureGLSurfaceView) && child.getVisibility() == View.GONE)
                    return false;
            }
        }

        return true;
    }

    @Override
    public void onHandleUpdate(HandleModel.HandleBean handleBean) {
        if (handleBean != null) {
            HandleModel.HandleListBean handleListBean = handleBean.handleListBean;
            if (handleListBean != null) {
                List<HandleModel.DirectionBean> directionList = handleListBean.directionList;
                if (directionList != null && directionList.size() > 0) {
                    getPresenter().sendHandle(gameId, handleBean);
                    return;
                }
                List<HandleModel.RockerBean> rockerList = handleBean.handleListBean.rockerList;
                if (rockerList != null && rockerList.size() > 0) {
                    getPresenter().sendHandle(gameId, handleBean);
                    return;
                }
                List<HandleModel.KeyBean> keyList = handleBean.handleListBean.keyList;
                if (keyList != null && keyList.size() > 0) {
                    getPresenter().sendHandle(gameId, handleBean);
                    return;
                }
            }
        }
        getPresenter().startPlayAction(gameId);
    }

    @Override
    public void onClose() {
        int frameRate;
        if (streamSettings.getFrameRateParams().indexOf("60") == -1) {
            frameRate = 30;
        } else {
            frameRate = 60;
        }

        String[] bitRates = streamSettings.getBitrateParams().split("=");
        float quality = 8.0f;
        try {
            quality = Float.valueOf(bitRates[bitRates.length - 1]);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
        }
        float newQuality = quality;
        LogUtils.logInfo("justQualityFps", "resolution=" + streamSettings.getResolutionParams() + "quality=" + newQuality + " fps=" + frameRate);
        // Skips the first 3 characters and splits on 'x', so text ending in "1280x720" gives width
        // 1280 and height 720.
        String[] size = streamSettings.getResolutionParams().substring(3).split("x");
        capturePlayer.sendUpdateVideoProp(newQuality, Integer.valueOf(size[0]), Integer.valueOf(size[1]), frameRate);
    }

    @Override
    public void onErrorCode(int errorCode) {
        mainHandler.post(() -> keyboardPanel.setDelayText(errorCode));

        if (errorCode > 0) {
            updatePlayState(playState, errorCode);
        }
    }

    @Subscribe
    public void onEvent(LabelSource labelSource) {
        Toast.makeText(this, labelSource.getLabel(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRechargerRemindModel bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        if (!Prefs.getString2(this, "t_id", "").equals(bean.mData.tid)) {
            return;
        }

        LogUtils.logInfo("onMessage", "时间不足 收到");
        long time = bean.mData.remainTime / 60;
        if (bean.mData.remainTime == 0) {
            remainTimeOver = true;
            stopGame();
        } else {
            if (bean.mData.configId == 3) {
                Toast.makeText(this, getString(R.string.remain_time_tip, time), Toast.LENGTH_LONG).show();
            } else {
                String tip, cancel, sure;
                if (!bean.mData.canSwitch) {
                    tip = getString(R.string.remain_time_tip_recharge, time);
                    cancel = getString(R.string.cancel);
                    sure = getString(R.string.recharge);
                } else {
                    // Pay type 1 and 3 have names; any other type leaves the name empty in the
                    // message.
                    String type = "";
                    if (bean.mData.payType == 1) {
                        type = getString(R.string.money_name);
                    } else if (bean.mData.payType == 3) {
                        type = getString(R.string.charge_card);
                    }
                    tip = getString(R.string.remain_time_switch_paytype, type);
                    cancel = "取消切换";
                    sure = "确定";
                }
                DialogUtils.showConfirmDialog(this, tip, sure, cancel, null,
                        view -> {
                            if (!bean.mData.canSwitch) {
                                goToBuy();
                            } else {
                                requestPointerCapture();
                            }
                        },
                        view -> {
                            if (!bean.mData.canSwitch) {
                                requestPointerCapture();
                            } else {
                                postAction();
                            }
                        }
                ).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Condition condition) {
        if (condition.test()) {
            Toast.makeText(this, "下载存档成功!", Toast.LENGTH_LONG).show();
        } else {
            DialogUtils.showAlertDialog(this, "存档加载失败，请从悬浮球断开连接，重新连接云电脑启动游戏!", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }
            ).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Marker marker) {
        showSwitchClientDialog();
        capturePlayer.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameDurationModel socketGameDurationModel) {
        StringBuilder tip = new StringBuilder();
        if (switchTipNeeded) {
            tip.append(getString(R.string.switch_game_tip));
        }
        if (remainTimeOver) {
            tip.append(getString(R.string.remain_time_over));
        }
        tip.append("\n你本次玩了 " + DurationFormatter.INSTANCE.formatDuration(socketGameDurationModel.data.gameDuration));
        AlertDialog switchClientTipDialog = DialogUtils.showAlertDialog(this, tip.toString(), getString(R.string.know), view -> {
            finishAndRemoveTask();
        });
        switchClientTipDialog.setCanceledOnTouchOutside(false);
        switchClientTipDialog.setCancelable(false);
        switchClientTipDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectInfoEvent(ConnectInfoEvent connectInfo) {

    }

    @Override
    public void onVideoStats(VideoStats videoStats) {

    }
}
