/*
 * Builds the top toolbar shown while the user edits the on-screen key layout, and turns its button
 * taps into calls on the VirtualKeyboardManager. attachTo must run first: it stores the container,
 * inflates the bar without adding it, wires the buttons to onClick and sets the alpha button's
 * visibility. The caller then adds getView() to a layout. onClick routes save, reset and exit to
 * dispatchKey, and the add button opens a popup whose choices go to sendKeyCode or inputText.
 */
package app.gameplay.config;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import app.util.DialogUtils;

public class KeyboardConfigPanel implements View.OnClickListener {
    public View rootView;
    //虚拟键盘控制器
    public final VirtualKeyboardManager controller;
    //容器
    public ViewGroup parent;
    public final Context context;

    public KeyboardConfigPanel(Context context, VirtualKeyboardManager controller) {
        this.context = context;
        this.controller = controller;
    }

    public void attachTo(ViewGroup parent) {
        this.parent = parent;
        // Inflated with attachToRoot false, so parent only supplies layout params and the view is
        // not added to it here.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_config_keyboard_or_handle_top, parent, false);
        rootView.findViewById(R.id.id_close_config).setOnClickListener(this);
        TextView config_tip = rootView.findViewById(R.id.id_config_tip);
        ForegroundColorSpan c_2BABE7 = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        // A second span object is needed because setSpan on an already attached object moves it
        // instead of adding a range, so reusing c_2BABE7 would leave only 14 to 19 colored.
        ForegroundColorSpan c_2BABE72 = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        SpannableString spannableString = new SpannableString(context.getString(R.string.config_keyboard_tip));
        // Offsets are character indices into the tip text with the end exclusive. The string must
        // be at least 19 characters long, or setSpan throws.
        spannableString.setSpan(c_2BABE7, 4, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(c_2BABE72, 14, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        config_tip.setText(spannableString);

        rootView.findViewById(R.id.id_add_key).setOnClickListener(this);
        rootView.findViewById(R.id.id_reset).setOnClickListener(this);
        rootView.findViewById(R.id.id_save).setOnClickListener(this);
        rootView.findViewById(R.id.id_change_alpha).setOnClickListener(this);
        // Needs parent to contain id_keyboard_root, since updateAlphaVisibility looks it up there.
        updateAlphaVisibility();
    }

    public View getView() {
        return rootView;
    }

    /**
     * Each call inflates and shows a new 300×43 dp popup below the toolbar at its end edge,
     * shifted 7 dp back and 3 dp down.
     */
    public final void showAddPopup() {
        View popupContentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_window_config_keyboard_add, null);
        PopupWindow popupWindow = new PopupWindow(popupContentView, SizeUtils.dp2px(300.0F), SizeUtils.dp2px(43.0F));
        // Lets a touch outside the popup dismiss it without a choice.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(rootView, -SizeUtils.dp2px(7.0F), SizeUtils.dp2px(3.0F),
                Gravity.END);
        // 添加的控件类型：1 键盘，2 鼠标，3 摇杆
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.id_add_keyboard) {
                controller.sendKeyCode(1);
            } else if (id == R.id.id_add_mouse) {
                controller.sendKeyCode(2);
            } else if (id == R.id.id_add_rocker) {
                controller.sendKeyCode(3);
            } else if (id == R.id.id_add_compose_keyboard) {
                // The composite-key option takes a separate path with a null text argument rather
                // than a type code.
                controller.inputText(null);
            }
            // Every option closes the popup after its call, so one popup serves one addition.
            popupWindow.dismiss();
        };
        popupContentView.findViewById(R.id.id_add_keyboard).setOnClickListener(listener);
        popupContentView.findViewById(R.id.id_add_mouse).setOnClickListener(listener);
        popupContentView.findViewById(R.id.id_add_rocker).setOnClickListener(listener);
        popupContentView.findViewById(R.id.id_add_compose_keyboard).setOnClickListener(listener);
    }

    // 键盘根布局中存在非画面视图时才显示透明度按钮
    public void updateAlphaVisibility() {
        ViewGroup vKeyboardRoot = parent.findViewById(R.id.id_keyboard_root);
        int visibility = View.GONE;
        // Stops at the first child that is not the capture surface. If the root holds only that
        // surface, or has no children, the button stays GONE.
        for (int i = 0; i < vKeyboardRoot.getChildCount(); i++) {
            View view = vKeyboardRoot.getChildAt(i);
            if (!(view instanceof YokaCaptureGLSurfaceView)) {
                visibility = View.VISIBLE;
                break;
            }
        }
        rootView.findViewById(R.id.id_change_alpha).setVisibility(visibility);
    }

    // 配置操作码：10 保存，11 重置，12 不保存退出
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_close_config) {
            // The cast assumes the panel was built with an Activity context, and any other Context
            // throws ClassCastException here. The first callback saves and the second leaves
            // unsaved, so closing always asks before edits are dropped.
            DialogUtils.showConfirmDialog((Activity) context,
                    context.getString(R.string.edit_no_save_tip),
                    context.getString(R.string.save),
                    context.getString(R.string.exit),
                    context.getString(R.string.edit_no_save),
                    v1 -> {
                        controller.dispatchKey(10);
                    },
                    v1 -> {
                        controller.dispatchKey(12);
                    }).show();
        } else if (id == R.id.id_add_key) {
            showAddPopup();
        } else if (id == R.id.id_reset) {
            controller.dispatchKey(11);
        } else if (id == R.id.id_save) {
            controller.dispatchKey(10);
        } else if (id == R.id.id_change_alpha) {
            // Outside a BaseGamePlayActivity the alpha button does nothing.
            if (context instanceof BaseGamePlayActivity) {
                ((BaseGamePlayActivity) context).showAlphaDialog();
            }
        }
    }


}
