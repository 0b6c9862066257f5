package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * Real-name certification state: certSwitch from "bms_status" and certUserStatus from
 * "user_status".
 */
public class RealUserBean extends BaseBean {

    @c("bms_status")
    public int certSwitch;

    @c("user_status")
    public int certUserStatus;
}
