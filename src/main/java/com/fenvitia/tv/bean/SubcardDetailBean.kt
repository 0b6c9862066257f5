/*
 * Holds one subcard record's fields as immutable values, including a nested ExtendBean.
 */
package com.fenvitia.tv.bean

data class SubcardDetailBean(
    val amount: Int,
    val duration: Int,
    val expire_time: Int,
    val extend: ExtendBean,
    val id: Int,
    val pay_time: Int,
    val theme: Int,
    val title: String,
    val valid_days: Int
)
