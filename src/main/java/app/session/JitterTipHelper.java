/*
 * Watches measured delay values and, when three in a row exceed 10, adds a dismissible tip view to
 * the given container, then removes it again after 10 seconds. Whether the tip may appear depends
 * on a stored opt-out flag, the last stored connection type and a five-minute gap since the last
 * tip, all kept in Prefs so they outlive this object. The shown flag ties addTip, removeTip and
 * the delayed auto-hide together, so each does nothing when the tip is already in the state it
 * wants.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.gameplay.R;

import app.task.TaskHelper;
import app.gameplay.config.StreamSettings;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络抖动显示提示
 */
public class JitterTipHelper implements View.OnClickListener {

    public Context context;
    public ViewGroup container;

    public LinearLayout tipView;
    public AtomicBoolean shown = new AtomicBoolean(false);
    public List<Long> recentDelays = new ArrayList<>();

    public JitterTipHelper(Context context, ViewGroup container, boolean show) {
        this.context = context;
        this.container = container;
        // With show false the opt-out is cleared and the last-shown time is reset to 0, so the
        // next canShow passes both the flag and the interval check.
        if (!show) {
            Prefs.putBoolean(context, "CAN_SHOW_NETWORK_JITTER", true);
            Prefs.putLong(context, "LAST_SHOW_JITTER_TOAST_TIME", 0);
        }
    }

    public final boolean canShow() {
        boolean canShowJitter = Prefs.getBoolean2(context, "CAN_SHOW_NETWORK_JITTER", true);
        int type = Prefs.getInt2(CloudGameApplication.getApplication(), "LAST_CONNECT_TYPE", 1);
        String typeName = StreamSettings.TYPE_NAMES.get(type);
        long lastShowTime = Prefs.getLong2(CloudGameApplication.getApplication(), "LAST_SHOW_JITTER_TOAST_TIME", 0);
        long diff = System.currentTimeMillis() - lastShowTime;
        // Five minutes is 300000 ms; with a stored time of 0 the difference is the whole current
        // epoch time, which always passes.
        boolean showInverval = diff > 5 * 60 * 1000;
        return canShowJitter
                && !TextUtils.equals(typeName, "webrtc")
                && showInverval;
    }

    public final void removeTip() {
        if (!shown.get()) {
            return;
        }
        try {
            container.removeView(tipView);
            // shown is reset only after removeView succeeds, while tipView is dropped either way,
            // so the next addTip inflates a fresh view.
            shown.set(false);
        } catch (Exception e) {
        }
        tipView = null;
    }

    public void addTip() {
        try {
            if (shown.get()) {
                return;
            }
            if (tipView == null) {
                tipView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_switch_picture_item, null);
                tipView.findViewById(R.id.layout_no_reminder).setOnClickListener(this);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = SizeUtils.dp2px(12);
            container.addView(tipView, layoutParams);
            shown.set(true);
        } catch (Exception e) {
        }
    }

    public void showTipAndRecord() {
        TaskHelper.postTask(new Runnable() {
            @Override
            public void run() {
                addTip();
            }
        });
        // The auto-hide and the timestamp are set right away, before the posted addTip has run, so
        // the five-minute gap counts from this request.
        scheduleAutoHide();
        Prefs.putLong(CloudGameApplication.getApplication(), "LAST_SHOW_JITTER_TOAST_TIME", System.currentTimeMillis());
    }

    public final void scheduleAutoHide() {
        TaskHelper.postTaskDelayed(10 * 1000, new Runnable() {
            @Override
            public void run() {
                if (!shown.get()) {
                    return;
                }
                removeTip();
            }
        });
    }

    public void onDelayMeasured(long delay) {
        if (!canShow())
            return;


        // A value of 10 or less clears the run, so only consecutive high values count: 15, 20, 8
        // resets, while 15, 20, 30 shows the tip.
        if (delay > 10) {
            recentDelays.add(delay);
        } else {
            recentDelays.clear();
        }

        if (recentDelays.size() >= 3) {
            // show TIP
            showTipAndRecord();
            recentDelays.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_no_reminder) {
            // Storing false keeps canShow false until a helper is created with show false.
            Prefs.putBoolean(context, "CAN_SHOW_NETWORK_JITTER", false);
            removeTip();
        }
    }
}
