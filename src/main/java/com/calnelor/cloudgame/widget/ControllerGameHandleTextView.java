/*
 * A draggable on-screen gamepad button that turns touches into key-down and key-up events for
 * every scan code in scanCodeArray, sent through controllerListener. Its behaviour depends on the
 * global FloatingKeyboardManager.isVisible flag. While the flag is set, touches drag the button
 * within its parent, and a short tap opens an edit dialog for resizing, renaming or removing it,
 * with the results written back into handleKey. Otherwise touches press the key, and clickType
 * picks hold-to-repeat, a tap that latches the press, or one instant press and release. Repeats
 * run on the shared handler through longPressRunnable and are gated by longPressStopped.
 */
package com.calnelor.cloudgame.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;

import app.gameplay.config.FloatingKeyboardManager;
import app.gameplay.config.PointerListener;
import app.gameplay.config.SimpleCallback;
import com.blankj.utilcode.util.SizeUtils;

import app.util.DensityUtils;
import app.util.Prefs;

/**
 * Callers are expected to set scanCodeArray, controllerListener and handleKey before use;
 * handleKey is dereferenced unchecked in the edit dialog and when saving a position.
 */
public class ControllerGameHandleTextView extends AppCompatTextView {

    /**
     * Scan codes sent together, in array order, on each press and release; a null array makes
     * every key event a no-op.
     */
    public int[] scanCodeArray;

    public int clickType = 0;//0:默认 1:可点击 2：css
    public PointerListener controllerListener;
    public final Vibrator vibrator;
    /**
     * Layout model for this button; edit mode reads its size and property names and writes back
     * position, size and text.
     */
    public HandleModel.KeyBean handleKey;
    // 标记长按是否应停止
    public boolean longPressStopped = false;
    // 可点击模式下的按压状态
    public boolean toggled = false;
    // 状态背景资源
    public int normalBackgroundRes = 0;  // 正常状态背景
    public int pressedBackgroundRes = 0; // 按压状态背景
    public SimpleCallback removeViewListener;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view, and the repeat runs on that same thread.
     */
    public final Handler handler = new Handler();
    /**
     * Auto-repeat: it resends key-down every 100 ms until longPressStopped is set. Setting that
     * flag ends the loop; the posted callback is removed on a new press and when the view is
     * detached, so otherwise the last pending run still fires once and then returns.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressStopped) {
                return;
            }
            sendKeyDown(); // 重复触发按下
            handler.postDelayed(this, 100); // 100 毫秒后再次执行
        }
    };


    /**
     * Touch point relative to the view's own top-left at ACTION_DOWN; moveView subtracts it so the
     * button keeps the same grab offset while dragged.
     */
    public int downX, downY;
    /**
     * Screen position at ACTION_DOWN, with the left offset removed the same way as x in
     * handleTouch; it is used only to tell a tap from a drag.
     */
    public int downRawX, downRawY;

    public ControllerGameHandleTextView(Context context) {
        this(context, null);
    }

    public ControllerGameHandleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerGameHandleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Setting a listener makes the view clickable, so super.onTouchEvent consumes ACTION_DOWN
        // and later delivers this click. That is the only way latched mode (clickType 1) reacts,
        // since handleTouch returns false for it; in edit mode the click comes from the explicit
        // performClick in handleTouch instead.
        setOnClickListener(v -> {
            if (FloatingKeyboardManager.isVisible) {//编辑模式
                showEditDialog();
            } else {//普通模式
                // clickType == 1: 可点击模式 - 点击切换按压/松开状态
                if (clickType == 1) {
                    Log.e("GameHandleTextView", "onClick:" + toggled);
                    // In latched mode the first tap sends key-down and schedules the repeat, and
                    // the second tap sends key-up. Note that pressedBackgroundRes is
                    // set on release and normalBackgroundRes on press.
                    if (toggled) {
                        // 当前是按压状态，切换为松开
                        longPressStopped = true;
                        setBackgroundResource(pressedBackgroundRes);
                        sendKeyUp();
                    } else {
                        // 当前是松开状态，切换为按压
                        handler.removeCallbacks(longPressRunnable);
                        longPressStopped = false;
                        setBackgroundResource(normalBackgroundRes);
                        sendKeyDown();
                        handler.postDelayed(longPressRunnable, 1000); // 1 秒后开始重复触发
                    }
                    // toggled is flipped after the branch, so it records the state just entered.
                    toggled = !toggled;
                    vibrateIfEnabled();
                }
            }
        });
    }

    /**
     * 处理触摸事件的核心逻辑
     */
    public final boolean handleTouch(MotionEvent event) {
        // Edit mode consumes every event and never reaches super.onTouchEvent, so a click here
        // only happens through the performClick below.
        if (FloatingKeyboardManager.isVisible) {//编辑模式
            // x is the screen X shifted left by the DensityUtils offset, while y stays the raw
            // screen Y; moveView treats both as the finger position in parent space.
            final int x = (int) event.getRawX() - DensityUtils.getLeftOffset(getContext());
            final int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    downRawX = (int) event.getRawX() - DensityUtils.getLeftOffset(getContext());
                    downRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveView(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // 判断是否是一次 click（不是拖动）
                    if (Math.abs(x - downRawX) <= 8 && Math.abs(y - downRawY) <= 8) {
                        performClick();
                    } else {
                        saveHandlePosition();
                    }
                    break;
            }
            return true;

        } else {//正常模式
            //clickType == 1 使用 OnClickListener 处理点击切换，不需要触摸处理
            if (clickType == 1) {
                // Returning false lets super.onTouchEvent handle the gesture and fire the click
                // listener.
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    vibrateIfEnabled();
                    //clickType == 2(css) 只触发单击，不使用长按
                    if (clickType == 2) {
                        sendKeyDown();  // css: 只发送按下事件
                        sendKeyUp();    // 立即发送松开事件
                    } else {
                        // The flag has to be cleared before the repeat is posted; otherwise a flag
                        // left set by the previous release would stop the repeat straight away.
                        // A pending run from an earlier press is removed, so one repeat chain runs.
                        handler.removeCallbacks(longPressRunnable);
                        longPressStopped = false;
                        sendKeyDown();
                        handler.postDelayed(longPressRunnable, 1000); // 1 秒后开始重复触发
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    //clickType == 2(css) 在 ACTION_DOWN 中已处理完成，跳过 ACTION_UP
                    if (clickType == 2) {
                        return false;
                    }
                    sendKeyUp();
                    // This stops any pending repeat; a new press removes the pending run first.
                    longPressStopped = true; // 停止长按重复触发
                    break;
            }
            // Normal mode returns false for every action, so super.onTouchEvent still runs and,
            // with the view clickable, keeps receiving the gesture.
            return false;
        }
    }

    // ========== 重写 onTouchEvent ==========
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The || short-circuits, so super only runs when handleTouch did not consume the event.
        return handleTouch(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeat while the view is off screen; toggled and longPressStopped are kept so
        // reattaching can resume.
        handler.removeCallbacks(longPressRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A latched press still active when the view left the window resumes repeating 100 ms
        // after reattaching; no extra key-down is sent at once, since no key-up was sent in
        // between.
        if (toggled && !longPressStopped) {
            handler.postDelayed(longPressRunnable, 100);
        }
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setControllerListener(PointerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public final void sendKeyDown() {
        if (controllerListener == null) return;
        // The listener is checked here rather than in sendKeyEvents, which dereferences it
        // unchecked, so key events should go through sendKeyDown or sendKeyUp.
        sendKeyEvents(true);
    }

    public final void sendKeyUp() {
        if (controllerListener == null) return;
        sendKeyEvents(false);
    }

    public void setScanCodeArray(int[] scanCodeArray) {
        this.scanCodeArray = scanCodeArray;
    }

    public final void sendKeyEvents(boolean isDown) {
        if (scanCodeArray == null) return;
        // For a combo, both downs go out in array order on press, and both ups in the same order
        // on release.
        for (int code : scanCodeArray) {
            controllerListener.onVisibilityChanged(isDown, code);
        }
    }

    @SuppressLint("MissingPermission")
    public final void vibrateIfEnabled() {
        // Haptics default to on when the preference has never been stored.
        boolean isShake = Prefs.getBoolean2(getContext(), "keyboard_vibrator_switch", true);
        if (isShake) {
            // Any exception from the vibrate call is printed and swallowed, so a failure to
            // vibrate does not propagate into touch or click handling.
            try {
                vibrator.vibrate(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 编辑手柄
     */
    public final void showEditDialog() {
        FloatingKeyboardManager.isEditing = false;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_edit_handle_controller_view, null);
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through the
        // back or delete buttons.
        AlertDialog handleDialog = new AlertDialog.Builder(getContext()).create();

        handleDialog.setCanceledOnTouchOutside(false);
        handleDialog.setCancelable(false);
        handleDialog.setView(view);
        handleDialog.show();

        Window window = handleDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixed 400 dp width with content height and a light dim; the transparent window
            // background lets the layout's own background show.
            params.width = SizeUtils.dp2px(400);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.1f;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView idEditName = view.findViewById(R.id.id_edit_name);
        idEditName.setVisibility(VISIBLE);
        view.findViewById(R.id.id_delete_keyboard).setOnClickListener(v -> {
            // Without a remove listener the delete button does nothing, and the dialog stays open.
            if (removeViewListener != null) {
                removeViewListener.onDone();
                handleDialog.dismiss();
            }
        });

        view.findViewById(R.id.id_back).setOnClickListener(v -> handleDialog.dismiss());
        TextView tvCommand = view.findViewById(R.id.id_handle_command);
        tvCommand.setVisibility(VISIBLE);
        // Property names are joined with "+", so ["LT", "A"] shows as LT+A; an empty array leaves
        // the layout's default command text.
        if (handleKey.propertyArray.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < handleKey.propertyArray.length; i++) {
                stringBuilder.append(handleKey.propertyArray[i]);
                if (i != handleKey.propertyArray.length - 1) {
                    stringBuilder.append("+");
                }
            }
            tvCommand.setText(getContext().getString(R.string.handle_cmd, stringBuilder.toString()));
        }


        final TextView handleView = view.findViewById(R.id.id_handle_view);
        final ViewGroup.LayoutParams layoutParams = handleView.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(handleKey.width);
        layoutParams.height = SizeUtils.dp2px(handleKey.height);
        handleView.setLayoutParams(layoutParams);

        // Text size in dp (unit 1 of setTextSize) is a quarter of the mean side: a 60 by 60 dp key
        // gives (60 + 60) / 2 / 4 = 15.
        float textSize = (float) (handleKey.width + handleKey.height) / 2 / 4;

        // Reads propertyArray[0] only when the array is not empty. Names not
        // listed keep the layout's default background.
        switch (handleKey.propertyArray.length > 0 ? handleKey.propertyArray[0] : "") {
            case "Start":
                handleView.setBackgroundResource(R.drawable.selector_handle_base);
                break;
            case "Pause":
                handleView.setBackgroundResource(R.drawable.selector_handle_base);
                break;
            case "LT":
                handleView.setBackgroundResource(R.drawable.selector_handle_lt);
                break;
            case "LB":
                handleView.setBackgroundResource(R.drawable.selector_handle_lb);
                break;
            case "RT":
                handleView.setBackgroundResource(R.drawable.selector_handle_rt);
                break;
            case "RB":
                handleView.setBackgroundResource(R.drawable.selector_handle_rb);
                break;
            case "LS":
            case "RS":
            case "A":
            case "B":
            case "X":
            case "Y":
                handleView.setBackgroundResource(R.drawable.selector_handle_base);
                break;
        }
        handleView.setText(handleKey.text);
        handleView.setTextSize(1, textSize);

        idEditName.setOnClickListener(v -> showRenameDialog(handleView));
        SeekBar seekBar = view.findViewById(R.id.id_seekbar);
        // Progress is the width above a 44 dp base, so a 60 dp key starts at 16; the listener is
        // attached afterwards, so this initial value triggers no resize.
        seekBar.setProgress(handleKey.width - 44);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step resizes the preview and the real button to a square: progress 16 gives
                // 60 dp, with text 60 / 4 - 2 = 13 dp.
                int size = 44 + progress;
                float newTextSize = (float) size / 4 - 2f;
                handleView.setTextSize(1, newTextSize);
                layoutParams.width = SizeUtils.dp2px(size);
                layoutParams.height = SizeUtils.dp2px(size);
                handleView.setLayoutParams(layoutParams);
                setTextSize(1, newTextSize);

                ViewGroup.LayoutParams layoutParams1 = ControllerGameHandleTextView.this.getLayoutParams();
                layoutParams1.width = SizeUtils.dp2px(size);
                layoutParams1.height = SizeUtils.dp2px(size);
                setLayoutParams(layoutParams1);

                // The parent's measured size bounds the grown button; only right and bottom can
                // overflow, because growth keeps the top-left fixed.
                final int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                final int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                // 校正右侧与底部是否越界
                if (getLeft() + layoutParams1.width > maxWidth) {
                    int offset = getLeft() + layoutParams1.width - maxWidth;
                    setLeft(getLeft() - offset);
                }
                if (getTop() + layoutParams1.height > maxHeight) {
                    int offset = getTop() + layoutParams1.height - maxHeight;
                    setTop(getTop() - offset);
                }
                // Storing the corrected left and top as margins keeps the shift across the layout
                // pass that setLayoutParams requests.
                saveHandlePosition();

                // The model size is updated after the position is saved, and both fields get the
                // same value because the button is kept square.
                handleKey.width = size;
                handleKey.height = size;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void showRenameDialog(TextView textView) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View editView = inflater.inflate(R.layout.dialog_config_keyboard_name, null);
        final EditText editText = editView.findViewById(R.id.id_input_keyboard_name);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setView(editView);
        alertDialog.show();
        editView.findViewById(R.id.id_cancel).setOnClickListener(v -> alertDialog.dismiss());
        editView.findViewById(R.id.id_save).setOnClickListener(v -> {
            // Input is trimmed, so a whitespace-only name is rejected with a toast and the dialog
            // stays open.
            String editTxt = editText.getText().toString().trim();
            if (TextUtils.isEmpty(editTxt)) {
                Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // The new name goes into the model, this button and the preview in the edit dialog.
            handleKey.text = editTxt;
            setText(editTxt);
            textView.setText(editTxt);
            alertDialog.dismiss();
        });
    }

    public void setRemoveViewListener(SimpleCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    public void setHandleKey(HandleModel.KeyBean handleKey) {
        this.handleKey = handleKey;
    }

    /**
     * Places the button's top-left at the finger position minus the grab offset, clamped inside
     * the parent's measured bounds. Example: in a 1000 px wide parent with a 100 px view, x 980
     * and downX 30 give left 950, clamped to 900, and right 1050, clamped to 1000.
     */
    public final void moveView(final int x, final int y) {
        // 获取父容器宽高
        final int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        final int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();

        int left = x - downX;
        int top = y - downY;
        int right = x - downX + getMeasuredWidth();
        int bottom = y - downY + getMeasuredHeight();

        // 边界克制
        if (left < 0) left = 0;
        if (left > maxWidth - getMeasuredWidth()) left = maxWidth - getMeasuredWidth();
        if (top < 0) top = 0;
        if (top > maxHeight - getMeasuredHeight()) top = maxHeight - getMeasuredHeight();
        if (right > maxWidth) right = maxWidth;
        if (right < getMeasuredWidth()) right = getMeasuredWidth();
        if (bottom > maxHeight) bottom = maxHeight;
        if (bottom < getMeasuredHeight()) bottom = getMeasuredHeight();

        // 更新view位置
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }

    /**
     * Copies the current left and top into the RelativeLayout margins, then stores them in
     * handleKey as dp (showX, showY) and as those values divided by the DensityUtils width and
     * height ratios (x, y). The layout params must be RelativeLayout.LayoutParams and the context
     * an Activity, or the casts throw.
     */
    public final void saveHandlePosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        setLayoutParams(layoutParams);
        // 把 px 单位的位置转化为 dp 单位的 showXY
        handleKey.showX = SizeUtils.px2dp(getLeft());
        handleKey.showY = SizeUtils.px2dp(getTop());
        // Dividing by the ratio turns the on-screen dp position into x and y: showX 150 with a
        // width ratio of 0.5 gives x = 300, and the int cast truncates.
        handleKey.x = (int) (handleKey.showX / DensityUtils.getWidthRatio((Activity) getContext()));
        handleKey.y = (int) (handleKey.showY / DensityUtils.getHeightRatio((Activity) getContext()));

        FloatingKeyboardManager.isEditing = false;
    }

}
