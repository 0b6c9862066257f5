/*
 * Holds one card's display, pricing and validity fields; only position is var, so it can be set
 * after construction.
 */
package com.fenvitia.tv.bean

data class CycleCardRes(
    val amount: Int,
    val client: Int,
    val color: String,
    val corner_label: String,
    val id: Int,
    val ios_product_id: String,
    val is_default: Boolean,
    val original_price_desc: String,
    val price: Int,
    val price_desc: String,
    val theme: Int,
    val title: String,
    val valid_days: Int,
    var position: Int,
)
