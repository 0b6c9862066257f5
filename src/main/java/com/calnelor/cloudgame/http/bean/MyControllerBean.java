package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

public class MyControllerBean extends BaseBean {
    /**
     * These values apply to verifyStatus ("upload"). -1 means nothing has been uploaded.
     */
    public static final int VERIFY_NO_UPLOAD = -1;
    public static final int VERIFY_ING = 0;
    public static final int VERIFY_SUCCESS = 1;
    public static final int VERIFY_FAILED = 2;

    /**
     * These values apply to controllerType ("file_type").
     */
    public static final int CONTROLLER_KEYBOARD = 0;
    public static final int CONTROLLER_HANDLE = 1;

    @c("file_id")
    public int controllerID;

    @c("name")
    public String controllerName;

    @c("author")
    public String author;

    @c("picks")
    public int usedNum;

    @c("likes")
    public int thumbUpNum;

    @c("file_type")
    public int controllerType;

    @c("is_like")
    public boolean isLike;

    @c("is_coll")
    public boolean isCollection;

    @c("upload")
    public int verifyStatus;

    @c("type_string")
    public String typeString;

    @c("op_type")
    public int type;

    public boolean isSelected;
}
