/*
 * Holds one kind entry, and toString prints all four fields with the title quoted.
 */
package com.fenvitia.tv.bean

data class Mainkind(
    val id: Int,
    val title: String,
    val endpoint: Int,
    val index_category: Int
){
    override fun toString(): String {
        return "Mainkind(id=$id, title='$title', endpoint=$endpoint, index_category=$index_category)"
    }
}
