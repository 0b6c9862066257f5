package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

import java.util.List;

/**
 * Carousel wrapper. No default is set, so topLoopImage can be null.
 */
public class MainLoopImageBeans extends BaseBean {

    @c("arrays")
    public List<MainLoopImageBean> topLoopImage;
}
