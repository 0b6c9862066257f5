/*
 * Holds running stream statistics for one connection, identified by tid. It keeps the previous
 * byte counts and the time they were taken, the current rates, lag and jitter sums with a sample
 * count, and the peaks seen so far. It has only field accessors and does no arithmetic of its own.
 * Every number starts at 0, and tid stays null unless the String constructor is used.
 */
package com.calnelor.cloudgame.bean;

public class StreamMonitoringBean {
    // 前一次统计发送字节
    public long lastTx;
    // 当前统计发送字节
    public double curTx;
    // 前一次统计接收字节
    public long lastRx;
    // 当前统计接收字节
    public double curRx;
    // 当前网络延迟
    public int curLag;
    // 当前网络延迟抖动
    public int curJitter;
    // 延迟统计数量
    public int count;
    /**
     * A long total, so summed int lag samples can pass Integer.MAX_VALUE without overflow.
     * Dividing it by count gives an average only when count is above 0.
     */
    public long allLag;
    /**
     * Long like allLag, for summed jitter values.
     */
    public long allJitter;
    // 前一次时间（毫秒）
    public long time;
    // 延迟最大值
    public int maxLag;
    // 延迟最大抖动值
    public int maxJitter;
    /**
     * Double totals, matching curTx and curRx, while the lastTx and lastRx byte counts are long.
     */
    public double allTx;
    public double allRx;
    // 最高上行码率
    public double maxTx;
    // 最高下行码率
    public double maxRx;
    // 本次链接tid
    public String tid;

    /**
     * Leaves tid null; the String constructor at the end is the only way to set it at creation.
     */
    public StreamMonitoringBean() {
    }

    public long getLastTx() {
        return lastTx;
    }

    public double getCurTx() {
        return curTx;
    }

    public long getLastRx() {
        return lastRx;
    }

    public double getCurRx() {
        return curRx;
    }

    public int getCurLag() {
        return curLag;
    }

    public int getCurJitter() {
        return curJitter;
    }

    public int getCount() {
        return count;
    }

    public long getAllLag() {
        return allLag;
    }

    public long getAllJitter() {
        return allJitter;
    }

    public long getTime() {
        return time;
    }

    public int getMaxLag() {
        return maxLag;
    }

    public int getMaxJitter() {
        return maxJitter;
    }

    public double getAllTx() {
        return allTx;
    }

    public double getAllRx() {
        return allRx;
    }

    public double getMaxTx() {
        return maxTx;
    }

    public double getMaxRx() {
        return maxRx;
    }

    public String getTid() {
        return tid;
    }

    public void setLastTx(long lastTx) {
        this.lastTx = lastTx;
    }

    public void setCurTx(double curTx) {
        this.curTx = curTx;
    }

    public void setLastRx(long lastRx) {
        this.lastRx = lastRx;
    }

    public void setCurRx(double curRx) {
        this.curRx = curRx;
    }

    public void setCurLag(int curLag) {
        this.curLag = curLag;
    }

    public void setCurJitter(int curJitter) {
        this.curJitter = curJitter;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAllLag(long allLag) {
        this.allLag = allLag;
    }

    public void setAllJitter(long allJitter) {
        this.allJitter = allJitter;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMaxLag(int maxLag) {
        this.maxLag = maxLag;
    }

    public void setMaxJitter(int maxJitter) {
        this.maxJitter = maxJitter;
    }

    public void setAllTx(double allTx) {
        this.allTx = allTx;
    }

    public void setAllRx(double allRx) {
        this.allRx = allRx;
    }

    public void setMaxTx(double maxTx) {
        this.maxTx = maxTx;
    }

    public void setMaxRx(double maxRx) {
        this.maxRx = maxRx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public StreamMonitoringBean(String tid) {
        this.tid = tid;
    }
}
