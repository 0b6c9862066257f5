/*
 * Models the game category list, where each item has an int classify ID and a display name read
 * from "title_app".
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameTypeModel extends BaseModel {

    @SerializedName("data")
    public GameTypeBean data;

    public static class GameTypeBean extends BaseBean {
        @SerializedName("items")
        public List<GameTypeItemBean> items;
    }

    public static class GameTypeItemBean extends BaseBean {
        @SerializedName("classify_id")
        public int classifyId;
        @SerializedName("title_app")
        public String name;
    }
}
