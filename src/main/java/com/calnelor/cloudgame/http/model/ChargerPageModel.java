/*
 * Models the charge page, which lists the price tiers along with the WeChat and Alipay enable
 * flags, the remaining time and the nickname. Each tier in "items" is a ChargerGearBean.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargerPageModel extends BaseModel {

    @SerializedName("data")
    public ChargerPageBean data;

    public static class ChargerPageBean extends BaseBean {

        @SerializedName("items")
        public List<ChargerGearBean> mGearList;

        /**
         * Both enable flags are ints rather than booleans, so JSON true or false will not parse
         * into them.
         */
        @SerializedName("wx_charge_enable")
        public int weixinEnable;

        @SerializedName("zfb_charge_enable")
        public int aliPayEnable;

        @SerializedName("remain_time")
        public int remainTime;

        @SerializedName("nick_name")
        public String nickName;
    }

    /**
     * Holds one price tier, made of a price, a discount price, the base duration, the extra
     * duration given and the charge ID, each as an int.
     */
    public static class ChargerGearBean extends BaseBean {

        @SerializedName("price")
        public int chargerMoney;

        @SerializedName("extra_duration")
        public int chargerGive;

        @SerializedName("charge_id")
        public int chargerID;

        @SerializedName("duration")
        public int chargerTime;

        @SerializedName("discount_price")
        public int discountMoney;
    }
}
