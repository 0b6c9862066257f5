/*
 * Immutable data class of coin counts, duration and two subcard lists.
 */
package com.fenvitia.tv.bean

data class CoinRes(
    val coin: Int,
    val duration: Int,//可玩时长
    val share_coin: Int,
    val subcard: List<SubcardBean>,
    val subcard_detail: List<SubcardDetailBean>
)
