/*
 * Describes one cloud PC pool. Gson fills the ID, info, image URL and IP list from the JSON keys
 * in the annotations. Type, name, minPingTime, queueLen and location carry no @SerializedName and
 * have setters that code can use to fill them. Each getter and setter reads or writes its field
 * directly, with no checks or copies.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class PCBean extends BaseBean {

    @SerializedName("id")
    public String poolId;

    @SerializedName("info")
    public PCInfoBean pcInfo;

    @SerializedName("image_url")
    public String pcUrl;

    @SerializedName("iplist")
    public List<PCIPBean> pcIPList;

    public int type;

    public String name;

    /**
     * BigDecimal keeps the ping time as an exact decimal, and it stays null until it is set.
     */
    public BigDecimal minPingTime;

    /**
     * Starts at -1, so it reads as -1 until a queue length is set or parsed.
     */
    public int queueLen = -1;

    public String location;

    public String getLocation() {
        return location;
    }

    public BigDecimal getMinPingTime() {
        return minPingTime;
    }

    public String getName() {
        return name;
    }

    public List<PCIPBean> getPcIPList() {
        return pcIPList;
    }

    public PCInfoBean getPcInfo() {
        return pcInfo;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public String getPoolId() {
        return poolId;
    }

    public int getQueueLen() {
        return queueLen;
    }

    public int getType() {
        return type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinPingTime(BigDecimal minPingTime) {
        this.minPingTime = minPingTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPcIPList(List<PCIPBean> pcIPList) {
        this.pcIPList = pcIPList;
    }

    public void setPcInfo(PCInfoBean pcInfo) {
        this.pcInfo = pcInfo;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setQueueLen(int queueLen) {
        this.queueLen = queueLen;
    }

    public void setType(int type) {
        this.type = type;
    }
}
