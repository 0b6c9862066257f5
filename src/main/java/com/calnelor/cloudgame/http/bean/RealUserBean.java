/*
 * Holds two int status codes for real-name checks, read from "bms_status" and "user_status".
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class RealUserBean extends BaseBean {

    @SerializedName("bms_status")
    public int certSwitch;

    @SerializedName("user_status")
    public int certUserStatus;
}
