/*
 * Gson wrapper for the maintenance check. Only data is mapped here, with status and content read
 * from their JSON keys, and data stays null when the answer has none.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Maintenance notice: status 1 means a maintenance is announced, content is its text.
 */
public class MaintainStatusModel extends BaseModel {
    @SerializedName("data")
    public MaintainStatusBean data;

    public static class MaintainStatusBean extends BaseBean {
        @SerializedName("status")
        public int status;

        @SerializedName("content")
        public String content;
    }
}
