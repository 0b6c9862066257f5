/*
 * Describes one game entry as the game lists return it, and Gson fills each field from the server
 * key named in its annotation.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class GameBean extends BaseBean {

    @SerializedName("display_name")
    public String gameName;

    /**
     * The pool ID is kept as a string read from "pid", while the numeric game ID comes from "id".
     */
    @SerializedName("pid")
    public String poolId;

    @SerializedName("id")
    public int gameID;

    /**
     * play_count is read into a long here, while GameDetailBean reads the same key into an int.
     */
    @SerializedName("play_count")
    public long playNumber;

    @SerializedName("logo_path")
    public String iconUrl;

    @SerializedName("summary")
    public String gameDescription;

    @SerializedName("cover_path")
    public String coverPath;

    @SerializedName("mobile_cover_path")
    public String mobileCoverPath;
}
