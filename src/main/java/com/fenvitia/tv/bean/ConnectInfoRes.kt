/*
 * Immutable data class of connection parameters, where address, port, token and wss are strings
 * while identifiers and input settings are integers.
 */
package com.fenvitia.tv.bean

data class ConnectInfoRes(
    val area_name: String,
    val bit: String,
    val client: Int,
    val config_id: Int,
    val connect_time: String,
    val desktop_plan: Int,
    val game_info: String,
    val ip: String,
    val keyboard: Int,
    val keyboardType: Int,
    val lan_ip_address: String,
    val mid: Int,
    val mouse: String,
    val port: String,
    val position: Int,
    val tid: Int,
    val token: String,
    val transmitMode: String,
    val wss: String
)
