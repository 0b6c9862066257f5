/*
 * Holds a count, a release_no and a list of GameBean rows.
 */
package com.fenvitia.tv.bean

data class GameListRes(
    val count: Int,
    val release_no: Int,
    val rows: List<GameBean>
)
