package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

import java.util.List;

/**
 * Wrapper for the game "items" array. No default is set, so gameList can be null.
 */
public class GameListBean extends BaseBean {

    @c("items")
    public List<GameBean> gameList;
}
