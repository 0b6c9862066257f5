/*
 * Holds the full detail of a single game as parsed from JSON, adding the release date, platform,
 * introduction, source, highlight note and cloud-save flag to the name, logo and play count.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDetailBean extends BaseBean {

    @SerializedName("id")
    public int gameID;
    @SerializedName("display_name")
    public String gameName;
    @SerializedName("logo_path")
    public String logoPath;
    @SerializedName("play_count")
    public int playNumber;
    @SerializedName("operation")
    public String operation;
    @SerializedName("issue_date")
    public String issueDate;
    @SerializedName("platform")
    public String platform;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("game_from")
    public String gameFrom;
    @SerializedName("highlight_note")
    public String gameDetailTip;
    /**
     * cloud_save is an int flag rather than a boolean, so a JSON true or false will not parse into
     * it.
     */
    @SerializedName("cloud_save")
    public int cloudSave;
    /**
     * mobile_cover_path is a list of strings here, whereas GameBean reads the same key as a single
     * string.
     */
    @SerializedName("mobile_cover_path")
    public List<String> mobileCoverPath;
}
