/*
 * Wraps a pay-order response, where "data" holds the bill ID and the order info string.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AliPayModel extends BaseModel {
    @SerializedName("data")
    public AliPayBean data;

    public static class AliPayBean extends BaseBean {
        @SerializedName("bill_id")
        public String billId;

        /**
         * orderInfo is kept exactly as the server sends it, as a single string.
         */
        @SerializedName("orderInfo")
        public String orderInfo;
    }
}
