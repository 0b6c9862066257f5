package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import g.g.d.x.c;

/**
 * Detail of one experience-time entry. The start and end times stay as the strings received.
 * useTime is an int taken from the "duration" key.
 */
public class ExperienceTimeBean extends BaseBean {

    @c("title")
    public String experienceText;

    @c("stime")
    public String startTime;

    @c("etime")
    public String endTime;

    @c("duration")
    public int useTime;
}
