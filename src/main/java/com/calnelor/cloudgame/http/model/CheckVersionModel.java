package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

/**
 * Update check result. type is kept as an int with no constants here.
 */
public class CheckVersionModel extends BaseModel {

    @c("data")
    public CheckVersionBean data;

    public static class CheckVersionBean extends BaseBean {

        @c("version_name")
        public String versionName;

        @c("content")
        public String versionContent;

        @c("url")
        public String versionUrl;

        @c("type")
        public int type;
    }
}
