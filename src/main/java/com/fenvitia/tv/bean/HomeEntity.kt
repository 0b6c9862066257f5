/*
 * Models one home list entry of a given itemType, with an optional hotGame or an optional list of
 * them. sectionTitle defaults to empty and id to 0; toString leaves out id.
 */
package com.fenvitia.tv.bean

data class HomeEntity(
    val hotGame: HotGame?,
    val data: List<HotGame>?,
    val itemType: Int,
    val release_no: Int,
    val sectionTitle: String = "",
    val id: Int = 0
) {
    override fun toString(): String {
        return "HomeEntity(hotGame=$hotGame, data=$data, sectionTitle='$sectionTitle', itemType=$itemType, release_no=$release_no)"
    }
}
