/*
 * Wraps a single GameBean read from "data".
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.GameBean;

import com.google.gson.annotations.SerializedName;

public class GameBeanModel extends BaseModel {
    @SerializedName("data")
    public GameBean data;
}
