/*
 * Floating in-game control ball and its settings menu, laid over the game view. The layout is
 * inflated into the given parent by bindConfig, and every menu view routes taps to the single
 * onClick switch. The ball moves through three states in setBallState and applyBallState: 1 is
 * expanded with the settings panel open, 2 is collapsed, and 3 is shrunk to a small icon. Entering
 * state 2 starts a 2-second timer that moves the ball to state 3, and any other state cancels a
 * pending timer. Most actions are passed to the hosting activity through GamePlayListener or
 * BaseGamePlayActivity casts, or posted on EventBus, and the shared StreamSettings carries render
 * and pointer modes.
 */
package app.gameplay.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.bean.HintDialogBean;
import com.calnelor.cloudgame.bean.StreamInfoBean;
import com.calnelor.cloudgame.bean.SystemMonitoringBean;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.MyControllerFragment;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.dialog.HintDialogHelper;
import app.dialog.MoreSettingDialog;
import app.dialog.SystemMonitorDialog;
import app.gameplay.keyboard.model.BooleanHolder;
import app.gameplay.keyboard.model.IndexHolder;
import app.gameplay.keyboard.model.Label;
import app.stats.ResourceUtils;
import app.task.TaskHelper;
import app.util.Prefs;
import lib.player.core.view.PositionMode;

import org.greenrobot.eventbus.EventBus;

public class GameOverlay implements View.OnClickListener {

    public final Context context;
    public final FrameLayout parent;
    public View rootView;
    public MyControllerBean controllerBean;
    /**
     * A value of -1 means no controller mode has been chosen; the popup's edit-key entry does
     * nothing but dismiss until setMode stores a different value.
     */
    public int mode = -1;
    public StreamSettings config;
    public MoreSettingDialog dialog;
    /**
     * Pending runnable that moves the ball to state 3, or null when no shrink is scheduled; it
     * clears itself after it runs.
     */
    public Runnable shrinkTask;
    public boolean flag;
    /**
     * Tracks whether the menu is open so toggleExpanded can flip it; collapseOverlay resets it so
     * the next logo tap expands again.
     */
    public boolean expanded;
    public RelativeLayout ballLayout;
    /**
     * Passed to onTimestamp when a restart is confirmed; nothing in this class changes it from 0.
     */
    public long lastClickTime = 0L;

    public GameOverlay(Context context, FrameLayout parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * Searches rootView, which is only set by inflateSettingLayout, so any call before bindConfig
     * throws a NullPointerException.
     */
    public final View findChild(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Opens the key popup beside the key-handle button. Each entry collapses the menu, hands its
     * action to the activity, and dismisses the popup. The context must be a BaseGamePlayActivity,
     * or the casts throw.
     */
    public final void showKeyboardPopup() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_show_hide_keyboard, null);
        // -2 is WRAP_CONTENT for both sides, and the true flag makes the popup focusable so taps
        // outside it close it.
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setOutsideTouchable(true);
        View hideKeyView = popupView.findViewById(R.id.tv_hide_key);
        // The hide and edit entries appear only while the activity has children other than the
        // surface, since with no keys there is nothing to hide or edit.
        hideKeyView.setVisibility(((BaseGamePlayActivity) this.context).hasNonSurfaceChild() ? View.VISIBLE : View.GONE);
        View editKeyView = popupView.findViewById(R.id.tv_edit_key);
        editKeyView.setVisibility(((BaseGamePlayActivity) this.context).hasNonSurfaceChild() ? View.VISIBLE : View.GONE);
        TextView visibilityText = (TextView) popupView.findViewById(R.id.tv_hide_key);
        // hideKeyView is reused here, so the listener set below on it belongs to the
        // config-keyboard entry and not to the hide entry.
        hideKeyView = popupView.findViewById(R.id.id_config_keyboard_text);
        visibilityText.setText(((BaseGamePlayActivity) this.context).allChildrenVisible() ? R.string.hide_key : R.string.show_key);
        int[] xy = new int[2];
        findChild(R.id.layout_key_handle).getLocationOnScreen(xy);
        // Measuring with unspecified specs (0) gives the popup's wrapped size before it is shown,
        // which the position math needs.
        popupView.measure(0, 0);
        // Places the popup 20dp left of the handle and centres it on a 32dp row at the handle's
        // top. Example: a handle at (1000, 400) with a 300x200 px popup at density 2 gives x =
        // 1000 - 300 - 40 = 660 and y = 400 - 100 + 32 = 332.
        popupWindow.showAtLocation(findChild(R.id.layout_key_handle), 0, (xy[0] - popupView.getMeasuredWidth()) - SizeUtils.dp2px(20.0f), (xy[1] - (popupView.getMeasuredHeight() / 2)) + (SizeUtils.dp2px(32.0f) / 2));

        // Config-keyboard entry: does the same as openKeyboardConfig, but without the
        // GamePlayListener check.
        hideKeyView.setOnClickListener(v -> {
            ((GamePlayListener) this.context).onError(this.config.getRenderMode());
            collapseOverlay();
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_create_key).setOnClickListener(v -> {
            collapseOverlay();
            ((BaseGamePlayActivity) this.context).showKeyboardMenu();
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.id_select_handle).setOnClickListener(v -> {
            collapseOverlay();
            ((BaseGamePlayActivity) this.context).showHandleMenu();
            popupWindow.dismiss();
        });

        // Flips the key visibility. If all children are visible now, allVisible is false, so the
        // label becomes show_key and onState receives 8 (View.GONE). Otherwise the label becomes
        // hide_key and onState receives 0 (View.VISIBLE).
        popupView.findViewById(R.id.tv_hide_key).setOnClickListener(v -> {
            boolean allVisible = !((BaseGamePlayActivity) this.context).allChildrenVisible();
            ((TextView) popupView.findViewById(R.id.tv_hide_key)).setText(allVisible ? R.string.hide_key : R.string.show_key);
            collapseOverlay();
            ((GamePlayListener) this.context).onState(allVisible ? 0 : 8);
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_edit_key).setOnClickListener(v -> {
            // Needs both a bean from setControllerBean and a mode from setMode; if either is
            // missing, the tap only closes the popup.
            if (this.controllerBean != null && this.mode != -1) {
                collapseOverlay();
                ((BaseGamePlayActivity) this.context).onControllerSelected(this.controllerBean, this.mode);
            }
            popupWindow.dismiss();
        });
    }

    /**
     * The "my controllers" list of saved and shared layouts, over the game.
     */
    public void showKeyboardList() {
        // Moving to state 2 closes the panel and starts the shrink timer while the fragment covers
        // the game.
        collapseOverlay();
        new MyControllerFragment().show(((BaseGamePlayActivity) this.context).getSupportFragmentManager(), "my_controllers");
    }

    public void openKeyboardConfig() {
        // If the context does not implement GamePlayListener, nothing happens and the menu stays
        // open.
        if (this.context instanceof GamePlayListener) {
            ((GamePlayListener) this.context).onError(this.config.getRenderMode());
            collapseOverlay();
        }
    }

    public final void showPictureDialog() {
        // Keeps one settings dialog at a time. A new one is built only when none is showing, so it
        // always picks up the current config and flag.
        if (this.dialog == null || !this.dialog.isShowing()) {
            MoreSettingDialog moreSettingDialog = new MoreSettingDialog(this.context, this.config, this.flag);
            this.dialog = moreSettingDialog;
            moreSettingDialog.show();
        }
    }


    public final void showMouseDescription(final AlertDialog parentDialog, final String currentMode) {
        // hide rather than dismiss keeps the mode dialog alive so it can be shown again when the
        // description closes.
        parentDialog.hide(); // 隐藏主对话框

        // Only the RELATIVE mode string picks the pointer description; any other string, ABSOLUTE
        // included, shows the touch description.
        int layoutId = currentMode.equals(PositionMode.RELATIVE.toString()) ?
                R.layout.dialog_mouse_pointer_description :
                R.layout.dialog_mouse_touch_description;

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog descDialog = builder.create();
        descDialog.setView(view);
        descDialog.show(); // 显示说明对话框

        view.findViewById(R.id.id_close_dialog).setOnClickListener(v -> {
            descDialog.dismiss();
            parentDialog.show(); // 恢复主对话框
        });

        // Any dismissal, including back or outside taps, brings the mode dialog back, not only the
        // close button.
        descDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                parentDialog.show();
            }
        });
    }

    public final void onMouseDescriptionChoice(AlertDialog dialog, String currentMode, String choice) {
        // Maps the tapped help icon to a mode string: "touch" maps to ABSOLUTE and so shows the
        // touch description; anything else shows the pointer one.
        showMouseDescription(dialog, "touch".equals(choice) ?
                PositionMode.ABSOLUTE.toString() :
                PositionMode.RELATIVE.toString());
    }

    public final void showMouseModeDialog() {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_mouse_mode, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(dialogView);
        // Not cancelable, so back and outside taps do not close it; only the close button or a
        // mode choice dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        dialogView.findViewById(R.id.id_close_dialog).setOnClickListener(v -> alertDialog.dismiss());

        TextView touchText = (TextView) dialogView.findViewById(R.id.id_mouse_mode_touch);
        TextView pointerText = (TextView) dialogView.findViewById(R.id.id_mouse_mode_pointer);


        View touchHelp = dialogView.findViewById(R.id.id_mouse_touch_help);
        View pointerHelp = dialogView.findViewById(R.id.id_mouse_pointer_help);

        // The stored mode string, or RELATIVE when nothing was saved yet.
        final String currentMode = Prefs.getString2(context, "mouse_mode",
                PositionMode.RELATIVE.toString());

        // Passing a null dialog only paints the buttons and writes config and prefs; it neither
        // notifies the listener nor dismisses the dialog.
        applyMouseMode(null, touchText, pointerText, currentMode);

        // One listener for all four views, told apart by view id; the two help icons open
        // descriptions and the two mode buttons apply a mode.
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.id_mouse_mode_pointer) {
                updateMouseMode(alertDialog, touchText, pointerText, currentMode, "pointer");
            } else if (id == R.id.id_mouse_mode_touch) {
                updateMouseMode(alertDialog, touchText, pointerText, currentMode, "touch");
            } else if (id == R.id.id_mouse_pointer_help) {
                onMouseDescriptionChoice(alertDialog, currentMode, "pointer");
            } else if (id == R.id.id_mouse_touch_help) {
                onMouseDescriptionChoice(alertDialog, currentMode, "touch");
            }
        };

        pointerText.setOnClickListener(listener);
        touchText.setOnClickListener(listener);
        pointerHelp.setOnClickListener(listener);
        touchHelp.setOnClickListener(listener);
    }

    public final void applyMouseMode(final AlertDialog alertDialog,
                                     final TextView touchText,
                                     final TextView pointerText,
                                     final String choice) {

        // choice must be a PositionMode string. Anything other than ABSOLUTE's string, including
        // an unknown value, is treated as RELATIVE for the backgrounds and config.
        if (choice.equals(PositionMode.ABSOLUTE.toString())) {
            touchText.setBackgroundResource(R.mipmap.mouse_touch_active);
            pointerText.setBackgroundResource(R.mipmap.mouse_pointer);
            config.setPositionMode(PositionMode.ABSOLUTE);
        } else {
            touchText.setBackgroundResource(R.mipmap.mouse_touch_unactive);
            pointerText.setBackgroundResource(R.mipmap.mouse_pointer_active);
            config.setPositionMode(PositionMode.RELATIVE);
        }
        // The raw choice string is saved, so the next showMouseModeDialog reads back exactly what
        // was passed here.
        Prefs.putString2(context, "mouse_mode", choice);
        if (context instanceof GamePlayListener) {
            // The listener hears of the new mode only on a real user choice, where the dialog is
            // non-null; the first paint stays silent.
            if (alertDialog != null) {
                ((GamePlayListener) context).onFrame(config.getPositionMode());
                alertDialog.dismiss();
            }
        }
    }

    public final void updateMouseMode(final AlertDialog alertDialog,
                                      final TextView touchText,
                                      final TextView pointerText,
                                      final String currentMode,
                                      final String choice) {
        // "touch" selects ABSOLUTE; any other choice, "pointer" included, selects RELATIVE.
        applyMouseMode(alertDialog, touchText, pointerText, choice.equals("touch") ?
                PositionMode.ABSOLUTE.toString() :
                PositionMode.RELATIVE.toString());
    }

    public final void showRestartDialog() {
        // On confirm, forwards lastClickTime to the activity's onTimestamp; cancelling does
        // nothing.
        new HintDialogHelper(new HintDialogBean(
                "是否确认重启？",
                "重启后本机数据将丢失"
        ), view -> {
            if (context instanceof GamePlayListener) {
                ((GamePlayListener) context).onTimestamp(lastClickTime);
            }
        }).show2(context);
    }

    public final void showExitDialog() {
        // On confirm, calls onPause2 on the activity; nothing happens unless the context
        // implements GamePlayListener.
        new HintDialogHelper(new HintDialogBean(
                "是否确认下机？",
                "请正常退出游戏后再下机",
                "下机后将会断开连接并停止计费，" +
                        "\n下次连接需重新排队。"
        ), view -> {
            if (context instanceof GamePlayListener) {
                ((GamePlayListener) context).onPause2();
            }
        }).show2(context);
    }

    public void startShrinkTimer() {
        // Builds the runnable only when none exists; an existing one is reused and posted again,
        // so every call sets a fresh 2000 ms delay.
        if (shrinkTask == null) {
            synchronized (GameOverlay.class) {
                if (shrinkTask == null) {
                    // After 2 s the runnable moves the ball to state 3, then removes itself and
                    // clears the field so the next timer builds a new runnable.
                    shrinkTask = () -> {
                        setBallState(3);
                        TaskHelper.removeTask(shrinkTask);
                        shrinkTask = null;
                    };
                }
            }
        }
        TaskHelper.postTaskDelayed(2000L, shrinkTask);
    }

    public void cancelShrinkTimer() {
        // Removes any pending shrink and drops the runnable, so a later startShrinkTimer begins
        // from scratch.
        TaskHelper.removeTask(shrinkTask);
        shrinkTask = null;
    }

    public final void animateBallShrink() {
        // Slides the shrink icon in from one full width to its right (fromX 1.0 relative to self)
        // to its laid-out spot.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );

        animation.setDuration(500L);
        // fillAfter keeps the end position until clearAnimation runs on end, which releases the
        // view from the animation.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findChild(R.id.iv_ball_shrink).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        findChild(R.id.iv_ball_shrink).startAnimation(animation);
    }

    /**
     * Hides the charge entry and shows exactly one casting button: stop when true, continue when
     * false.
     */
    public void showCastingButtons(boolean showStopProjection) {
        findChild(R.id.layout_charge).setVisibility(View.GONE);
        if (showStopProjection) {
            findChild(R.id.ll_stop_projection_screen).setVisibility(View.VISIBLE);
            findChild(R.id.ll_continue_screen_casting).setVisibility(View.GONE);
        } else {
            findChild(R.id.ll_stop_projection_screen).setVisibility(View.GONE);
            findChild(R.id.ll_continue_screen_casting).setVisibility(View.VISIBLE);
        }
    }

    public void hideCastingButtons() {
        findChild(R.id.layout_charge).setVisibility(View.GONE);
        findChild(R.id.ll_stop_projection_screen).setVisibility(View.GONE);
        findChild(R.id.ll_continue_screen_casting).setVisibility(View.GONE);
    }

    public void showBackAppOnly() {
        findChild(R.id.ll_landlord).setVisibility(View.GONE);
        findChild(R.id.ll_back_app).setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between state 1 (expanded) and state 2 (collapsed, which starts the shrink timer).
     */
    public void toggleExpanded() {
        this.expanded = !this.expanded;
        setBallState(this.expanded ? 1 : 2);
    }

    public void setConnectTime(String timeString) {
        ((TextView) findChild(R.id.tv_connect_time)).setText(String.format(ResourceUtils.getString3(R.string.text_connect_time), timeString));
    }

    public void setDelayText(int delay) {
        ((TextView) findChild(R.id.id_play_logo)).setText(delay + "ms");
    }

    public void hideBall() {
        // Hides only the expanded ball layout; the shrink icon and menu keep whatever visibility
        // they had.
        this.ballLayout.setVisibility(View.GONE);
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void collapseOverlay() {
        // Unlike toggleExpanded, this always ends collapsed and restarts the 2-second shrink
        // timer.
        setBallState(2);
        this.expanded = false;
    }

    /**
     * Order matters: config must be set before inflateSettingLayout reads the room id, and the
     * layout must exist before setBallState looks up its views.
     */
    public void bindConfig(StreamSettings streamSettings, int i) {
        this.config = streamSettings;
        inflateSettingLayout();
        setBallState(i);
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view wired in bindClickListeners; an unknown id does
        // nothing.
        int id = view.getId();
        if (id == R.id.id_play_logo) {
            toggleExpanded();
        } else if (id == R.id.layout_restart) {
            showRestartDialog();
        } else if (id == R.id.layout_exit) {
            showExitDialog();
        } else if (id == R.id.layout_picture) {
            collapseOverlay();
            showPictureDialog();
        } else if (id == R.id.layout_mouse) {
            showMouseModeDialog();
        } else if (id == R.id.layout_keyboard) {
            collapseOverlay();
            Context context2 = this.context;
            if (context2 instanceof GamePlayListener) {
                ((GamePlayListener) context2).onConnected();
            }
        } else if (id == R.id.layout_return) {
            // Posts an IndexHolder(10) event, then finishes the activity when the context is one.
            EventBus.getDefault().post(new IndexHolder(10));
            Context context3 = this.context;
            if (context3 instanceof Activity) {
                ((Activity) context3).finish();
            }
        } else if (id == R.id.layout_charge) {
            // Posts IndexHolder(10), then a Label for "/buy"; the overlay itself stays as it is.
            EventBus.getDefault().post(new IndexHolder(10));
            EventBus.getDefault().post(new Label("/buy"));
        } else if (id == R.id.layout_key_handle) {
            showKeyboardPopup();
        } else if (id == R.id.layout_sys) {
            showMonitorDialog();
        } else if (id == R.id.iv_ball_shrink) {
            setBallState(2);
        } else if (id == R.id.ll_continue_screen_casting) {
            // Continue casting posts true, then IndexHolder(10); stop casting posts false and
            // swaps the button to continue.
            EventBus.getDefault().post(new BooleanHolder(true));
            EventBus.getDefault().post(new IndexHolder(10));
        } else if (id == R.id.ll_stop_projection_screen) {
            EventBus.getDefault().post(new BooleanHolder(false));
            showCastingButtons(false);
        } else if (id == R.id.ll_back_app) {
            Context context4 = this.context;
            if (context4 instanceof Activity) {
                ((Activity) context4).finish();
            }
        }
    }

    public void release() {
        MoreSettingDialog moreSettingDialog = this.dialog;
        // Dismisses the settings dialog only when the activity is finishing. The context must be
        // an Activity, or the cast throws.
        if (moreSettingDialog != null && ((Activity) this.context).isFinishing()) {
            moreSettingDialog.dismiss();
            this.dialog = null;
        }
    }

    public final void setBallState(int state) {
        // Only state 2 schedules a shrink. States 1 and 3 cancel a pending one, so an open menu,
        // or a ball that is already shrunk, is not changed again by the timer.
        if (state == 2) {
            startShrinkTimer();
        } else if (shrinkTask != null) {
            cancelShrinkTimer();
        }
        applyBallState(state);
    }

    private void showMonitorDialog() {
        // user_id is read from prefs with 0 as the default when unset. The three stream info beans
        // are sent with empty fields.
        SystemMonitoringBean infoBean = new SystemMonitoringBean(
                config.getRoomId(),
                config.getServerAddress(),
                config.getOwnerId(),
                config.getToken(),
                String.valueOf(Prefs.getLong2(this.context, "user_id", 0)),
                config.getExtraParams(),
                new StreamInfoBean("", "", "", ""),
                new StreamInfoBean("", "", "", ""),
                new StreamInfoBean("", "", "", ""));

        new SystemMonitorDialog(infoBean).show3(context);
    }

    /**
     * State 1 shows the logo, ball and settings panel. State 2 shows the logo and ball without the
     * panel. State 3 shows only the shrink icon and slides it in. Any other value changes nothing.
     */
    public final void applyBallState(int status) {
        if (status == 1) {
            // the open menu stays above what the screen adds over the game later
            ((View) ballLayout.getParent()).bringToFront();
            findChild(R.id.iv_ball_shrink).setVisibility(View.GONE);
            findChild(R.id.layout_ball_expand).setVisibility(View.VISIBLE);
            findChild(R.id.layout_setting).setVisibility(View.VISIBLE);
            findChild(R.id.id_play_logo).setVisibility(View.VISIBLE);
            return;
        }
        if (status != 2) {
            if (status != 3) return;
            findChild(R.id.iv_ball_shrink).setVisibility(View.VISIBLE);
            findChild(R.id.layout_ball_expand).setVisibility(View.GONE);
            findChild(R.id.layout_setting).setVisibility(View.GONE);
            findChild(R.id.id_play_logo).setVisibility(View.GONE);
            animateBallShrink();
            return;
        }
        findChild(R.id.iv_ball_shrink).setVisibility(View.GONE);
        findChild(R.id.layout_ball_expand).setVisibility(View.VISIBLE);
        findChild(R.id.layout_setting).setVisibility(View.GONE);
        findChild(R.id.id_play_logo).setVisibility(View.VISIBLE);
    }

    public final void inflateSettingLayout() {
        // With a non-null root, inflate attaches the layout to parent and returns parent itself,
        // so rootView is the whole parent and findChild searches all of it.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.game_play_setting_layout, parent);
        // ballLayout is the expanded-ball view; applyBallState brings its parent to front when the
        // menu opens.
        ballLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ball_expand);
        TextView textView = (TextView) findChild(R.id.tv_area_name);
        textView.setText(config.getRoomId());
        bindClickListeners();
    }

    public void setControllerBean(MyControllerBean bean) {
        controllerBean = bean;
    }

    public void setBallExpandVisibility(int visibility) {
        findChild(R.id.layout_ball_expand).setVisibility(visibility);
    }

    /**
     * Every view here must exist in the inflated layout, or setOnClickListener throws; all of them
     * report to this class's onClick.
     */
    public void bindClickListeners() {
        View delayBtn = findChild(R.id.id_play_logo);
        View picture = findChild(R.id.layout_picture);
        View layoutSys = findChild(R.id.layout_sys);
        View mouse = findChild(R.id.layout_mouse);
        View keyboard = findChild(R.id.layout_keyboard);
        View keyHandle = findChild(R.id.layout_key_handle);
        View charge = findChild(R.id.layout_charge);
        View restart = findChild(R.id.layout_restart);
        View back = findChild(R.id.layout_return);
        View exit = findChild(R.id.layout_exit);
        View ballShrink = findChild(R.id.iv_ball_shrink);
        View startCasting = findChild(R.id.ll_continue_screen_casting);
        View back2 = findChild(R.id.ll_back_app);
        View stopCasting = findChild(R.id.ll_stop_projection_screen);
        delayBtn.setOnClickListener(this);
        picture.setOnClickListener(this);
        layoutSys.setOnClickListener(this);
        mouse.setOnClickListener(this);
        keyboard.setOnClickListener(this);
        keyHandle.setOnClickListener(this);
        charge.setOnClickListener(this);
        restart.setOnClickListener(this);
        back.setOnClickListener(this);
        exit.setOnClickListener(this);
        ballShrink.setOnClickListener(this);
        startCasting.setOnClickListener(this);
        back2.setOnClickListener(this);
        stopCasting.setOnClickListener(this);
    }

    public void refreshPictureDialog(boolean state) {
        MoreSettingDialog moreSettingDialog = this.dialog;
        // Changes only a dialog that is on screen; with none showing, the state is not kept and
        // the next dialog starts from its own defaults.
        if (moreSettingDialog != null && moreSettingDialog.isShowing()) {
            this.dialog.setOthersEnabled(state);
        }
    }
}
