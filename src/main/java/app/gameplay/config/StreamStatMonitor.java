/*
 * Gathers stream statistics: each recordSample call adds the lag and jitter given and computes
 * download and upload rates. The rates come from byte counters for the app's uid, taken as the
 * change since the last sample, and current, total and peak values are kept in one bean.
 * isThresholdReached reports when enough samples have been recorded.
 */
package app.gameplay.config;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.bean.StreamMonitoringBean;

import app.util.Prefs;
import app.stats.TrafficUtils;

import java.text.DecimalFormat;

/**
 * 延时抖动统计
 * */
public class StreamStatMonitor {
    public StreamMonitoringBean stats;
    public int threshold;
    public int netType;


    public StreamStatMonitor(int threshold) {
        // The bean is built from the id stored under "t_id" in prefs.
        this(new StreamMonitoringBean(Prefs.getString2(CloudGameApplication.getApplication(), "t_id", "")), threshold);

    }

    public void recordSample(int lag, int jitter) {
        stats.setCount(stats.getCount() + 1);

        stats.setCurLag(lag);
        stats.setMaxLag(Math.max(lag, stats.getMaxLag()));
        stats.setAllLag(stats.getAllLag() + lag);

        stats.setCurJitter(jitter);
        stats.setMaxJitter(Math.max(jitter, stats.getMaxJitter()));
        stats.setAllJitter(stats.getAllJitter() + jitter);

        // Seconds since the last sample; under one second counts as one, so the rates never divide
        // by zero.
        long seconds = Math.max(1, (System.currentTimeMillis() - stats.getTime()) / 1000);
        //下载流量 kb/s
        long allRx = TrafficUtils.getRxBytes(netType);
        // The byte change is divided as a long by the seconds and then by 1024.0. For example,
        // 3,000 bytes over 2 s gives 1,500, then about 1.46 KB/s.
        double rx = (allRx - stats.getLastRx()) / seconds / 1024.0;
        stats.setCurRx(rx);
        stats.setAllRx(stats.getAllRx() + rx);
        stats.setMaxRx(Math.max(rx, stats.getMaxRx()));
        stats.setLastRx(allRx);

        //上传流量 kb/s
        long allTx = TrafficUtils.getTxBytes(netType);
        double tx = (allTx - stats.getLastTx()) / seconds / 1024.0;
        stats.setCurTx(tx);
        stats.setAllTx(stats.getAllTx() + tx);
        stats.setMaxTx(Math.max(tx, stats.getMaxTx()));
        stats.setLastTx(allTx);

        stats.setTime(System.currentTimeMillis());
    }

    public StreamMonitoringBean getStats(){
        return stats;
    }

    public boolean isThresholdReached() {
        // The test is strictly greater, so with a threshold of 10 it turns true on the 11th
        // sample.
        return stats.getCount() > threshold;
    }

    public StreamStatMonitor(StreamMonitoringBean statsInfo, int threshold) {
        new DecimalFormat("0.00");
        this.stats = statsInfo;
        this.threshold = threshold;
        // Holds the app uid, which TrafficUtils then uses to read this app's traffic.
        netType = TrafficUtils.getAppUid(CloudGameApplication.getApplication());
    }

}
