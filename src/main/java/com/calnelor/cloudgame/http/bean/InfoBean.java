/*
 * Describes one news item, giving its read count, source, title, time, picture, summary and the
 * URL of the full article.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class InfoBean extends BaseBean {

    @SerializedName("read_count")
    public int infoReadCount;

    /**
     * The "source" key, not a message key, fills infoMsg.
     */
    @SerializedName("source")
    public String infoMsg;

    @SerializedName("title")
    public String infoTitle;

    @SerializedName("extime")
    public String exTime;

    @SerializedName("pic_path")
    public String infoImage;

    @SerializedName("summary")
    public String infoSummary;

    @SerializedName("news_url")
    public String newsUrl;
}
