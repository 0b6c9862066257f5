/*
 * Holds one game search row; every field has a default, so any field may be left out.
 */
package com.fenvitia.tv.bean

data class SearchGame(
    val game_id: Int = 0,
    val game_name: String = "",
    val g_id: String = "",
    val act_free: Boolean = false,
    val save: Int = 0,
    val on_steam: Boolean = false,
    val accountSelect: Int = 0,
    val conn_tips: String = ""
) {
    /**
     * Same layout as generated data-class text, except string fields are wrapped in single quotes.
     */
    override fun toString(): String {
        return "SearchGame(game_id=$game_id, game_name='$game_name', g_id='$g_id', act_free=$act_free, " +
            "save=$save, on_steam=$on_steam, accountSelect=$accountSelect, conn_tips='$conn_tips')"
    }
}
