package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

/**
 * One entry of a PCBean's "iplist"; nothing reads its fields.
 */
public class PCIPBean extends BaseBean {
}
