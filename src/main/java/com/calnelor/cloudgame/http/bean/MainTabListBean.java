package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

import java.util.ArrayList;
import java.util.List;

public class MainTabListBean extends BaseBean {

    @c("rotate_pic")
    public MainLoopImageBeans loopImages;

    @c("message")
    public MainBoardBeans boardBeans;

    @c("rank_game")
    public TopGameBeans topGames;

    @c("subject")
    public List<SpecialGameBeans> specialGames;

    /**
     * Every section starts as an empty object or list, so a home page with missing keys still
     * renders without null checks on these fields.
     */
    public MainTabListBean() {
        loopImages = new MainLoopImageBeans();
        boardBeans = new MainBoardBeans();
        topGames = new TopGameBeans();
        specialGames = new ArrayList<>();
    }
}
