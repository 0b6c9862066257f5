/*
 * Gathers a play session's connection settings in one Serializable object: address, token,
 * keyboard, transmit and connect options, room, device and play mode. Fields with private setters
 * can be read from outside but assigned only inside this class. isHasConnnectInfo reports whether
 * gameInfo is set, and toString prints every field.
 */
package com.fenvitia.tv.bean

import java.io.Serializable

class GamePlayConfigBean : Serializable {
    var gameId = 0
        private set
    var ip: String? = null
    var port: String? = null
    var token: String? = null
    var keyboard = 0
        private set
    var keyboardType = 0
        private set
    var transmitMode: String? = null
    var isCanProtocolSwitch = false
        private set
    var areaName: String? = null
        private set
    /**
     * These JVM names make the accessors getmId and setmId, so Java callers must use those exact
     * method names.
     */
    @get:JvmName("getmId")
    @set:JvmName("setmId")
    var mId: String? = null
    var connectTime: String? = null
    var gameInfo: String? = null
        private set

    var connectType = 0
        private set
    var isReconnect = false
        private set
    var lanIp: String? = null
    var roomId = 0
        private set
    var isHasSteamAccount = false
    var deviceId: String? = null
    var playMode: String? = null

    /**
     * Looks only at gameInfo being non-null; ip, port and token are not checked.
     */
    fun isHasConnnectInfo(): Boolean {
        return gameInfo != null
    }

    override fun toString(): String {
        return "GamePlayConfigBean{" +
                "gameId=" + gameId +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", token='" + token + '\'' +
                ", keyboard=" + keyboard +
                ", keyboardType=" + keyboardType +
                ", transmitMode='" + transmitMode + '\'' +
                ", canProtocolSwitch=" + isCanProtocolSwitch +
                ", areaName='" + areaName + '\'' +
                ", mId='" + mId + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", gameInfo='" + gameInfo + '\'' +
                ", connectType=" + connectType +
                ", isReconnect=" + isReconnect +
                ", lanIp='" + lanIp + '\'' +
                ", roomId=" + roomId +
                ", isHasSteamAccount=" + isHasSteamAccount +
                ", deviceId='" + deviceId + '\'' +
                ", playMode='" + playMode + '\'' +
                '}'
    }

    companion object {
        /**
         * Fixes the serialization version, so serialized instances stay compatible as long as this
         * value is unchanged.
         */
        const val serialVersionUID = 1L
    }
}
