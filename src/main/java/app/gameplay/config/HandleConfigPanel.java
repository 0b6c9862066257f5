package app.gameplay.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.util.ArrayList;

/**
 * Keyboard-key picker of the keyboard editor ("add key" type 1, and the key half of the combination
 * editor): a PC keyboard whose keys each send one KeyBoardTextBean (the key's HID usage id and its
 * name) to the listener.
 */
public class HandleConfigPanel {
    /**
     * Rows of {name, HID usage id}.
     */
    public static final Object[][][] KEY_ROWS = {
            {{"Esc", 41}, {"F1", 58}, {"F2", 59}, {"F3", 60}, {"F4", 61}, {"F5", 62}, {"F6", 63}, {"F7", 64},
                    {"F8", 65}, {"F9", 66}, {"F10", 67}, {"F11", 68}, {"F12", 69}},
            {{"`", 53}, {"1", 30}, {"2", 31}, {"3", 32}, {"4", 33}, {"5", 34}, {"6", 35}, {"7", 36}, {"8", 37},
                    {"9", 38}, {"0", 39}, {"-", 45}, {"=", 46}, {"Back", 42}},
            {{"Tab", 43}, {"Q", 20}, {"W", 26}, {"E", 8}, {"R", 21}, {"T", 23}, {"Y", 28}, {"U", 24}, {"I", 12},
                    {"O", 18}, {"P", 19}, {"[", 47}, {"]", 48}, {"\\", 49}},
            {{"Caps", 57}, {"A", 4}, {"S", 22}, {"D", 7}, {"F", 9}, {"G", 10}, {"H", 11}, {"J", 13}, {"K", 14},
                    {"L", 15}, {";", 51}, {"'", 52}, {"Enter", 40}},
            {{"Shift", 225}, {"Z", 29}, {"X", 27}, {"C", 6}, {"V", 25}, {"B", 5}, {"N", 17}, {"M", 16}, {",", 54},
                    {".", 55}, {"/", 56}, {"↑", 82}},
            {{"Ctrl", 224}, {"Win", 227}, {"Alt", 226}, {"Space", 44}, {"←", 80}, {"↓", 81}, {"→", 79}},
    };

    public final Context context;
    public final InputEventHandler listener;

    public HandleConfigPanel(Context context, InputEventHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    public View createView(ViewGroup parent) {
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (Object[][] keys : KEY_ROWS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (Object[] key : keys) {
                String name = (String) key[0];
                int code = (Integer) key[1];
                row.addView(keyButton(context, name, v -> sendKey(name, code)));
            }
            keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(30)));
        }
        return keyboard;
    }

    /**
     * A new key of the default size at the top left, ready to be dragged into place.
     */
    public final void sendKey(String name, int code) {
        KeyBoardModel.KeyBoardTextBean bean = new KeyBoardModel.KeyBoardTextBean();
        bean.x = 35;
        bean.y = 35;
        bean.width = 58;
        bean.height = 58;
        bean.text = name;
        bean.scanCodeArray = new ArrayList<>();
        bean.scanCodeArray.add(code);
        bean.command = new ArrayList<>();
        bean.command.add(name);
        if (listener != null) {
            listener.onKeyBoardEvent(bean);
        }
    }

    /**
     * One focusable key of a picker row, sharing the row's width equally.
     */
    public static TextView keyButton(Context context, String name, View.OnClickListener onClick) {
        TextView key = new TextView(context);
        key.setText(name);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        key.setTextSize(11);
        key.setFocusable(true);
        key.setClickable(true);
        key.setBackgroundResource(R.drawable.selector_config_pick_key);
        key.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        int margin = SizeUtils.dp2px(2);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        return key;
    }
}
