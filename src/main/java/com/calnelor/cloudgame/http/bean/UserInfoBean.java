/*
 * Describes the signed-in user's profile, covering ID, nickname, phone, birthday, gender,
 * remaining time, avatar and a charge-enable flag.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean extends BaseBean {

    @SerializedName("id")
    public long userID;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("gender")
    public String gender;

    @SerializedName("remain_time")
    public int remainTime;

    @SerializedName("avatar_path")
    public String avatarURL;

    /**
     * charge_enable is an int flag rather than a boolean.
     */
    @SerializedName("charge_enable")
    public int chargerEnable;
}
