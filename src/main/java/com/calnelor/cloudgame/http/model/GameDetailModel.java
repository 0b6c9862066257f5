package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.GameDetailBean;

import g.g.d.x.c;

public class GameDetailModel extends BaseModel {
    @c("data")
    public GameDetailBean mData;
}
