/*
 * Wraps the list of AreaRes entries in one response object.
 */
package com.fenvitia.tv.bean

data class AllAreasRes(
    val list: List<AreaRes>
)
