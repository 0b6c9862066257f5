/*
 * Pairs a media type code with its url; toString quotes the url.
 */
package com.fenvitia.tv.bean

data class GameMedia(
    val type: Int,
    val url: String
) {
    override fun toString(): String {
        return "GameMedia(type=$type, url='$url')"
    }
}
