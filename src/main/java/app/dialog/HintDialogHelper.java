/*
 * Shows a confirm dialog built from a HintDialogBean. show2 inflates the layout, shows it through
 * AlertDialog.Builder, then fills the title, content, optional hint and both button labels. The
 * sure button dismisses and then runs the stored listener, while cancel only dismisses.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.HintDialogBean;
import com.calnelor.cloudgame.gameplay.R;

public class HintDialogHelper {
    public HintDialogBean hint;
    public View.OnClickListener listener;//按确定按钮的回调

    public HintDialogHelper(HintDialogBean hint, View.OnClickListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    public void show2(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_hint, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .show();
        ((TextView) view.findViewById(R.id.tv_title)).setText(hint.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(hint.getContent());
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // The hint row is made visible only when its text is non-empty; otherwise it keeps
        // whatever visibility the layout declares.
        if (!TextUtils.isEmpty(hint.getHint())) {
            tvHint.setText(hint.getHint());
            tvHint.setVisibility(View.VISIBLE);
        }
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(hint.getCancel());
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(hint.getSure());

        // Dismissing before calling listener means the callback runs with the dialog already
        // closed; listener must be non-null or this click throws.
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

}
