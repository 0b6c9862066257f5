/*
 * Models the response that lists account bindings. "data" holds an "items" array, and each entry
 * has an int bind type, a display name, an avatar path and a bind time as a long. Both nested
 * classes extend BaseBean, and each BindingBean getter and setter reads or writes its field
 * directly.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BindingModel extends BaseModel {

    public static int WECHAT = 1;//1:微信;
    public static int QQ = 2;//2:QQ;

    @SerializedName("data")
    public BindingBeans mData;


    public static class BindingBeans extends BaseBean{

        @SerializedName("items")
        public List<BindingBean> bindingBeanList;

        /**
         * The binding list starts empty, so a response without "items" yields no null list.
         */
        public BindingBeans(){
            bindingBeanList = new ArrayList<>();
        }
    }

    public static class BindingBean extends BaseBean {

        @SerializedName("bind_type")
        public int bindType;

        @SerializedName("bind_name")
        public String bindName;

        @SerializedName("avatar_path")
        public String avatarPath;

        /**
         * The bind time is a long, so it holds values beyond the int range.
         */
        @SerializedName("bind_time")
        public long bindTime;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBindName() {
            return bindName;
        }

        public long getBindTime() {
            return bindTime;
        }

        public int getBindType() {
            return bindType;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBindName(String bindName) {
            this.bindName = bindName;
        }

        public void setBindTime(long bindTime) {
            this.bindTime = bindTime;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }
    }

}
