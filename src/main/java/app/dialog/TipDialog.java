/*
 * Shows a non-cancelable tip dialog whose confirm button counts down from the tip's count_down
 * seconds, and the dialog closes itself when the count ends. show4 builds the dialog and starts
 * the CountDownTimer, and cancelCountDown stops it from outside.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.TipRes;
import com.calnelor.cloudgame.gameplay.R;

public class TipDialog {
    public TipRes tip;
    public TextView tipView;
    public AlertDialog dialog;
    public CountDownTimer countDownTimer;

    public TipDialog(TipRes tip) {
        this.tip = tip;
    }

    /**
     * Clearing the field after cancel makes repeated calls do nothing.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void show4(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            // A transparent window background lets the inflated layout draw its own background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(tip.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(tip.getContent()));
        tipView = view.findViewById(R.id.tv_sure);
        tipView.setText("知道了(" + tip.getCount_down() + ")");
        tipView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Duration is count_down times 1000 ms, with a tick each second; for example, count_down 5
        // runs 5000 ms.
        countDownTimer = new CountDownTimer(tip.getCount_down() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated to whole seconds; for example, 3999 shows
                // 3.
                tipView.setText("知道了(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The confirm button may already have dismissed the dialog, so onFinish dismisses
                // only while it is still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        countDownTimer.start();
    }
}
