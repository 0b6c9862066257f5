package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * Summary of one game, used in lists and rankings. poolId is a string key and gameID is a numeric
 * id; the two are held apart.
 */
public class GameBean extends BaseBean {

    @c("display_name")
    public String gameName;

    @c("pid")
    public String poolId;

    @c("id")
    public int gameID;

    @c("play_count")
    public long playNumber;

    @c("logo_path")
    public String iconUrl;

    @c("summary")
    public String gameDescription;

    @c("cover_path")
    public String coverPath;

    @c("mobile_cover_path")
    public String mobileCoverPath;
}
