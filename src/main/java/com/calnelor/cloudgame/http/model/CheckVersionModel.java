/*
 * Wraps a version-check response, which holds the version name, the change text, the download URL
 * and an int type.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CheckVersionModel extends BaseModel {

    @SerializedName("data")
    public CheckVersionBean data;

    public static class CheckVersionBean extends BaseBean {

        @SerializedName("version_name")
        public String versionName;

        @SerializedName("content")
        public String versionContent;

        @SerializedName("url")
        public String versionUrl;

        @SerializedName("type")
        public int type;
    }
}
