package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

import java.util.List;

/**
 * Full detail of one game. playNumber is an int here but a long in GameBean. mobileCoverPath is a
 * list here but a single string in GameBean.
 */
public class GameDetailBean extends BaseBean {

    @c("id")
    public int gameID;
    @c("display_name")
    public String gameName;
    @c("logo_path")
    public String logoPath;
    @c("play_count")
    public int playNumber;
    @c("operation")
    public String operation;
    @c("issue_date")
    public String issueDate;
    @c("platform")
    public String platform;
    @c("introduction")
    public String introduction;
    @c("game_from")
    public String gameFrom;
    @c("highlight_note")
    public String gameDetailTip;
    @c("cloud_save")
    public int cloudSave;
    @c("mobile_cover_path")
    public List<String> mobileCoverPath;
}
