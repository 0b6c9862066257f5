package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * One news or info entry. newsUrl is the link to open, and exTime stays the raw string.
 */
public class InfoBean extends BaseBean {

    @c("read_count")
    public int infoReadCount;

    @c("source")
    public String infoMsg;

    @c("title")
    public String infoTitle;

    @c("extime")
    public String exTime;

    @c("pic_path")
    public String infoImage;

    @c("summary")
    public String infoSummary;

    @c("news_url")
    public String newsUrl;
}
