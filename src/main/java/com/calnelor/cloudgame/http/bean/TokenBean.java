package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * expireIn is a long from "expireIn". Its unit is not given here.
 */
public class TokenBean extends BaseBean {

    @c("token")
    public String token;

    @c("expireIn")
    public long expireIn;
}
