/*
 * Holds one cloud PC connection as Gson parses it from JSON in GamePlayConfigBean.create: address,
 * port, token, keyboard settings, transmit mode and session details. Gson matches JSON keys to
 * field names, so only configId is renamed, read from "config_id". Every other key, such as
 * area_name or lan_ip_address, must appear in the JSON spelled exactly like its field. Fields
 * missing from the JSON stay null or 0. The port is kept as text, and the caller turns it into an
 * int.
 */
package com.calnelor.cloudgame.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudPcInfo implements Serializable {
    public String ip;
    public String port;
    public String token;
    @SerializedName("config_id")
    public String configId;
    public int keyboard;
    public int keyboardType;
    public String transmitMode;
    /**
     * Field order differs from the long constructor's parameters, where connect_time comes after
     * game_info; pass arguments in the constructor's order.
     */
    public String connect_time;
    public String area_name;
    public String mid;
    public String game_info;
    public String lan_ip_address;
    /**
     * This field has no getter or setter and is reached only as a public field.
     * GamePlayConfigBean.create takes its play mode from its own parameter, not from here.
     */
    public String playmode;
    /**
     * Gson does not call this constructor; it builds instances without running one, so logic added
     * here would not apply to parsed objects.
     */
    public CloudPcInfo(String ip, String port, String token, String configId, int keyboard, int keyboardType, String transmitMode, String area_name, String mid, String game_info, String connect_time, String lan_ip_address, String playmode) {
        this.ip = ip;
        this.port = port;
        this.token = token;
        this.configId = configId;
        this.keyboard = keyboard;
        this.keyboardType = keyboardType;
        this.transmitMode = transmitMode;
        this.area_name = area_name;
        this.mid = mid;
        this.game_info = game_info;
        this.connect_time = connect_time;
        this.lan_ip_address = lan_ip_address;
        this.playmode = playmode;
    }

    /**
     * Leaves configId, the keyboard values and the session details unset, so getKeyboard returns 0
     * and those string getters return null.
     */
    public CloudPcInfo(String ip, String port, String token, String transmitMode) {
        this.ip = ip;
        this.port = port;
        this.token = token;
        this.transmitMode = transmitMode;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getConfigId() {
        return configId;
    }

    public int getKeyboard() {
        return keyboard;
    }

    public String getTransmitMode() {
        return transmitMode;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getGame_info() {
        return game_info;
    }

    public String getConnect_time() {
        return connect_time;
    }

    public String getMid() {
        return mid;
    }

    public String getLan_ip_address() {
        return lan_ip_address;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setKeyboard(int keyboard) {
        this.keyboard = keyboard;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setTransmitMode(String transmitMode) {
        this.transmitMode = transmitMode;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setGame_info(String game_info) {
        this.game_info = game_info;
    }

    public void setConnect_time(String connect_time) {
        this.connect_time = connect_time;
    }

    public void setLan_ip_address(String lan_ip_address) {
        this.lan_ip_address = lan_ip_address;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields, including playmode, which has no getter.
        return "CloudPcInfo{" +
                "ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", token='" + token + '\'' +
                ", configId='" + configId + '\'' +
                ", keyboard=" + keyboard +
                ", keyboardType=" + keyboardType +
                ", transmitMode='" + transmitMode + '\'' +
                ", area_name='" + area_name + '\'' +
                ", mid='" + mid + '\'' +
                ", game_info='" + game_info + '\'' +
                ", connect_time='" + connect_time + '\'' +
                ", lan_ip_address='" + lan_ip_address + '\'' +
                ", playmode='" + playmode + '\'' +
                '}';
    }

}
