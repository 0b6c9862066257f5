package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic section on the home page. specialGames starts empty, not null.
 */
public class SpecialGameBeans extends BaseBean {

    @c("title")
    public String specialTitle;

    @c("id")
    public int specialID;

    @c("items")
    public List<GameBean> specialGames;

    public SpecialGameBeans() {
        specialGames = new ArrayList<>();
    }
}
