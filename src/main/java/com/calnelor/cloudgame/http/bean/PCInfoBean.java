package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

/**
 * The "info" part of a PCBean (cloud machine pool); nothing reads its fields.
 */
public class PCInfoBean extends BaseBean {
}
