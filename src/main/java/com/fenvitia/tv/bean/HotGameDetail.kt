/*
 * Pairs a game's detail record with its share_coin amount.
 */
package com.fenvitia.tv.bean

data class HotGameDetail (
    val row: HotGameInfo,
    val share_coin: Int
)
