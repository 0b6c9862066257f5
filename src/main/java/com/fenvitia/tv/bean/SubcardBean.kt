/*
 * Holds one subcard record: integer times, id and theme, plus a title.
 */
package com.fenvitia.tv.bean

data class SubcardBean(
    val duration: Int,
    val expire_time: Int,
    val id: Int,
    val pay_time: Int,
    val theme: Int,
    val title: String
)
