/*
 * Wraps the ranked-game list read from "arrays".
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopGameBeans extends BaseBean {

    @SerializedName("arrays")
    public List<GameBean> rankGames;

    /**
     * It starts with an empty list, so the list is non-null when "arrays" is absent.
     */
    public TopGameBeans() {
        rankGames = new ArrayList<>();
    }
}
