/*
 * On-screen game key that sends scan-code press and release events to a VisibilityListener, and
 * that, while VirtualKeyboardManager.keyboardShown is set, is instead dragged around and opens an
 * edit dialog when tapped. Touch, confirm-key and click input all end in press or release, which
 * call onToggle once per code in scanCodeList. typePress picks the behaviour: 2 taps press then
 * release at once, 1 toggles a lock on each click, and other values hold the keys while touched,
 * re-pressing every 100 ms after a 1 s hold. The edit dialog writes size, name and typePress
 * straight into the shared keyBoard bean, and savePosition turns the view's pixel position into
 * the bean's coordinates. keyBoard must be set before any input arrives, since the handlers read
 * keyBoard.typePress without a null check.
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
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import app.gameplay.config.SimpleCallback;
import app.gameplay.config.VirtualKeyboardManager;
import app.gameplay.config.VisibilityListener;
import com.blankj.utilcode.util.SizeUtils;

import app.util.DensityUtils;
import app.util.Prefs;

import java.util.List;

public class GameKeyBoardTextView extends AppCompatTextView {
    /**
     * Fetched once in the constructor; vibrate() uses it for a 10 ms pulse on each key action.
     */
    public final Vibrator vibrator;
    public VisibilityListener controllerListener;
    /**
     * Bean shared with the caller: the edit dialog changes its width, height, text and typePress
     * in place, and savePosition writes showX, showY, x and y.
     */
    public KeyBoardModel.KeyBoardBaseBean keyBoard;
    /**
     * Codes are sent in list order on both press and release; a null list makes press and release
     * send nothing.
     */
    public List<Integer> scanCodeList;
    /**
     * Finger position inside the view at the edit-mode ACTION_DOWN; moveView subtracts it so the
     * view keeps the same spot under the finger instead of jumping its corner to it.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Screen position at the edit-mode down, with the left offset removed, compared at ACTION_UP
     * against an 8 px threshold to tell a drag from a tap.
     */
    public int downRawX;
    public int downRawY;
    public SimpleCallback removeViewListener;
    /**
     * Stops the repeat chain: repeatRunnable checks it before pressing and before posting itself
     * again.
     */
    public boolean released = false;
    /**
     * Lock-mode state, flipped on every non-edit click while typePress is 1.
     */
    public boolean locked = false;
    public int normalBackground = 0;
    public int activeBackground = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view; repeat runs
     * are posted here and all cleared on detach.
     */
    public final Handler handler = new Handler();
    /**
     * Sends press again every 100 ms until released is set, with no release in between, so the
     * remote sees repeated down events. Example: held for 1.35 s gives presses at 0, 1000, 1100,
     * 1200 and 1300 ms.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (released) return;
            press();
            handler.postDelayed(repeatRunnable, 100);
        }
    };

    public GameKeyBoardTextView(Context context) {
        this(context, null);
    }

    public GameKeyBoardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameKeyBoardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // the remote reaches the key too: OK presses it as a touch does (see onKeyDown)
        setFocusable(true);

        // In edit mode a click, including the performClick from a short edit-mode touch, opens the
        // edit dialog; outside edit mode only lock keys react, alternating between holding the
        // keys with repeats and releasing them.
        setOnClickListener(v -> {
            if (VirtualKeyboardManager.keyboardShown) {
                showEditDialog();
                return;
            }
            if (keyBoard.typePress == 1) {
                if (locked) {
                    // Set before release so a queued repeatRunnable finds it and stops re-posting.
                    released = true;
                    // Unlocking shows the normal background, locking the pressed (active) one.
                    setBackgroundResource(normalBackground);
                    release();
                } else {
                    handler.removeCallbacks(repeatRunnable);
                    released = false;
                    setBackgroundResource(activeBackground);
                    // Same start as a touch hold: the first press goes out now and repeats begin
                    // after 1000 ms, continuing until the next click unlocks.
                    press();
                    handler.postDelayed(repeatRunnable, 1000);
                }
                locked = !locked;
                vibrate();
            }
        });
    }

    /**
     * Returns true only in edit mode, consuming the event; otherwise it returns false so
     * onTouchEvent still hands the event to super, which is what delivers clicks to the lock-mode
     * listener.
     */
    public final boolean handleTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (VirtualKeyboardManager.keyboardShown) {
            // Raw X minus DensityUtils.getLeftOffset, the same adjustment applied to downRawX, so
            // the drag distance at ACTION_UP compares values in one frame.
            int left = (int) motionEvent.getRawX() - DensityUtils.getLeftOffset(getContext());
            int top = (int) motionEvent.getRawY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = (int) motionEvent.getX();
                    touchOffsetY = (int) motionEvent.getY();
                    downRawX = (int) motionEvent.getRawX() - DensityUtils.getLeftOffset(getContext());
                    downRawY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveView(left, top);
                    break;
                case MotionEvent.ACTION_UP:
                    // More than 8 px on either axis counts as a drag and the new place is stored;
                    // a smaller move is a tap that opens the dialog. Example: down at (100, 200),
                    // up at (105, 209): dy is 9, so savePosition runs.
                    if (Math.abs(left - downRawX) > 8 ||
                            Math.abs(top - downRawY) > 8) {
                        savePosition();
                    } else {
                        performClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        // Lock keys act only through the click listener, so the touch is left untouched here for
        // super.onTouchEvent to turn into a click.
        if (keyBoard.typePress == 1) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                vibrate();
                // A tap-type key sends down and up together on touch down, which leaves nothing
                // for ACTION_UP to release.
                if (keyBoard.typePress == 2) {
                    press();
                    release();
                } else {
                    // A pending run from an earlier press is removed, so one repeat chain runs.
                    handler.removeCallbacks(repeatRunnable);
                    released = false;
                    press();
                    handler.postDelayed(repeatRunnable, 1000);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (keyBoard.typePress == 2) {
                    break;
                }
                release();
                // Up and cancel both end the hold; setting released makes any pending
                // repeatRunnable stop without pressing again.
                released = true;
                break;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending repeat so a view removed from the window stops sending presses.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // In edit mode handleTouch returns true and super is skipped; otherwise super still runs
        // for click and focus handling.
        return handleTouch(motionEvent) || super.onTouchEvent(motionEvent);
    }

    /**
     * OK on the focused key holds its keys down until OK is let go, as a touch does (typePress 2
     * taps them at once); in edit mode and in lock mode OK clicks it instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!KeyEvent.isConfirmKey(keyCode) || VirtualKeyboardManager.keyboardShown || keyBoard.typePress == 1) {
            return super.onKeyDown(keyCode, event);
        }
        // Only the first down of an auto-repeating OK presses, matching a single touch down; the
        // timed repeat chain is not started for the remote.
        if (event.getRepeatCount() == 0) {
            vibrate();
            press();
            if (keyBoard.typePress == 2) release();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!KeyEvent.isConfirmKey(keyCode) || VirtualKeyboardManager.keyboardShown || keyBoard.typePress == 1) {
            return super.onKeyUp(keyCode, event);
        }
        // Tap-type keys were already released in onKeyDown, so OK up only ends holds.
        if (keyBoard.typePress != 2) release();
        return true;
    }

    /**
     * Does nothing until a listener is set, so keys created before wiring send no events.
     */
    public final void press() {
        if (controllerListener == null) return;
        dispatchKeys(true);
    }

    public final void release() {
        if (controllerListener == null) return;
        dispatchKeys(false);
    }

    public final void dispatchKeys(boolean pressed) {
        if (scanCodeList == null) return;
        for (int code : scanCodeList) {
            controllerListener.onToggle(pressed, code);
        }
    }

    /**
     * Reads the "keyboard_vibrator_switch" preference on each call, defaulting to on; an exception
     * from the vibrator is caught and printed so input handling continues.
     */
    @SuppressLint("MissingPermission")
    public final void vibrate() {
        boolean enableVibrate = Prefs.getBoolean2(getContext(), "keyboard_vibrator_switch", true);
        if (!enableVibrate) {
            return;
        }
        try {
            vibrator.vibrate(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setControllerListener(VisibilityListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setKeyBoard(KeyBoardModel.KeyBoardBaseBean keyBoard) {
        this.keyBoard = keyBoard;
    }

    public void setRemoveViewListener(SimpleCallback deleteListener) {
        this.removeViewListener = deleteListener;
    }

    public void setScanCodeArray(List<Integer> scanCodeArray) {
        this.scanCodeList = scanCodeArray;
    }

    public void setBackgrounds(int normal, int active) {
        this.normalBackground = normal;
        this.activeBackground = active;
    }

    /**
     * Builds a dialog that cannot be cancelled by back or an outside touch and edits this key
     * live: every change goes straight into keyBoard and this view, with no separate save step,
     * and only the delete, back and multi-code edit actions close it.
     */
    public final void showEditDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_keyboard_controller_view, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = SizeUtils.dp2px(400);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.1f;// dim
            window.setAttributes(layoutParams);
            // Transparent window background so only the inflated layout's own drawing shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView editName = view.findViewById(R.id.id_edit_name);

        // Single-code keys whose code is 80, 82, 79 or 81, which the preview draws with arrow
        // images further down, and mouse keys have the rename entry hidden, since they carry no
        // text label.
        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean textBean = ((KeyBoardModel.KeyBoardTextBean) keyBoard);
            if (textBean.scanCodeArray.size() == 1) {
                if (textBean.scanCodeArray.get(0) == 80 || textBean.scanCodeArray.get(0) == 82 ||
                        textBean.scanCodeArray.get(0) == 79 || textBean.scanCodeArray.get(0) == 81) {
                    editName.setVisibility(View.INVISIBLE);
                }
            }
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            editName.setVisibility(View.INVISIBLE);
        }

        // Delete closes the dialog only when a removal callback is set; without one the tap does
        // nothing.
        view.findViewById(R.id.id_delete_keyboard).setOnClickListener(v -> {
            if (removeViewListener != null) {
                removeViewListener.onDone();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.id_back).setOnClickListener(v -> dialog.dismiss());

        TextView editKeyboard = view.findViewById(R.id.id_edit_keyboard);
        // Keys with more than one code get an edit action that passes the bean to the activity's
        // text input and then removes this view through the same removal callback; outside a
        // BaseGamePlayActivity the tap does nothing.
        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean textBean = ((KeyBoardModel.KeyBoardTextBean) keyBoard);
            if (textBean.scanCodeArray.size() > 1) {
                editKeyboard.setVisibility(View.VISIBLE);
                editKeyboard.setOnClickListener(v -> {
                    if (getContext() instanceof BaseGamePlayActivity) {
                        ((BaseGamePlayActivity) getContext()).showTextInput(textBean);
                        dialog.dismiss();
                        if (removeViewListener != null) {
                            removeViewListener.onDone();
                        }
                    }

                });
            }
        }

        TextView hint = view.findViewById(R.id.id_keyboard_command);
        if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            hint.setVisibility(View.GONE);
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            // Joins the command list with "+", so ["Ctrl", "C"] shows as "Ctrl+C" inside the
            // keyboard_cmd string; a null list leaves the hint as the layout defines it.
            KeyBoardModel.KeyBoardTextBean b = (KeyBoardModel.KeyBoardTextBean) keyBoard;
            if (b.command != null) {
                StringBuilder command = new StringBuilder();
                for (int i = 0; i < b.command.size(); i++) {
                    command.append(b.command.get(i));
                    if (i != b.command.size() - 1) {
                        command.append("+");
                    }
                }
                hint.setText(getContext().getString(R.string.keyboard_cmd, command.toString()));
            }
        }

        TextView keyboard = view.findViewById(R.id.id_keyboard_view);
        ViewGroup.LayoutParams params = keyboard.getLayoutParams();
        // The preview takes the bean's size in dp, converted to pixels.
        params.width = SizeUtils.dp2px(keyBoard.width);
        params.height = SizeUtils.dp2px(keyBoard.height);
        keyboard.setLayoutParams(params);

        // Text size in dp is a quarter of the width minus 2, so a 60 dp key gets 13 dp text; the
        // seek bar below uses the same formula.
        float textSize = keyBoard.width / 4f - 2f;

        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean textBean = ((KeyBoardModel.KeyBoardTextBean) keyBoard);
            if (textBean.scanCodeArray.size() == 1) {
                // The four arrow codes get image backgrounds with no text; every other single code
                // and every multi-code key shows its text on the plain background.
                if (textBean.scanCodeArray.get(0) == 80) {
                    keyboard.setBackgroundResource(R.mipmap.config_keyboard_left_normal);
                } else if (textBean.scanCodeArray.get(0) == 82) {
                    keyboard.setBackgroundResource(R.mipmap.config_keyboard_up_normal);
                } else if (textBean.scanCodeArray.get(0) == 79) {
                    keyboard.setBackgroundResource(R.mipmap.config_keyboard_right_normal);
                } else if (textBean.scanCodeArray.get(0) == 81) {
                    keyboard.setBackgroundResource(R.mipmap.config_keyboard_down_normal);
                } else {
                    keyboard.setBackgroundResource(R.mipmap.normal_keyboard_background);
                    keyboard.setText(textBean.text);
                    keyboard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }
            } else {
                keyboard.setBackgroundResource(R.mipmap.normal_keyboard_background);
                keyboard.setText(textBean.text);
                keyboard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean textBean = ((KeyBoardModel.KeyBoardMouseBean) keyBoard);
            // Mouse codes 10000 to 10004 get button or wheel icons; any other code keeps the
            // layout's background.
            if (textBean.scanCode == 10000) {
                keyboard.setBackgroundResource(R.mipmap.icon_normal_left_mouse);
            } else if (textBean.scanCode == 10001) {
                keyboard.setBackgroundResource(R.mipmap.icon_normal_right_mouse);
            } else if (textBean.scanCode == 10002) {
                keyboard.setBackgroundResource(R.mipmap.icon_config_wheel_up);
            }  else  if (textBean.scanCode == 10003)  {
                keyboard.setBackgroundResource(R.mipmap.icon_config_wheel_down);
            } else if (textBean.scanCode == 10004) {
                keyboard.setBackgroundResource(R.mipmap.icon_config_wheel_middle);
            }
        }


        editName.setOnClickListener(v -> showRenameDialog(keyboard));


        SeekBar seekBar = view.findViewById(R.id.id_seekbar);
        // Progress is the size minus 44, so progress 0 means a 44 dp key; only the width sets the
        // start, and any move makes the key square.
        seekBar.setProgress(keyBoard.width - 44);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change resizes both the preview and this view to size by size dp. Example:
                // progress 16 gives a 60 dp key with 13 dp text.
                int size = 44 + progress;
                float textSize = size / 4f - 2f;
                keyboard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                params.width = SizeUtils.dp2px(size);
                params.height = SizeUtils.dp2px(size);
                keyboard.setLayoutParams(params);
                GameKeyBoardTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                ViewGroup.LayoutParams layoutParams = GameKeyBoardTextView.this.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(size);
                layoutParams.height = SizeUtils.dp2px(size);
                GameKeyBoardTextView.this.setLayoutParams(layoutParams);

                // If the larger view now passes the parent's right or bottom edge it is shifted
                // left or up by the overflow before its position is stored. Example: parent 1000
                // px wide, left 950, width 120: dif is 70 and left becomes 880.
                int parentWidth = ((ViewGroup) GameKeyBoardTextView.this.getParent()).getMeasuredWidth();
                int parentHeight = ((ViewGroup) GameKeyBoardTextView.this.getParent()).getMeasuredHeight();
                if (GameKeyBoardTextView.this.getLeft() + layoutParams.width > parentWidth) {
                    int dif = GameKeyBoardTextView.this.getLeft() + layoutParams.width - parentWidth;
                    GameKeyBoardTextView.this.setLeft(GameKeyBoardTextView.this.getLeft() - dif);
                }
                if (GameKeyBoardTextView.this.getTop() + layoutParams.height > parentHeight) {
                    int dif = GameKeyBoardTextView.this.getTop() + layoutParams.height - parentHeight;
                    GameKeyBoardTextView.this.setTop(GameKeyBoardTextView.this.getTop() - dif);
                }
                GameKeyBoardTextView.this.savePosition();
                keyBoard.width = size;
                keyBoard.height = size;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        RadioGroup radioGroup = view.findViewById(R.id.id_radio_group);
        // The radio group reflects typePress, and a value other than 0, 1 or 2 leaves nothing
        // checked; a new selection takes effect at once through the listener.
        if (keyBoard.typePress == 0) {
            radioGroup.check(R.id.id_in_time);
        } else if (keyBoard.typePress == 2) {
            radioGroup.check(R.id.id_press_up);
        } else if (keyBoard.typePress == 1) {
            radioGroup.check(R.id.id_press_lock);
        }
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkId) -> {
            if (checkId == R.id.id_in_time) {
                keyBoard.typePress = 0;
            } else if (checkId == R.id.id_press_up) {
                keyBoard.typePress = 2;
            } else if (checkId == R.id.id_press_lock) {
                keyBoard.typePress = 1;
            }
        });
    }

    /**
     * Unlike the edit dialog this one keeps the builder's default cancel behaviour. An empty or
     * whitespace-only name is refused with a toast and the dialog stays open; only text beans
     * store the name and relabel this view, while the preview is relabelled in every case.
     */
    public final void showRenameDialog(TextView finalKeyboard) {
        View nameView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_config_keyboard_name, null);
        EditText edName = nameView.findViewById(R.id.id_input_keyboard_name);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(nameView);
        dialog.show();

        nameView.findViewById(R.id.id_cancel).setOnClickListener(v -> dialog.dismiss());

        nameView.findViewById(R.id.id_save).setOnClickListener(v -> {
            String name = edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            } else {
                if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
                    KeyBoardModel.KeyBoardTextBean textBean = ((KeyBoardModel.KeyBoardTextBean) keyBoard);
                    textBean.text = name;
                    GameKeyBoardTextView.this.setText(name);
                }

                finalKeyboard.setText(name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Places the view so the touch point keeps its offset inside it, clamped to the parent's
     * measured bounds. Example: parent 1000 px wide, view 100 px, newLeft 980, offset 20: left 960
     * is clamped to 900 and right 1060 to 1000. Only the laid-out bounds change; the layout params
     * keep the old margins until savePosition copies the bounds into them.
     */
    public final void moveView(int newLeft, int newTop) {
        int parentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();

        int left = newLeft - touchOffsetX;
        int top = newTop - touchOffsetY;
        int right = newLeft - touchOffsetX + getMeasuredWidth();
        int bottom = newTop - touchOffsetY + getMeasuredHeight();

        if (left < 0) {
            left = 0;
        }
        if (left > parentWidth - getMeasuredWidth()) {
            left = parentWidth - getMeasuredWidth();
        }
        if (top < 0) {
            top = 0;
        }
        if (top > parentHeight - getMeasuredHeight()) {
            top = parentHeight - getMeasuredHeight();
        }

        if (right > parentWidth) {
            right = parentWidth;
        }
        if (right < getMeasuredWidth()) {
            right = getMeasuredWidth();
        }
        if (bottom > parentHeight) {
            bottom = parentHeight;
        }
        if (bottom < getMeasuredHeight()) {
            bottom = getMeasuredHeight();
        }

        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }

    /**
     * Copies the current left and top into RelativeLayout margins so the spot survives the next
     * layout pass, then stores it in the bean twice: showX and showY in dp, and x and y as those
     * divided by the DensityUtils width and height ratios, truncated to int. The casts need
     * RelativeLayout params and an Activity context.
     */
    public final void savePosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GameKeyBoardTextView.this.getLayoutParams();
        layoutParams.topMargin = GameKeyBoardTextView.this.getTop();
        layoutParams.leftMargin = GameKeyBoardTextView.this.getLeft();

        GameKeyBoardTextView.this.setLayoutParams(layoutParams);

        keyBoard.showX = SizeUtils.px2dp(getLeft());
        keyBoard.showY = SizeUtils.px2dp(getTop());
        keyBoard.x = (int) (keyBoard.showX / DensityUtils.getWidthRatio((Activity) getContext()));
        keyBoard.y = (int) (keyBoard.showY / DensityUtils.getHeightRatio((Activity) getContext()));
    }
}
