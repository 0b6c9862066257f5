/*
 * Wraps a single GameDetailBean read from the "data" key.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.GameDetailBean;

import com.google.gson.annotations.SerializedName;

public class GameDetailModel extends BaseModel {
    @SerializedName("data")
    public GameDetailBean mData;
}
