/*
 * Pairs an opr code with a tid that defaults to 0 when omitted.
 */
package com.fenvitia.tv.bean

data class HangGameReq(
    val opr: Int,
    val tid: Int = 0
)
