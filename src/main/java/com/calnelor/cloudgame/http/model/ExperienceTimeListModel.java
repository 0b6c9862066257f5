/*
 * Models a paged list of experience-time entries, with "data" holding the list.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.http.bean.ExperienceTimeBean;
import com.calnelor.cloudgame.http.bean.ExperienceTimeBeans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExperienceTimeListModel extends BaseListModel<ExperienceTimeBean> {

    @SerializedName("data")
    public ExperienceTimeBeans mData;

    /**
     * It ignores isLoadMore and returns mData.experienceTimeList, and mData must be non-null.
     */
    @Override
    public List<ExperienceTimeBean> getListData(boolean isLoadMore) {
        return mData.experienceTimeList;
    }
}
