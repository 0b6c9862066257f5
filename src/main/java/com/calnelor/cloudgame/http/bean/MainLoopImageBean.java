/*
 * Describes one rotating picture as its image path, an int type and a "url" target.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MainLoopImageBean extends BaseBean {

    @SerializedName("pic_path")
    public String picUrl;

    /**
     * The JSON "url" key fills gameID, and it is kept as a string.
     */
    @SerializedName("url")
    public String gameID;

    @SerializedName("type")
    public int type;
}
