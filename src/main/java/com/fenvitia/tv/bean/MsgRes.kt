/*
 * Holds one message: id, title, content, created_at text and type.
 */
package com.fenvitia.tv.bean

data class MsgRes(
    val id: Int,
    val title: String,
    val content: String,
    val created_at: String,
    val type: Int
)
