/*
 * Mutable wrapper around one StreamMonitoringBean reference. getBean returns the stored reference,
 * which may be null if null was passed in.
 */
package app.gameplay.keyboard.model;

import com.calnelor.cloudgame.bean.StreamMonitoringBean;

/**
 * 包装串流监控数据的类
 */
public class StreamMonitorHolder {
    public StreamMonitoringBean bean;

    public StreamMonitorHolder(StreamMonitoringBean bean) {
        this.bean = bean;
    }

    public StreamMonitoringBean getBean() {
        return bean;
    }
}
