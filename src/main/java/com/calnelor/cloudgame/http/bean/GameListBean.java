/*
 * Wraps the JSON "items" array of games, and the list is null when the key is missing.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListBean extends BaseBean {

    @SerializedName("items")
    public List<GameBean> gameList;
}
