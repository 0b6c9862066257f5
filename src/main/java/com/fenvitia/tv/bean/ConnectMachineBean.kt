/*
 * Immutable data class whose current_connect list holds untyped elements.
 */
package com.fenvitia.tv.bean

data class ConnectMachineBean(
    val config_id: Int,
    val current_connect: List<Any>,
    val first: Int,
    val now: Int
)
