/*
 * Wraps the "items" array of cloud PC pools.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PCBeans extends BaseBean {

    @SerializedName("items")
    public List<PCBean> cloudPCBeanList;

    /**
     * It starts with an empty list, so a missing "items" key leaves an empty list instead of null.
     */
    public PCBeans() {
        cloudPCBeanList = new ArrayList<>();
    }
}
