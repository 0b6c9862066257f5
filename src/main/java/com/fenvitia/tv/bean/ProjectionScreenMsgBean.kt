/*
 * Immutable message made of integer sender, receiver and action codes plus a string value.
 */
package com.fenvitia.tv.bean

data class ProjectionScreenMsgBean (
    val from: Int,
    val to: Int,
    val action: Int,
    val value: String
)
