/*
 * Wraps the rows list of SearchGame entries.
 */
package com.fenvitia.tv.bean

data class SearchGames(
    val rows: List<SearchGame>
)
