/*
 * Holds one experience-time entry that Gson parses from JSON, with each field renamed from its
 * server key through @SerializedName.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ExperienceTimeBean extends BaseBean {

    @SerializedName("title")
    public String experienceText;

    @SerializedName("stime")
    public String startTime;

    @SerializedName("etime")
    public String endTime;

    @SerializedName("duration")
    public int useTime;
}
