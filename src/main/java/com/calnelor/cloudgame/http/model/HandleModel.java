/*
 * Models a gamepad layout for one game. "data" holds the game ID and three lists of controls,
 * namely rockers, direction pads and keys. Every control shares HandleBaseBean's direction,
 * position, size and command array, and direction pads and keys add scan codes, text and a press
 * type. The string constants are labels for the controls.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HandleModel extends BaseModel {

    public static final String DIRECTION = "Direction";
    public static final String A = "A";
    public static final String B = "B";
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String START = "Start";
    public static final String PAUSE = "Pause";
    public static final String LS = "LS";
    public static final String RS = "RS";
    public static final String LB = "LB";
    public static final String RB = "RB";
    public static final String LT = "LT";
    public static final String RT = "RT";
    public static final String ROCKER_L = "rocker_l";
    public static final String ROCKER_R = "rocker_r";

    /**
     * This is null when the response has no "data" key.
     */
    @SerializedName("data")
    public HandleBean data;

    public static class HandleBean extends BaseBean {
        @SerializedName("gameid")
        public int gameId;

        @SerializedName("app_handpad_setting_info")
        public HandleListBean handleListBean;
    }

    public static class HandleListBean extends BaseBean {
        @SerializedName("handle_setting_infos")
        public List<RockerBean> rockerList;

        @SerializedName("direction_setting_infos")
        public List<DirectionBean> directionList;

        @SerializedName("key_setting_infos")
        public List<KeyBean> keyList;
    }

    /**
     * HandleBaseBean holds the layout fields that every control shares, and showX and showY are
     * plain fields that code sets.
     */
    public static class HandleBaseBean extends BaseBean {
        /**
         * Click-type codes 0, 1 and 2, which the int typePress fields in the subclasses can be
         * compared against.
         */
        public static final int LOCK_CLICK_TYPE = 1;
        public static final int NORMAL_CLICK_TYPE = 0;
        public static final int AUTO_CLICK_TYPE = 2;


        @SerializedName("direction")
        public int direction;

        @SerializedName("x_posi")
        public int x;

        @SerializedName("y_posi")
        public int y;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        /**
         * command_arr parses into a string array.
         */
        @SerializedName("command_arr")
        public String[] propertyArray;

        // 需要展示的 位置
        public int showX;
        public int showY;
    }

    /**
     * RockerBean adds no fields and is the element type of the "handle_setting_infos" list.
     */
    public static class RockerBean extends HandleBaseBean {
    }

    public static class DirectionBean extends HandleBaseBean {
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        @SerializedName("text")
        public String text;

        @SerializedName("type_press")
        public int typePress;


    }

    public static class KeyBean extends HandleBaseBean {
        @SerializedName("text")
        public String text;

        /**
         * textSize defaults to an empty string instead of null when "text_size" is missing.
         */
        @SerializedName("text_size")
        public String textSize = "";

        /**
         * code_arr parses into an int array.
         */
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        @SerializedName("type_press")
        public int typePress;
    }
}
