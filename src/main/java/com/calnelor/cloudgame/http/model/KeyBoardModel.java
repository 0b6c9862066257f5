/*
 * Gson bean tree for one keyboard layout. data holds the game id and a list bean with three lists,
 * one per control kind. All three kinds share KeyBoardBaseBean's position, size and press mode. x
 * and y are in the layout's design space, while showX and showY hold the on-screen place that the
 * editor writes back.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A keyboard layout (key mapping) as the server stores it, shaped like HandleModel: text keys,
 * mouse keys and rockers, each placed in the layout's design space.
 */
public class KeyBoardModel extends BaseModel {

    @SerializedName("data")
    public KeyBoardBean data;

    public static class KeyBoardBean extends BaseBean {
        @SerializedName("gameid")
        public int gameId;

        @SerializedName("app_key_setting_info")
        public KeyBoardListBean keyBoardListBean;
    }

    public static class KeyBoardListBean extends BaseBean {
        /**
         * Gson leaves any of the three lists null when its key is absent from the JSON.
         */
        @SerializedName("key_setting_infos")
        public List<KeyBoardTextBean> textKeyList;

        @SerializedName("mouse_setting_infos")
        public List<KeyBoardMouseBean> mouseKeyList;

        @SerializedName("rocker_setting_infos")
        public List<KeyBoardRockerBean> rockerKeyList;
    }

    /**
     * Position and size of a key; typePress is the press mode (HandleModel.HandleBaseBean's click
     * types).
     */
    public static class KeyBoardBaseBean extends BaseBean {
        /**
         * x and y are derived from the shown place: RockerView.savePosition divides showX by the
         * width ratio, so showX 300 dp at ratio 1.5 gives x 200.
         */
        @SerializedName("x_posi")
        public int x;

        @SerializedName("y_posi")
        public int y;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("type_press")
        public int typePress;

        // 需要展示的 位置
        public int showX;
        public int showY;
    }

    /**
     * A keyboard key or combination: the HID codes sent together and the key names shown ("Ctrl",
     * "C").
     */
    public static class KeyBoardTextBean extends KeyBoardBaseBean {
        @SerializedName("text")
        public String text;

        @SerializedName("code_arr")
        public List<Integer> scanCodeArray;

        @SerializedName("command_arr")
        public List<String> command;
    }

    /**
     * A mouse key: scanCode 10000 left, 10001 right, 10002 wheel up, 10003 wheel down, 10004 wheel
     * click.
     */
    public static class KeyBoardMouseBean extends KeyBoardBaseBean {
        @SerializedName("code")
        public int scanCode;

        @SerializedName("command")
        public String command;
    }

    /**
     * A rocker; directionType 0 sends W/A/S/D, 1 the arrow keys.
     */
    public static class KeyBoardRockerBean extends KeyBoardBaseBean {
        @SerializedName("rocker_type")
        public int rockerType;

        @SerializedName("direction_type")
        public int directionType;
    }
}
