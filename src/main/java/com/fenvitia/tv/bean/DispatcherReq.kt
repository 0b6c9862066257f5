/*
 * Bundles integer ids, an area list and a boolean flag into one request value.
 */
package com.fenvitia.tv.bean

data class DispatcherReq(
    val config_id: Int,
    val areas: List<Int>,
    val conn_type: Int,
    val cost_type: Int,
    val official_account_boot: Boolean,
    val game_id: Int,
    val desktop_plan: Int,
    val cost_scope: Int, //是否使用套餐的免费流量
    val roomId: Int, // 房间id
    val account_type: Int//账号登录渠道
)
