/*
 * Pairs the full area id list with a mutable list of rows.
 */
package com.fenvitia.tv.bean

data class AreaForGameRes(
    val all_area_ids: List<Int>,
    val rows: MutableList<Int>
)
