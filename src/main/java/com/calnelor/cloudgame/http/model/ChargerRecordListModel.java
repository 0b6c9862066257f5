/*
 * Models the charge-record list. "data" holds the "items" array of records, and each record has
 * money, extra time, bill ID, duration, an int timestamp and an int status. The getListData
 * override hands that list to list-loading code.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargerRecordListModel extends BaseListModel<ChargerRecordListModel.ChargerRecordBean> {

    @SerializedName("data")
    public ChargerRecordBeans mData;

    public static class ChargerRecordBeans extends BaseBean {

        @SerializedName("items")
        public List<ChargerRecordBean> mRecordList;
    }

    public static class ChargerRecordBean extends BaseBean {

        /**
         * Order-status codes from 0 to 4, which an int read from "status" can be compared against.
         */
        public static final int CHARGER_CREATED = 0;
        public static final int CHARGER_PROCESSING = 1;
        public static final int CHARGER_SUCCESS = 2;
        public static final int CHARGER_FAIL = 3;
        public static final int CHARGER_CLOSED = 4;

        @SerializedName("charge_money")
        public int chargerMoney;

        @SerializedName("extra_duration")
        public int chargerGive;

        @SerializedName("bill_id")
        public String chargerOrder;

        @SerializedName("duration")
        public int chargerTime;

        /**
         * mtime is an int, so Gson accepts only values within the int range for it.
         */
        @SerializedName("mtime")
        public int chargerTimeStamp;

        @SerializedName("status")
        public int orderStatus;
    }

    /**
     * It returns the parsed record list whatever isLoadMore is, and it requires mData to be
     * non-null.
     */
    @Override
    public List<ChargerRecordBean> getListData(boolean isLoadMore) {
        return mData.mRecordList;
    }
}
