/*
 * Describes one game subject, which is a titled group with its own ID and a list of games from
 * "items".
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpecialGameBeans extends BaseBean {

    @SerializedName("title")
    public String specialTitle;

    @SerializedName("id")
    public int specialID;

    @SerializedName("items")
    public List<GameBean> specialGames;

    /**
     * The game list starts empty, so a subject with no "items" key still iterates safely.
     */
    public SpecialGameBeans() {
        specialGames = new ArrayList<>();
    }
}
