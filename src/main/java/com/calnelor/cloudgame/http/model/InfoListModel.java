/*
 * Models the news list, with "data" holding a count and the "items" array of InfoBean.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.InfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InfoListModel extends BaseListModel<InfoBean> {
    @SerializedName("data")
    public InfoBeans mData;

    public static class InfoBeans extends BaseBean {
        @SerializedName("count")
        public int infoCount;

        @SerializedName("items")
        public List<InfoBean> infoBeanList;

        /**
         * The list starts empty, so a missing "items" key leaves it non-null.
         */
        public InfoBeans() {
            infoBeanList = new ArrayList<>();
        }
    }

    /**
     * It returns mData.infoBeanList on every call, whatever the flag, and mData must be non-null.
     */
    @Override
    public List<InfoBean> getListData(boolean isLoadMore) {
        return mData.infoBeanList;
    }
}
