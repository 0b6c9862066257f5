/*
 * Describes one controller layout file with its ID, name, author, use and like counts, type, like
 * and collect flags and upload status, plus a local selection flag.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MyControllerBean extends BaseBean {
    /**
     * Upload-status codes from -1 to 2, and the verifyStatus field starts at the first of them.
     */
    public static final int VERIFY_NO_UPLOAD = -1;
    public static final int VERIFY_ING = 0;
    public static final int VERIFY_SUCCESS = 1;
    public static final int VERIFY_FAILED = 2;

    public static final int CONTROLLER_KEYBOARD = 0;
    public static final int CONTROLLER_HANDLE = 1;

    @SerializedName("file_id")
    public int controllerID;

    @SerializedName("name")
    public String controllerName;

    @SerializedName("author")
    public String author;

    @SerializedName("picks")
    public int usedNum;

    @SerializedName("likes")
    public int thumbUpNum;

    @SerializedName("file_type")
    public int controllerType;

    @SerializedName("is_like")
    public boolean isLike;

    @SerializedName("is_coll")
    public boolean isCollection;

    /**
     * This stays VERIFY_NO_UPLOAD (-1) when the JSON has no "upload" key, because the field
     * initializer runs first.
     */
    @SerializedName("upload")
    public int verifyStatus = VERIFY_NO_UPLOAD;

    @SerializedName("type_string")
    public String typeString;

    @SerializedName("op_type")
    public int type;

    /**
     * isSelected has no annotation, so code sets it or a key spelled like the field fills it.
     */
    public boolean isSelected;
}
