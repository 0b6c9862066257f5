/*
 * Holds the coin, rate and unit integers for one rule tier.
 */
package com.fenvitia.tv.bean

data class RuleDetail(
    val coin: Int,
    val rate: Int,
    val unit: Int
)
