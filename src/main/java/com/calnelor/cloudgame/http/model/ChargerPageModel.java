package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

import java.util.List;

public class ChargerPageModel extends BaseModel {

    @c("data")
    public ChargerPageBean data;

    /**
     * Recharge page data. The two enable fields are int flags, one for WeChat and one for Alipay.
     */
    public static class ChargerPageBean extends BaseBean {

        @c("items")
        public List<ChargerGearBean> mGearList;

        @c("wx_charge_enable")
        public int weixinEnable;

        @c("zfb_charge_enable")
        public int aliPayEnable;

        @c("remain_time")
        public int remainTime;

        @c("nick_name")
        public String nickName;
    }

    /**
     * One recharge tier. chargerMoney and discountMoney are both ints. chargerGive is bonus
     * duration added to chargerTime.
     */
    public static class ChargerGearBean extends BaseBean {

        @c("price")
        public int chargerMoney;

        @c("extra_duration")
        public int chargerGive;

        @c("charge_id")
        public int chargerID;

        @c("duration")
        public int chargerTime;

        @c("discount_price")
        public int discountMoney;
    }
}
