/*
 * Gson wrapper whose data key maps to mData. The bean's fields carry no @SerializedName, so the
 * JSON keys must match their Java names exactly, and remainTime is read as a long.
 */
package com.calnelor.cloudgame.socket.response;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Remaining-time warning for the session tid: remainTime in seconds (0 ends the game); configId 3
 * asks only for a toast; canSwitch offers another pay type (payType 1 coins, 3 charge card),
 * otherwise a top-up.
 */
public class SocketRechargerRemindModel extends BaseModel {
    @SerializedName("data")
    public RechargerRemindBean mData;

    public static class RechargerRemindBean extends BaseBean {
        public String tid;
        public long remainTime;
        public int configId;
        public boolean canSwitch;
        public int payType;
    }
}
