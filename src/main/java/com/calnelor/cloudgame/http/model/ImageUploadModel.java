package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

public class ImageUploadModel extends BaseModel {

    @c("data")
    public ImageUploadBean data;

    /**
     * Holds the URL returned after an upload.
     */
    public static class ImageUploadBean extends BaseBean {

        @c("url")
        public String url;
    }
}
