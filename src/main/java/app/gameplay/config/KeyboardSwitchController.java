/*
 * Runs an on-screen keyboard made of a bar and left and right key panels placed in a container,
 * next to a toggle arrow and a panel layout given by the caller. init must run before anything
 * else, since collapse, expand and onClick use the panels it creates. The keyboard starts
 * collapsed. The bar's buttons call back into onClick, which switches letters and symbols,
 * language and caps by setting the three flags and calling the bar and both panels.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.R;

/**
 * 键盘切换控制器 - 负责键盘模式切换
 */
public class KeyboardSwitchController implements View.OnClickListener {

    public final Context context;
    public final FrameLayout container;
    public final TextView toggleArrow;
    public final LinearLayout panelLayout;
    /**
     * All three are null until init runs.
     */
    public VirtualKeyboardBar keyboardBar;
    public LeftKeyboardPanel leftPanel;
    public RightKeyboardPanel rightPanel;

    public boolean capsLocked = false;    // 是否开启大写
    public boolean panelExpanded = true;   // 是否为字母键盘（否则为符号键盘）
    /**
     * Paired in reverse with the bar: while this is true, the code calls showEnglishMode.
     */
    public boolean chineseMode = true;     // 中英文模式

    /**
     * 收起键盘，只保留切换按钮
     */
    public void collapse() {
        // The panels are hidden rather than removed, so expand can show them again.
        keyboardBar.getView().setVisibility(View.GONE);
        leftPanel.getRootView().setVisibility(View.GONE);
        rightPanel.getRootView().setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toggleArrow.getLayoutParams();
        // The arrow drops back to 12 dp. panelLayout keeps the 183 dp margin from expand but is
        // hidden.
        params.bottomMargin = SizeUtils.dp2px(12);
        toggleArrow.setLayoutParams(params);

        toggleArrow.setBackgroundResource(R.mipmap.up_icon_keyboard);
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化键盘控制器
     */
    public void init() {

        keyboardBar = new VirtualKeyboardBar(context);
        // The bar and left panel get this controller, which ties their buttons to onClick. The
        // right panel is not given it.
        keyboardBar.inflate2(this, container);

        leftPanel = new LeftKeyboardPanel(context);
        leftPanel.bindViews(this, container);

        rightPanel = new RightKeyboardPanel(context);
        rightPanel.bindViews(container);

        // The views are added to the FrameLayout in this order, so the right panel is drawn on top
        // where they overlap.
        container.addView(keyboardBar.getView());
        container.addView(leftPanel.getRootView());
        container.addView(rightPanel.getRootView());

        // Runs after the views are added, so the keyboard always starts with only the toggle arrow
        // showing.
        collapse();
    }

    /**
     * 展开键盘
     */
    public void expand() {
        keyboardBar.getView().setVisibility(View.VISIBLE);
        leftPanel.getRootView().setVisibility(View.VISIBLE);
        rightPanel.getRootView().setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) toggleArrow.getLayoutParams();
        // The arrow and panelLayout are both lifted by 183 dp to sit above the open panels.
        arrowParams.bottomMargin = SizeUtils.dp2px(183);
        toggleArrow.setLayoutParams(arrowParams);

        toggleArrow.setBackgroundResource(R.mipmap.down_icon_keyboard);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) panelLayout.getLayoutParams();
        layoutParams.bottomMargin = SizeUtils.dp2px(183);
        panelLayout.setLayoutParams(layoutParams);
        panelLayout.setVisibility(View.VISIBLE);
        // the remote types on it: its first key takes the focus
        leftPanel.getRootView().requestFocus();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.id_keyboard_character) {         // 切换键盘字符
            // Going to symbols replaces the keys on both panels. Coming back sets the number keys
            // first and then the letters in the current caps state, so caps survives a trip
            // through symbols.
            if (panelExpanded) {
                panelExpanded = false;
                keyboardBar.showAbcMode();
                leftPanel.setSymbolKeys();
                rightPanel.setSymbolKeys();
            } else {
                panelExpanded = true;
                if (chineseMode) {
                    keyboardBar.showEnglishMode();
                } else {
                    keyboardBar.showChineseMode();
                }
                leftPanel.setNumberKeys();
                rightPanel.setNumberKeys();
                if (capsLocked) {
                    leftPanel.setUpperCaseLetters();
                    rightPanel.setUpperCaseLetters();
                } else {
                    leftPanel.setLowerCaseLetters();
                    rightPanel.setLowerCaseLetters();
                }
            }

        } else if (id == R.id.id_language_switch) {     // 切换语言
            // Ignored while symbols are shown, so the language can only change on the letter
            // layout.
            if (!panelExpanded) return;

            if (chineseMode) {
                chineseMode = false;
                keyboardBar.showChineseMode();
            } else {
                chineseMode = true;
                keyboardBar.showEnglishMode();
            }

            // The listener is reached only when the context implements it, and it gets true and
            // then false with the same 225.
            if (context instanceof VisibilityListener) {
                VisibilityListener listener = (VisibilityListener) context;
                listener.onToggle(true, 225);
                listener.onToggle(false, 225);
            }

            // Changing language always turns caps off.
            capsLocked = false;
            leftPanel.setLowerCaseLetters();
            rightPanel.setLowerCaseLetters();

        } else if (id == R.id.id_switch_caps) {         // 切换大小写
            if (capsLocked) {
                capsLocked = false;
                leftPanel.setLowerCaseLetters();
                rightPanel.setLowerCaseLetters();
            } else {
                capsLocked = true;
                leftPanel.setUpperCaseLetters();
                rightPanel.setUpperCaseLetters();
            }
        }
    }

    /**
     * Only stores the views; nothing is built until init.
     */
    public KeyboardSwitchController(Context context, FrameLayout container, TextView toggleArrow, LinearLayout panelLayout) {
        this.context = context;
        this.container = container;
        this.toggleArrow = toggleArrow;
        this.panelLayout = panelLayout;
    }
}
