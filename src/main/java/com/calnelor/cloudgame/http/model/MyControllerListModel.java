/*
 * Maps data.items of the list answer into MyControllerBean rows and exposes them through
 * BaseListModel.getListData for the paged list.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of saved and shared controller layouts (key_handle/list).
 */
public class MyControllerListModel extends BaseListModel<MyControllerBean> {
    @SerializedName("data")
    public MyControllerBeans data;

    public static class MyControllerBeans extends BaseBean {
        @SerializedName("items")
        public List<MyControllerBean> controllerList;
    }

    /**
     * Ignores isLoadMore; a missing data block reads as an empty page.
     */
    @Override
    public List<MyControllerBean> getListData(boolean isLoadMore) {
        // With no data block the result is null rather than an empty list, so callers must check
        // for null. The same page is returned for first and following loads.
        return data == null ? null : data.controllerList;
    }
}
