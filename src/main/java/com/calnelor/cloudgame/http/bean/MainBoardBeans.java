/*
 * Wraps the "arrays" list of main-board messages.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainBoardBeans extends BaseBean {

    @SerializedName("arrays")
    public List<MainBoardBean> boardBeanList;

    /**
     * It starts with an empty list, so a response without "arrays" still gives callers a list to
     * iterate.
     */
    public MainBoardBeans() {
        boardBeanList = new ArrayList<>();
    }
}
