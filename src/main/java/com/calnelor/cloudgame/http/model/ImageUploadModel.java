package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps an image-upload response, where "data" holds the resulting "url".
 */
public class ImageUploadModel extends BaseModel {

    @SerializedName("data")
    public ImageUploadBean data;

    public static class ImageUploadBean extends BaseBean {

        @SerializedName("url")
        public String url;
    }
}
