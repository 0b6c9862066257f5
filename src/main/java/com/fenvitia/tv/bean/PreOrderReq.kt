/*
 * Immutable pre-order request made of coin, goods id, money, payment type and type integers.
 */
package com.fenvitia.tv.bean

data class PreOrderReq(
    val coin: Int,
    val goods_id: Int,
    val money: Int,
    val pay_type: Int,
    val type: Int
)
