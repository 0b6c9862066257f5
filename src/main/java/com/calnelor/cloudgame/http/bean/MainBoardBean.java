package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * One notice-board line. type is kept as received, with no constants defined here.
 */
public class MainBoardBean extends BaseBean {

    @c("title")
    public String boardText;

    @c("url")
    public String url;

    @c("type")
    public int type;
}
