/*
 * Builds the bottom bar of the on-screen keyboard. It has a character-mode button, a language
 * toggle whose label highlights the active language, and four keys that send fixed scan codes.
 * inflate2 must run before any show*Mode call, since it creates rootView and both buttons. Taps on
 * those two buttons go to the caller's listener, and the caller adds getView() to its layout. The
 * three show*Mode methods repaint the buttons for abc, Chinese and English input.
 */
package app.gameplay.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.widget.KeyBoardTextView;

public class VirtualKeyboardBar {
    public final Context context;
    public View rootView;
    public TextView characterButton, languageButton;

    public VirtualKeyboardBar(Context context) {
        this.context = context;
    }

    /**
     * container only supplies layout params; the bar is not attached to it.
     */
    public void inflate2(View.OnClickListener clickListener, ViewGroup container) {
        rootView = LayoutInflater.from(context).inflate(R.layout.virtual_keyboard_bottom, container, false);
        characterButton = rootView.findViewById(R.id.id_keyboard_character);
        characterButton.setOnClickListener(clickListener);
        languageButton = rootView.findViewById(R.id.id_language_switch);
        languageButton.setOnClickListener(clickListener);
        // Indices 2 to 3, end exclusive, color one character, the same range showEnglishMode uses,
        // so the bar starts with the English highlight.
        int sp = 2;  //  选择需要改变的开始
        int ep = 3;  //  选择需要改变的结束
        highlightLanguageSpan(sp, ep);
        // HID 扫描码：80 左方向键，79 右方向键，44 空格，88 小键盘回车
        KeyBoardTextView id_left_move = rootView.findViewById(R.id.id_left_move);
        id_left_move.setScanCode(80);
        KeyBoardTextView id_right_move = rootView.findViewById(R.id.id_right_move);
        id_right_move.setScanCode(79);
        KeyBoardTextView id_space = rootView.findViewById(R.id.id_space);
        id_space.setScanCode(44);
        KeyBoardTextView id_enter = rootView.findViewById(R.id.id_enter);
        id_enter.setScanCode(88);
        // The four keys get a controller listener only when the context implements
        // VisibilityListener; otherwise none is set.
        if (context instanceof VisibilityListener) {
            VisibilityListener controllerListener = (VisibilityListener) context;
            id_left_move.setControllerListener(controllerListener);
            id_right_move.setControllerListener(controllerListener);
            id_space.setControllerListener(controllerListener);
            id_enter.setControllerListener(controllerListener);
        }

    }

    public View getView() {
        return rootView;
    }

    /**
     * Replaces the spanned label with plain En, dropping the per-character highlight, and colors
     * the whole label instead.
     */
    public void showAbcMode() {
        characterButton.setText("abc");
        languageButton.setText("En");
        languageButton.setTextColor(context.getResources().getColor(R.color.c_2BABE7));
    }

    public void showChineseMode() {
        characterButton.setText(context.getString(R.string.character));
        languageButton.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        // Highlights index 0 only, while the white set above covers the other characters.
        highlightLanguageSpan(0, 1);
    }

    public void showEnglishMode() {
        characterButton.setText(context.getString(R.string.character));
        languageButton.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        highlightLanguageSpan(2, 3);
    }

    /**
     * Rebuilds the label from china_english on each call with a fresh span on [sp, ep), and ep
     * must not exceed the string length. Replacing the text discards any earlier highlight.
     */
    public final void highlightLanguageSpan(int sp, int ep) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_2BABE7));
        SpannableString spannableString = new SpannableString(context.getString(R.string.china_english));
        spannableString.setSpan(colorSpan, sp, ep, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        languageButton.setText(spannableString);
    }

}
