/*
 * Wraps the rows list of GameBean entries.
 */
package com.fenvitia.tv.bean

data class SearchGameRes(
    val rows: List<GameBean>
)
