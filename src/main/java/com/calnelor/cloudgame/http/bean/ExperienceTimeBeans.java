/*
 * Wraps the JSON "items" array as a list of ExperienceTimeBean, and that list stays null when the
 * key is absent.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExperienceTimeBeans extends BaseBean {

    @SerializedName("items")
    public List<ExperienceTimeBean> experienceTimeList;
}
