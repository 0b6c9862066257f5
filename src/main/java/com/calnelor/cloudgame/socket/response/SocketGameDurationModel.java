/*
 * Gson wrapper for the play-time summary. gameDuration has no @SerializedName, so its JSON key
 * must be exactly gameDuration, and data is null when the key is absent.
 */
package com.calnelor.cloudgame.socket.response;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * End-of-play summary: how long this session played, in minutes.
 */
public class SocketGameDurationModel extends BaseModel {
    @SerializedName("data")
    public GameDurationBean data;

    public static class GameDurationBean extends BaseBean {
        public int gameDuration;
    }
}
