/*
 * Holds one batch of hot games: a count, a release number and a mutable rows list.
 */
package com.fenvitia.tv.bean

data class HotGameList(
    val count: Int,
    val release_no: Int,
    val rows: MutableList<HotGame>
)
