/*
 * Bundles a login response, which is the token, the user profile, an int token state and the
 * real-name status.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class LoginBean extends BaseBean {

    @SerializedName("token")
    public TokenBean tokenBean;

    @SerializedName("user")
    public UserInfoBean userInfo;

    @SerializedName("lastState")
    public int tokenState;

    @SerializedName("realUser")
    public RealUserBean realUser;

    public boolean userBinded;
}
