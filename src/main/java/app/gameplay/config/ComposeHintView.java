/*
 * Shows the compose hint directly inside a FrameLayout. It adds a bottom tip with a coloured hint
 * and a key picker from HandleKeyAdder, plus a top bar whose confirm button removes both again. It
 * passes itself as the listener for picks made in the picker.
 */
package app.gameplay.config;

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
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

public class ComposeHintView implements InputEventHandler {

    public final Context context;
    public final FrameLayout container;


    public ComposeHintView(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;

    }

    /**
     * Shows the compose tip panel with a key picker and a confirm bar on top.
     */
    public void showComposeHint() {

        Context ctx = context;
        // Inflating with the container as root but without attaching gives the view layout params
        // suited to a FrameLayout before it is added below.
        ViewGroup tipLayout = (ViewGroup) LayoutInflater.from(ctx)
                .inflate(R.layout.layout_config_compose_bottom, container, false);
        TextView tipText = tipLayout.findViewById(R.id.id_config_compose_tip);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_00FFCE));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_00FFCE));
        SpannableString tip = new SpannableString(ctx.getString(R.string.config_compose_tip));

        // The second span ends at offset 18, so the hint string must have at least 18 characters
        // or setSpan throws.
        tip.setSpan(span1, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tip.setSpan(span2, 17, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tipText.setText(tip);


        HandleKeyAdder viewFactory = new HandleKeyAdder(context, this);
        // Mode 2 is passed to the picker, the same value AddKeyDialogFactory uses to reach this
        // view.
        View item = viewFactory.inflateView(tipLayout, 2);

        tipLayout.addView(item);

        View confirmLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_config_compose_top, container, false);
        View confirmButton = confirmLayout.findViewById(R.id.id_confirm_add);
        // Confirm removes only this pair of views; each call to showComposeHint adds a fresh pair,
        // and that pair's own button removes it.
        confirmButton.setOnClickListener(v -> {
            container.removeView(tipLayout);
            container.removeView(confirmLayout);
        });

        // The tip is added before the confirm bar, so the bar is drawn on top of it in the
        // FrameLayout.
        container.addView(tipLayout);
        container.addView(confirmLayout);
    }






    @Override
    public void onHandleEvent(HandleModel.HandleBaseBean bean) {

    }

    @Override
    public void onKeyBoardEvent(KeyBoardModel.KeyBoardBaseBean bean) {

    }
}
