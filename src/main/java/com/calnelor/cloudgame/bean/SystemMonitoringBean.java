/*
 * Groups one connection's identity (area, connect time, device, user and game) with three
 * StreamInfoBean readings: current, average and highest. The identity fields have getters but no
 * setters, so after construction they change only through direct field access. The three readings
 * can be replaced through their setters.
 */
package com.calnelor.cloudgame.bean;

/**
 * 系统监控消息实体类
 */
public class SystemMonitoringBean {
    // 链接区域
    public String area;
    // 链接时间
    public String connectTime;
    // 设备id
    public String deviceId;
    //设备ip
    public String deviceIp;
    // 用户id
    public String userId;
    // 游戏名称
    public String gameName;
    // 当前值
    public StreamInfoBean curInfo;
    // 平均值
    public StreamInfoBean averageInfo;
    // 最高值
    public StreamInfoBean highestInfo;

    /**
     * Leaves every field null, so each getter returns null and toString prints null for each
     * field.
     */
    public SystemMonitoringBean() {

    }

    /**
     * Keeps the StreamInfoBean references as given, so later changes to those objects show through
     * this bean.
     */
    public SystemMonitoringBean(String area, String connectTime, String deviceId, String deviceIp, String userId, String gameName, StreamInfoBean curInfo, StreamInfoBean averageInfo, StreamInfoBean highestInfo) {
        this.area = area;
        this.connectTime = connectTime;
        this.deviceId = deviceId;
        this.deviceIp = deviceIp;
        this.userId = userId;
        this.gameName = gameName;
        this.curInfo = curInfo;
        this.averageInfo = averageInfo;
        this.highestInfo = highestInfo;
    }

    public String getArea() {
        return area;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameName() {
        return gameName;
    }

    public StreamInfoBean getCurInfo() {
        return curInfo;
    }

    public StreamInfoBean getAverageInfo() {
        return averageInfo;
    }

    public StreamInfoBean getHighestInfo() {
        return highestInfo;
    }

    public void setCurInfo(StreamInfoBean curInfo) {
        this.curInfo = curInfo;
    }

    public void setAverageInfo(StreamInfoBean averageInfo) {
        this.averageInfo = averageInfo;
    }

    public void setHighestInfo(StreamInfoBean highestInfo) {
        this.highestInfo = highestInfo;
    }

    @Override
    public String toString() {
        // The nested readings print through StreamInfoBean.toString, or as null when unset.
        return "SystemMonitoringBean{" +
                "area='" + area + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", userId='" + userId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", curInfo=" + curInfo +
                ", averageInfo=" + averageInfo +
                ", highestInfo=" + highestInfo +
                '}';
    }
}
