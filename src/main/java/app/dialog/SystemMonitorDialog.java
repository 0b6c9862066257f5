/*
 * Shows a monitoring dialog with connection details and a table of current, average and highest
 * stream figures that refreshes live. show3 fills the view from the SystemMonitoringBean and
 * registers with EventBus. Sticky StreamMonitorHolder and IntField events then rebuild the bean's
 * rows and the connection time on the main thread. The registration is dropped when the dialog is
 * dismissed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.StreamInfoBean;
import com.calnelor.cloudgame.bean.StreamMonitoringBean;
import com.calnelor.cloudgame.bean.SystemMonitoringBean;
import com.calnelor.cloudgame.gameplay.R;

import app.gameplay.keyboard.model.IntField;
import app.gameplay.keyboard.model.StreamMonitorHolder;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMonitorDialog {
    public View view;
    public SystemMonitoringBean info;
    /**
     * The pattern always gives two decimals, e.g. 1.5 becomes "1.50" and 3 becomes "3.00".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public SystemMonitorDialog(SystemMonitoringBean info) {
        this.info = info;
    }

    /**
     * Skips child 0. Row 1 shows current figures, row 2 shows averages, and every later row shows
     * the highest figures. In each row, child 1 gets lag, child 2 gets jitter, and the group at
     * child 3 gets upload at its child 1 and download at its child 3. Needs view set by show3.
     */
    public final void updateStreamInfo() {
        LinearLayout llStreamInfo = view.findViewById(R.id.ll_stream_info);
        for (int i = 1; i < llStreamInfo.getChildCount(); i++) {
            StreamInfoBean bean = null;
            if (i == 1) {
                bean = info.getCurInfo();
            } else if (i == 2) {
                bean = info.getAverageInfo();
            } else {
                bean = info.getHighestInfo();
            }
            ((TextView) ((ViewGroup) llStreamInfo.getChildAt(i)).getChildAt(1)).setText(bean.getLag());
            ((TextView) ((ViewGroup) llStreamInfo.getChildAt(i)).getChildAt(2)).setText(bean.getNetworkJitter());
            ((TextView) ((ViewGroup) ((ViewGroup) llStreamInfo.getChildAt(i)).getChildAt(3)).getChildAt(1)).setText(bean.getStreamUp() + "KB/s");
            ((TextView) ((ViewGroup) ((ViewGroup) llStreamInfo.getChildAt(i)).getChildAt(3)).getChildAt(3)).setText(bean.getStreamDown() + "KB/s");
        }
    }

    public void show3(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_system_monitoring, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .show();
        ((TextView) view.findViewById(R.id.tv_area)).setText(info.getArea());
        ((TextView) view.findViewById(R.id.tv_connect_time)).setText("(" + info.getConnectTime() + ")");
        ((TextView) view.findViewById(R.id.tv_device_id)).setText(info.getDeviceId());
        ((TextView) view.findViewById(R.id.tv_device_ip)).setText(info.getDeviceIp());
        ((TextView) view.findViewById(R.id.tv_user_id)).setText(info.getUserId());
        ((TextView) view.findViewById(R.id.tv_game_name)).setText(info.getGameName());
        updateStreamInfo();
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> dialog.dismiss());

        dialog.setOnDismissListener(dialog1 -> EventBus.getDefault().unregister(this));

        // Registration comes last, after view exists, because sticky events that were already
        // posted are delivered as soon as this registers, and their handlers write into view.
        EventBus.getDefault().register(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void streamInfo(StreamMonitorHolder holder) {
        StreamMonitoringBean bean = holder.getBean();
        // The current and highest rows take the latest and maximum values directly, with lag
        // suffixed "ms" and rates formatted to two decimals.
        info.setCurInfo(new StreamInfoBean(bean.getCurLag() + "ms", bean.getCurJitter() + "", decimalFormat.format(bean.getCurTx()), decimalFormat.format(bean.getCurRx())));
        info.setHighestInfo(new StreamInfoBean(bean.getMaxLag() + "ms", bean.getMaxJitter() + "", decimalFormat.format(bean.getMaxTx()), decimalFormat.format(bean.getMaxRx())));
        // Averages divide totals by count; before the first sample (count 0) they read as 0.
        int count = Math.max(1, bean.getCount());
        // For example, allLag 300 over count 3 gives "100ms".
        info.setAverageInfo(new StreamInfoBean((bean.getAllLag() / count) + "ms", (bean.getAllJitter() / count) + "", decimalFormat.format(bean.getAllTx() / count), decimalFormat.format(bean.getAllRx() / count)));
        updateStreamInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void connectTime(IntField event) {
        ((TextView) view.findViewById(R.id.tv_connect_time)).setText(event.value / 3600 + "小时" + event.value % 3600 / 60 + "分钟" + "  (" + info.getConnectTime() + ")");
    }

}
