/*
 * Read-only area response; unlike Area, queue_cnt is keyed by String, and it adds area_id,
 * area_name and area_ping.
 */
package com.fenvitia.tv.bean

data class AreaRes(
    val area_id: Int,
    val area_name: String,
    val area_ping: String,
    val code: Int,
    val config_id: List<Int>,
    val config_ids: List<Map<String, Int>>,
    val name: String,
    val ping: String,
    val pings: List<String>,
    val queue_cnt: Map<String, Int>,
    val area_ids: List<Int>
)
