/*
 * Builds the add-key panel for the keyboard editor. For mode 1 it inflates a bottom layout with a
 * coloured tip, lets HandleKeyAdder add its picker view, and shows the whole layout as a bottom
 * dialog through KeyboardBottomPanel. For mode 2 it hands off to ComposeHintView, which draws
 * straight into the shared container, so no dialog is created.
 */
package app.gameplay.config;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;

public class AddKeyDialogFactory {

    public final Context context;
    public final FrameLayout container;
    public final InputEventHandler listener;



    /**
     * The FloatingKeyboardManager argument is accepted but not kept; only the context, container
     * and listener are stored.
     */
    public AddKeyDialogFactory(Context context, FloatingKeyboardManager floatingKeyboardManager, FrameLayout container, InputEventHandler listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
    }


    /**
     * Shows the add-key panel; mode 1 adds a handle key in a dialog, mode 2 opens the compose hint.
     */
    public void showAddPanel(int mode) {
        Context ctx = context;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(ctx)
                .inflate(R.layout.layout_config_handle_bottom, null);
        TextView tipText = layout.findViewById(R.id.id_config_handle_add_tip);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan span3 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_2BABE7));
        SpannableString tip = new SpannableString(ctx.getString(R.string.config_keyboard_add_tip));

        // Spans use fixed character offsets into the string resource. The text must be at least 21
        // characters long or setSpan throws, so these ranges need rechecking whenever the wording
        // changes.
        tip.setSpan(span1, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tip.setSpan(span2, 9, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tip.setSpan(span3, 16, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tipText.setText(tip);

        View item = null;
        ViewGroup.LayoutParams params = null;
        switch (mode) {
            case 1:
                HandleKeyAdder viewFactory = new HandleKeyAdder(context, listener);
                // The picker is inflated against the bottom layout, and its own layout params are
                // reused when it is added below.
                item = viewFactory.inflateView(layout, mode);
                params = item.getLayoutParams();
                break;
            case 2:
                ComposeHintView composeHintView = new ComposeHintView(context, container);
                composeHintView.showComposeHint();
                break;
            default:
                break;
        }

        // Only mode 1 sets item; mode 2 and any other value stop here, so no dialog appears.
        if (item == null) return;
        layout.addView(item, params);

        Dialog dialog = KeyboardBottomPanel.createBottomDialog(layout);
        dialog.show();
    }
}
