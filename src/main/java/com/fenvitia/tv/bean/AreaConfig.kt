/*
 * Read-only display settings for one region: a popularity flag, its texts, queue texts and a
 * RuleCoin.
 */
package com.fenvitia.tv.bean

data class AreaConfig(
    val region_id: Int,
    val popular: Boolean,
    val pop_text: String,
    val link_text: String,
    val queue_text: List<String>,
    val rule_coin: RuleCoin
) {
    // pop_text and link_text are quoted in the output
    override fun toString(): String {
        // Nested lists and rule_coin print through their own toString.
        return "AreaConfig(region_id=$region_id, popular=$popular, pop_text='$pop_text', " +
                "link_text='$link_text', queue_text=$queue_text, rule_coin=$rule_coin)"
    }
}
