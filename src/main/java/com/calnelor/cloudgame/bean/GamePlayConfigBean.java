/*
 * Carries what a game session needs to start streaming: server address, keyboard layout, transmit
 * mode, room and play modes, and connection details. The static create method builds it from a
 * cloud PC JSON string by parsing it into CloudPcInfo and storing the token in Prefs under t_id
 * and user_token. It then treats the session as a reconnect when t_id equals t_id_old, and takes
 * the keyboard layout from the saved reconnect values or from the JSON. An empty string yields a
 * bean holding only the room id and the Steam-account flag.
 */
package com.calnelor.cloudgame.bean;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.socket.response.SocketStartGameResponse;

import app.otg.OtgDeviceManager;
import app.util.Prefs;

import java.io.Serializable;

public class GamePlayConfigBean implements Serializable {
    /**
     * Fixes the version of the serialized form, so copies written earlier still read back after
     * compatible field changes.
     */
    public static final long serialVersionUID = 1L;
    public int gameId;
    public SocketStartGameResponse.SocketStartGameIp gameIpInfo;
    public int keyboard;
    public int keyboardType;
    public String transmitMode;
    public boolean canProtocolSwitch;
    public String areaName;
    public String mId;
    public String connectTime;
    public String gameInfo;
    public int connectType;
    public boolean isReconnect;
    public String lanIp;
    public int roomId;
    public int playMode;
    public boolean isHasSteamAccount;
    public int togetherPlayMode;
    public boolean isScreening;
    public String connectCode;

    /**
     * This is what create returns for empty JSON. Every other field keeps its default: gameIpInfo
     * and gameInfo are null, the keyboard values are 0, isReconnect is false, and
     * isHasConnnectInfo returns false.
     */
    public GamePlayConfigBean(int roomId, boolean isHasSteamAccount) {
        this.roomId = roomId;
        this.isHasSteamAccount = isHasSteamAccount;
    }


    /**
     * Stores the arguments as given, with no checks; create is the path that derives them from
     * JSON and Prefs.
     */
    public GamePlayConfigBean(int gameId, SocketStartGameResponse.SocketStartGameIp gameIpInfo, int keyboard,
                               int keyboardType, String transmitMode, boolean canProtocolSwitch, String areaName,
                               String mId, String connectTime, String gameInfo, int connectType, boolean isReconnect,
                               String lanIp, int roomId, int playMode, boolean isHasSteamAccount, int togetherPlayMode,
                               boolean isScreening, String connectCode) {
        this.gameId = gameId;
        this.gameIpInfo = gameIpInfo;
        this.keyboard = keyboard;
        this.keyboardType = keyboardType;
        this.transmitMode = transmitMode;
        this.canProtocolSwitch = canProtocolSwitch;
        this.areaName = areaName;
        this.mId = mId;
        this.connectTime = connectTime;
        this.gameInfo = gameInfo;
        this.connectType = connectType;
        this.isReconnect = isReconnect;
        this.lanIp = lanIp;
        this.roomId = roomId;
        this.playMode = playMode;
        this.isHasSteamAccount = isHasSteamAccount;
        this.togetherPlayMode = togetherPlayMode;
        this.isScreening = isScreening;
        this.connectCode = connectCode;
    }

    public static GamePlayConfigBean create(String cloudPcJson, boolean canProtocolSwitch, int connectType,
                                            int roomId, int playMode, boolean isHasSteamAccount, int togetherPlayMode,
                                            boolean isScreening, String connectCode) {
        // For null or an empty string the bean gets no address, and neither Prefs nor the OTG
        // manager is touched.
        if (cloudPcJson == null || TextUtils.isEmpty(cloudPcJson)) {
            return new GamePlayConfigBean(roomId, isHasSteamAccount);
        }
        // 键位id
        int keyboardId;
        // 键位类型
        int keyboardType;
        // Gson maps the JSON onto CloudPcInfo's field names; it ignores keys it does not know, and
        // absent keys leave null or 0.
        CloudPcInfo info = new Gson().fromJson(cloudPcJson, CloudPcInfo.class);
        // The connection's token names the session ("t_id"): the same token as the last session's
        // ("t_id_old", saved when the player is released) makes this a reconnect.
        Prefs.putString2(CloudGameApplication.getApplication(), "t_id", info.getToken());
        // 是否为断开重连
        boolean isReconnect = Prefs.getString2(CloudGameApplication.getApplication(), "t_id", "").equals(Prefs.getString2(CloudGameApplication.getApplication(), "t_id_old", ""));
        // Because t_id was just overwritten, this compares the new token with t_id_old. A new
        // token, say "B" after "A", resets both saved keyboard values to -1, so a fresh session
        // never reuses a layout saved from an earlier one.
        if (!isReconnect) {
            Prefs.putInt(CloudGameApplication.getApplication(), "RECONNECT_KEYBOARD_ID", -1);
            Prefs.putInt(CloudGameApplication.getApplication(), "RECONNECT_KEYBOARD_TYPE", -1);
        }
        // -1 means no saved layout. On a reconnect with saved id 7 and type 2, the bean gets 7 and
        // 2; on a new session both read -1, so the JSON's keyboard and keyboardType are used.
        keyboardId = Prefs.getInt2(CloudGameApplication.getApplication(), "RECONNECT_KEYBOARD_ID", -1);
        keyboardType = Prefs.getInt2(CloudGameApplication.getApplication(), "RECONNECT_KEYBOARD_TYPE", -1);

        // Runs only on API 19 or later; the instance is discarded, so the call counts only for
        // what getInstance does on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            OtgDeviceManager.getInstance();
        }
        // The same token is stored again as user_token, after t_id has been written.
        Prefs.putString2(CloudGameApplication.getApplication(), "user_token", info.getToken());

        SocketStartGameResponse.SocketStartGameIp ipInfo = new SocketStartGameResponse.SocketStartGameIp();
        ipInfo.ip = info.getIp();
        // Integer.parseInt throws NumberFormatException out of create when the port is missing or
        // not a whole number; "8080" gives 8080, but "" or null throws.
        ipInfo.port = Integer.parseInt(info.getPort());
        // Every bean built from JSON gets address type 1 and gameId 0.
        ipInfo.type = 1;
        // playMode, togetherPlayMode and the other caller flags pass straight through; the JSON's
        // playmode and configId are not copied into the bean.
        return new GamePlayConfigBean(0, ipInfo,
                // 没有保存的重连键位时使用云电脑下发的键位
                keyboardId == -1 ? info.getKeyboard() : keyboardId,
                keyboardType == -1 ? info.getKeyboardType() : keyboardType,
                info.getTransmitMode(),
                canProtocolSwitch, info.getArea_name(), info.getMid(), info.getConnect_time(),
                info.getGame_info(), connectType, isReconnect, info.getLan_ip_address(),
                roomId, playMode, isHasSteamAccount, togetherPlayMode, isScreening, connectCode);
    }

    public int getGameId() {
        return gameId;
    }

    public SocketStartGameResponse.SocketStartGameIp getGameIpInfo() {
        return gameIpInfo;
    }

    public int getKeyboard() {
        return keyboard;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public boolean isCanProtocolSwitch() {
        return canProtocolSwitch;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getmId() {
        return mId;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    /**
     * True whenever gameInfo is non-null, even if it is empty. False for beans from the
     * two-argument constructor or from JSON without game_info.
     */
    public boolean isHasConnnectInfo() {
        return gameInfo != null;
    }

    public String getTransmitMode() {
        return transmitMode;
    }

    public int getConnectType() {
        return connectType;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public String getLanIp() {
        return lanIp;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isHasSteamAccount() {
        return isHasSteamAccount;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getTogetherPlayMode() {
        return togetherPlayMode;
    }

    public void setTogetherPlayMode(int togetherPlayMode) {
        this.togetherPlayMode = togetherPlayMode;
    }

    public boolean isScreening() {
        return isScreening;
    }

    public void setScreening(boolean isScreening) {
        this.isScreening = isScreening;
    }

    public String getConnectCode() {
        return connectCode;
    }

    public void setConnectCode(String connectCode) {
        this.connectCode = connectCode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setTransmitMode(String transmitMode) {
        this.transmitMode = transmitMode;
    }

    public void setHasSteamAccount(boolean hasSteamAccount) {
        isHasSteamAccount = hasSteamAccount;
    }

    @Override
    public String toString() {
        // Starts with Object.toString (class name and hash code), so two beans with equal fields
        // still print differently.
        return super.toString() +
                "--GamePlayConfigBean{" +
                "gameId=" + gameId +
                ", gameIpInfo=" + gameIpInfo +
                ", keyboard=" + keyboard +
                ", keyboardType=" + keyboardType +
                ", transmitMode='" + transmitMode + '\'' +
                ", canProtocolSwitch=" + canProtocolSwitch +
                ", areaName='" + areaName + '\'' +
                ", mId='" + mId + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", gameInfo='" + gameInfo + '\'' +
                ", connectType=" + connectType +
                ", isReconnect=" + isReconnect +
                ", lanIp='" + lanIp + '\'' +
                ", roomId=" + roomId +
                ", isHasSteamAccount=" + isHasSteamAccount +
                ", playMode=" + playMode +
                ", togetherPlayMode=" + togetherPlayMode +
                ", isScreening=" + isScreening +
                ", connectCode='" + connectCode + '\'' +
                '}';
    }
}
