/*
 * Carries a game's descriptive data, including its media list, keyboard_id and rating score. Its
 * toString prints every field for logging, and each game_media element is rendered through that
 * element's own toString.
 */
package com.fenvitia.tv.bean

data class HotGameInfo(
    val game_id: Int,
    val game_name: String,
    val act_free: Boolean,
    val intro: String,
    val main_img: String,
    val game_media: List<GameMedia>,
    val keyboard_id: Int,
    val score: Float,
    val num_of_discussion: Int
) {
    override fun toString(): String {
        return "HotGameInfo(game_id=$game_id, game_name='$game_name', act_free=$act_free, intro='$intro', " +
                "main_img='$main_img', game_media=$game_media, keyboard_id=$keyboard_id, score=$score, " +
                "num_of_discussion=$num_of_discussion)"
    }
}
