package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

/**
 * Alipay order response. orderInfo is the string handed to payment, and billId identifies the
 * bill.
 */
public class AliPayModel extends BaseModel {
    @c("data")
    public AliPayBean data;

    public static class AliPayBean extends BaseBean {
        @c("bill_id")
        public String billId;

        @c("orderInfo")
        public String orderInfo;
    }
}
