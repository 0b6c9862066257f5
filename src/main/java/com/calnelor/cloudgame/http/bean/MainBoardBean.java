/*
 * Describes one main-board message as a title, a link URL and an int type read from JSON.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MainBoardBean extends BaseBean {

    @SerializedName("title")
    public String boardText;

    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public int type;
}
