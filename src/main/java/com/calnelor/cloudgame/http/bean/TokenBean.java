/*
 * Holds an access token string with its expiry value as a long.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TokenBean extends BaseBean {

    @SerializedName("token")
    public String token;

    @SerializedName("expireIn")
    public long expireIn;
}
