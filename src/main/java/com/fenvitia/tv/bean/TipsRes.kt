/*
 * Holds one string of tip content as its only field.
 */
package com.fenvitia.tv.bean

data class TipsRes(
    val content: String
)
