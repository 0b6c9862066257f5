package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import g.g.d.x.c;

import java.util.ArrayList;
import java.util.List;

public class BindingModel extends BaseModel {

    /**
     * Values of BindingBean.bindType. These fields are static but not final, so they can be
     * reassigned at runtime.
     */
    public static int WECHAT = 1;//1:微信;
    public static int QQ = 2;//2:QQ;

    @c("data")
    public BindingBeans mData;


    public static class BindingBeans extends BaseBean{

        @c("items")
        public List<BindingBean> bindingBeanList;

        /**
         * bindingBeanList starts empty instead of null.
         */
        public BindingBeans(){
            bindingBeanList = new ArrayList<>();
        }
    }

    /**
     * One account binding. bindTime is a long, and bindType matches WECHAT or QQ.
     */
    public static class BindingBean extends BaseBean {

        @c("bind_type")
        public int bindType;

        @c("bind_name")
        public String bindName;

        @c("avatar_path")
        public String avatarPath;

        @c("bind_time")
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
