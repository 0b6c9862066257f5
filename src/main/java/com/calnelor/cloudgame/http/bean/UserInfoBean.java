package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * Profile data. chargerEnable is an int flag from "charge_enable", and remainTime is an int.
 */
public class UserInfoBean extends BaseBean {

    @c("id")
    public long userID;

    @c("nick_name")
    public String nickName;

    @c("phone")
    public String phone;

    @c("birthday")
    public String birthday;

    @c("gender")
    public String gender;

    @c("remain_time")
    public int remainTime;

    @c("avatar_path")
    public String avatarURL;

    @c("charge_enable")
    public int chargerEnable;
}
