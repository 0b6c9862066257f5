/*
 * Holds one cloud PC session's connection details; as a data class it gets generated equality,
 * hashing, copy and toString over every field.
 */
package com.fenvitia.tv.bean

/**
 * Only client can be reassigned, and only area_name is nullable, defaulting to an empty string
 * when omitted.
 */
data class CloudPCInfoRes(
    val mac: String,
    val token: String,
    val port: String,
    val ip: String,
    val wss: String,
    val bit: String,
    val mouse: String,
    val config_id: Int,
    val position: String,
    var client: Int,
    val device_id: String,
    val transmitMode: String,
    val area_name: String? = "",
    val p_area_name: String,
    val connect_time: String,
    val game_info: String,
    val lan_ip_address: String,
    val first_connect_timestamp: Int,
    val keyboardType: Int,
    val keyboard: Int,
    val tid: Int,
    val desktop_plan: Int,
    val mid: Int,
    val now: Int,
    val first: Int,
    val playmode: String,
    val current_connect: List<Any>
)
