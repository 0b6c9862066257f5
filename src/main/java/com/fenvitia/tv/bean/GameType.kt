/*
 * Describes a game kind by id and title, with a mutable isCheck flag.
 */
package com.fenvitia.tv.bean

data class GameType(
    val id: Int,
    val title: String,
    var isCheck: Boolean
) {
    override fun toString(): String {
        return "GameType(id=$id, title='$title', isCheck=$isCheck)"
    }
}
