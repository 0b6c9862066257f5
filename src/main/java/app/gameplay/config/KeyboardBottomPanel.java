/*
 * Shows the bottom panels of the virtual-keyboard editor. addTextKey opens the compose dialog for
 * a text key and hides the keyboard through the manager, and dismissPanel shows it again.
 * showAddPanel inflates a shared panel with a coloured hint, adds one sub-panel chosen by type,
 * and shows it through createBottomDialog.
 */
package app.gameplay.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

/**
 * 键盘底部面板
 * 管理底部配置面板的显示和交互
 */
public class KeyboardBottomPanel {
    
    public final Context context;
    public final FrameLayout container;
    public final VirtualKeyboardManager manager;
    public final InputEventHandler inputHandler;
    
    public KeyboardBottomPanel(Context context, FrameLayout container, 
                               VirtualKeyboardManager manager, InputEventHandler inputHandler) {
        this.context = context;
        this.container = container;
        this.manager = manager;
        this.inputHandler = inputHandler;
    }
    
    /**
     * 显示添加文字按键面板
     */
    public void addTextKey(KeyBoardModel.KeyBoardTextBean bean) {
        KeyBoardConfigView configView = new KeyBoardConfigView(context, container, this, inputHandler);
        configView.showComposeDialog(bean);
        // This hide is undone only by dismissPanel, which calls manager.show().
        manager.hide(true);
    }
    
    /**
     * 关闭面板
     */
    public void dismissPanel() {
        manager.show();
    }
    
    /**
     * 显示添加面板
     */
    public void showAddPanel(int type) {
        // Inflated with no parent; the view gets its window size from the dialog that
        // createBottomDialog builds.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_config_keyboard_bottom, null);
        
        // 设置提示文本
        TextView configTip = contentView.findViewById(R.id.id_config_keyboard_add_tip);
        ForegroundColorSpan keyColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan mouseColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan rockerColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        SpannableString backTip = new SpannableString(context.getString(R.string.config_keyboard_add_tip));
        // The spans use fixed character positions, so the string resource must be at least 21
        // characters long or setSpan throws. Each range needs its own span object, because setting
        // the same object twice only moves it.
        backTip.setSpan(keyColorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        backTip.setSpan(mouseColorSpan, 9, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        backTip.setSpan(rockerColorSpan, 16, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        configTip.setText(backTip);
        
        View view = null;
        ViewGroup.LayoutParams layoutParams = null;
        
        // Type 1 keeps the layout params its panel produced, while types 2 and 3 force 156 dp
        // height. These cases rely on createView returning a view with non-null params. Any other
        // type leaves view null and returns before a dialog is shown.
        switch (type) {
            case 1:
                // 手柄配置面板
                HandleConfigPanel handleAdder = new HandleConfigPanel(context, inputHandler);
                view = handleAdder.createView(contentView);
                layoutParams = view.getLayoutParams();
                break;
            case 2:
                // 组合按键配置面板
                ComposeConfigPanel keyConfigPanel = new ComposeConfigPanel(context, inputHandler);
                view = keyConfigPanel.createView(contentView);
                layoutParams = view.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(156);
                break;
            case 3:
                // 摇杆选择器
                RockerTypeSelector rockerTypeSelector = new RockerTypeSelector(context, inputHandler);
                view = rockerTypeSelector.createView(contentView);
                layoutParams = view.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(156);
                break;
            default:
                break;
        }
        
        if (view == null) return;
        
        // The view is added with the params read above, so a height set in case 2 or 3 takes
        // effect here.
        contentView.addView(view, layoutParams);
        createBottomDialog(contentView).show();
    }

    /**
     * A full-width dialog at the bottom of the screen holding content, the game still visible
     * above it; BACK closes it.
     */
    public static Dialog createBottomDialog(View content) {
        Dialog dialog = new Dialog(content.getContext());
        // Android needs window features requested before setContentView, so these two calls must
        // stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the content's own background set the panel's
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0f;
            // Changes to the attributes object take effect only when it is written back.
            window.setAttributes(lp);
        }
        return dialog;
    }

}
