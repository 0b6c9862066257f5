package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.GameBean;

import g.g.d.x.c;

public class GameBeanModel extends BaseModel {
    @c("data")
    public GameBean data;
}
