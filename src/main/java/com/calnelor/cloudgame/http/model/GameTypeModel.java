package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

import java.util.List;

public class GameTypeModel extends BaseModel {

    @c("data")
    public GameTypeBean data;

    public static class GameTypeBean extends BaseBean {
        @c("items")
        public List<GameTypeItemBean> items;
    }

    /**
     * One game category. name comes from "title_app".
     */
    public static class GameTypeItemBean extends BaseBean {
        @c("classify_id")
        public int classifyId;
        @c("title_app")
        public String name;
    }
}
