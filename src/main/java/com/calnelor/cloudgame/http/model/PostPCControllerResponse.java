/*
 * Gson wrapper in which the server's file_id key lands in controllerID. After a save the new
 * layout's id is data.controllerID, and data is null if the answer carries none.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to saving a keyboard or gamepad layout: the id the server gave the saved layout.
 */
public class PostPCControllerResponse extends BaseModel {
    @SerializedName("data")
    public PostPCControllerBean data;

    public static class PostPCControllerBean extends BaseBean {
        @SerializedName("file_id")
        public int controllerID;
    }
}
