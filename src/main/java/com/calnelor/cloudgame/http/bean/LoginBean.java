package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * Login result. tokenState holds the "lastState" value as an int.
 */
public class LoginBean extends BaseBean {

    @c("token")
    public TokenBean tokenBean;

    @c("user")
    public UserInfoBean userInfo;

    @c("lastState")
    public int tokenState;

    @c("realUser")
    public RealUserBean realUser;

    public boolean userBinded;
}
