/*
 * Top toolbar of the key-layout editor. attachTo must run first: it stores the parent, inflates
 * the bar without adding it (the caller adds getConfigView()), wires the buttons and sets the
 * alpha button. Taps go out three ways. Save and the confirm choice of the close dialog go to
 * ConfirmListener. Reset sends action 2 and the other close choice sends action 3 to
 * ActionListener. Add asks the host for panel type 1. Either listener may be unset, and the tap is
 * then ignored.
 */
package app.gameplay.config;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import app.util.DialogUtils;

/**
 * 键盘配置顶部工具栏
 * 管理配置视图的显示和交互
 */
public class KeyboardConfigTopBar implements View.OnClickListener {
    
    public final Context context;
    public final FloatingKeyboardManager configHost;
    /**
     * Null until attachTo runs; updateAlphaButtonVisibility reads it too.
     */
    public View configView;
    /**
     * Must contain a view with id id_keyboard_root, which updateAlphaButtonVisibility searches.
     */
    public ViewGroup parentView;
    public ConfirmListener confirmListener;
    public ActionListener actionListener;
    
    public KeyboardConfigTopBar(Context context, FloatingKeyboardManager configHost) {
        this.context = context;
        this.configHost = configHost;
    }
    
    /**
     * 绑定父视图并初始化配置视图
     */
    public void attachTo(ViewGroup parentView) {
        this.parentView = parentView;
        // attachToRoot is false, so the bar takes its layout params from the parent but appears
        // only once the caller adds it.
        configView = LayoutInflater.from(context).inflate(R.layout.layout_config_keyboard_or_handle_top, parentView, false);
        
        // 设置关闭按钮
        configView.findViewById(R.id.id_close_config).setOnClickListener(this);
        
        // 设置提示文本
        TextView tipText = configView.findViewById(R.id.id_config_tip);
        ForegroundColorSpan backColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan keyBoardColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        SpannableString backTip = new SpannableString(context.getString(R.string.config_keyboard_tip));
        // Fixed offsets 4 to 9 and 14 to 19 need a tip string of at least 19 characters, and each
        // range gets its own span object.
        backTip.setSpan(backColorSpan, 4, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        backTip.setSpan(keyBoardColorSpan, 14, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipText.setText(backTip);
        
        // 设置操作按钮
        configView.findViewById(R.id.id_add_key).setOnClickListener(this);
        configView.findViewById(R.id.id_reset).setOnClickListener(this);
        configView.findViewById(R.id.id_save).setOnClickListener(this);
        configView.findViewById(R.id.id_change_alpha).setOnClickListener(this);

        // Runs last because it writes into configView, which exists only after the inflate above.
        updateAlphaButtonVisibility();
    }
    
    public View getConfigView() {
        return configView;
    }
    
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }
    
    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
    
    /**
     * 更新透明度按钮可见性
     * 键盘根布局中存在非视频画面的子视图时显示透明度按钮
     */
    public void updateAlphaButtonVisibility() {
        ViewGroup keyboardRoot = parentView.findViewById(R.id.id_keyboard_root);
        boolean hasOtherView = false;
        
        // The button shows if any child is not the video surface. An empty root, or one holding
        // only video surfaces, hides it.
        for (int i = 0; i < keyboardRoot.getChildCount(); i++) {
            if (!(keyboardRoot.getChildAt(i) instanceof YokaCaptureGLSurfaceView)) {
                hasOtherView = true;
                break;
            }
        }
        
        configView.findViewById(R.id.id_change_alpha).setVisibility(hasOtherView ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.id_close_config) {
            // 关闭配置，提示保存
            DialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.edit_no_save_tip), context.getString(R.string.save),
                    context.getString(R.string.exit), context.getString(R.string.edit_no_save), v1 -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }, v1 -> {
                        if (actionListener != null) {
                            actionListener.onAction(3);
                        }
                    }).show();

        } else if (id == R.id.id_add_key) {
            // 添加按键，显示添加面板
            configHost.showAddPanel(1);

        } else if (id == R.id.id_reset) {
            // 重置配置
            if (actionListener != null) {
                actionListener.onAction(2);
            }

        } else if (id == R.id.id_save) {
            // 保存配置
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }

        } else if (id == R.id.id_change_alpha) {
            // 调整透明度
            if (context instanceof BaseGamePlayActivity) {
                ((BaseGamePlayActivity) context).showAlphaDialog();
            }
        }
    }
    
    /**
     * 操作监听器
     */
    public interface ActionListener {
        /**
         * Codes sent from this class: 2 for reset and 3 from the close dialog.
         */
        void onAction(int action);
    }
    
    /**
     * 确认监听器
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
