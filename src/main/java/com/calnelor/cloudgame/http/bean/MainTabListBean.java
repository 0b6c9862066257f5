/*
 * Gathers the main tab's sections, which are the rotating pictures, messages, ranked games and
 * subject lists, each read from its own JSON key.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainTabListBean extends BaseBean {

    @SerializedName("rotate_pic")
    public MainLoopImageBeans loopImages;

    @SerializedName("message")
    public MainBoardBeans boardBeans;

    @SerializedName("rank_game")
    public TopGameBeans topGames;

    @SerializedName("subject")
    public List<SpecialGameBeans> specialGames;

    /**
     * Every section starts non-null and empty, so a response missing one of these keys still
     * leaves an object or list to read.
     */
    public MainTabListBean() {
        loopImages = new MainLoopImageBeans();
        boardBeans = new MainBoardBeans();
        topGames = new TopGameBeans();
        specialGames = new ArrayList<>();
    }
}
