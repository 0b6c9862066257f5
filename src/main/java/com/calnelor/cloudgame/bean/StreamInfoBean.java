/*
 * Holds one set of stream figures (lag, jitter, upload and download bitrate) already formatted as
 * strings, so SystemMonitoringBean can carry current, average and peak readings in the same shape.
 */
package com.calnelor.cloudgame.bean;

/**
 * 流监控实体类
 */
public class StreamInfoBean {
    // 延迟
    public String lag;
    /**
     * Jitter, kept as text like the other figures.
     */
    public String networkJitter;
    // 上行码率
    public String streamUp;
    // 下行码率/接收码率
    public String streamDown;

    /**
     * Arguments are stored as given; no parsing or unit conversion happens here.
     */
    public StreamInfoBean(String lag, String networkJitter, String streamUp, String streamDown) {
        this.lag = lag;
        this.networkJitter = networkJitter;
        this.streamUp = streamUp;
        this.streamDown = streamDown;
    }

    public String getLag() {
        return lag;
    }

    public String getNetworkJitter() {
        return networkJitter;
    }

    public String getStreamUp() {
        return streamUp;
    }

    public String getStreamDown() {
        return streamDown;
    }

    @Override
    public String toString() {
        return "StreamInfoBean{" +
                "lag='" + lag + '\'' +
                ", pagectLoss='" + networkJitter + '\'' +
                ", streamUp='" + streamUp + '\'' +
                ", streamDown='" + streamDown + '\'' +
                '}';
    }
}
