/*
 * Generic Gson envelope. T is erased at runtime, so parsing needs a Gson type token that names T;
 * without one, data comes back as a plain map or list.
 */
package com.calnelor.cloudgame.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server answer of the form {code, msg, data}; code 0 means success.
 */
public class BaseHttpRes<T> implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
