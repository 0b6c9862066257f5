/*
 * Holds one area's code, name, ping targets and config ids, plus mutable per-area state that
 * callers update in place after construction: delay, the minimum-delay and check flags, queue
 * counts, rates and IP values.
 */
package com.fenvitia.tv.bean

data class Area(
    val code: Int,
    val config_id: List<Int>,
    val name: String,
    val ping: String,
    val pings: List<String>,
    var area_ids: List<Int>,
    val queue_cnt: MutableMap<Int, Int>,
    val rate: MutableMap<Int, Int>,
    var delay: Int,
    var isMinDelay: Boolean,
    val ipValues: MutableList<IpValue>,
    val config_ids: List<Map<String, Int>>,
    var isCheck: Boolean
) {
    // name and ping are quoted in the output
    override fun toString(): String {
        // Lists every constructor property in declaration order, the same as the generated
        // data-class form apart from the quotes.
        return "Area(code=$code, config_id=$config_id, name='$name', ping='$ping', pings=$pings, " +
                "area_ids=$area_ids, queue_cnt=$queue_cnt, rate=$rate, delay=$delay, isMinDelay=$isMinDelay, " +
                "ipValues=$ipValues, config_ids=$config_ids, isCheck=$isCheck)"
    }
}
