/*
 * Wraps the "arrays" list of rotating pictures, and the list is null if the key is absent.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainLoopImageBeans extends BaseBean {

    @SerializedName("arrays")
    public List<MainLoopImageBean> topLoopImage;
}
