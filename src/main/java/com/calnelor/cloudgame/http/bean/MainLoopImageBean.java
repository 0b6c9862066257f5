package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * One carousel image. gameID holds the string under the "url" key, not a numeric id.
 */
public class MainLoopImageBean extends BaseBean {

    @c("pic_path")
    public String picUrl;

    @c("url")
    public String gameID;

    @c("type")
    public int type;
}
