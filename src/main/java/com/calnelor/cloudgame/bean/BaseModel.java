/*
 * Carries the JSON "code" and "msg" fields, which Gson maps into mCode and mErrorMsg.
 */
package com.calnelor.cloudgame.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @SerializedName("code")
    public int mCode;
    @SerializedName("msg")
    public String mErrorMsg;
}
