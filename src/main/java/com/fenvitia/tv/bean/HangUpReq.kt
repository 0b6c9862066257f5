/*
 * Pairs a tid with an opr code; unlike HangGameReq, neither has a default.
 */
package com.fenvitia.tv.bean

data class HangUpReq(
    val tid: Int,
    val opr: Int
)
