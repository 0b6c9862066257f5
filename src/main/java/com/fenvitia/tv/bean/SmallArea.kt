/*
 * Describes one area entry with its ip, delay, queue count and codes.
 */
package com.fenvitia.tv.bean

data class SmallArea(
    val code: Int,
    val ip: String,
    val delay: Int,
    val configId: Int,
    val queueCnt: Int,
    val smallCode: Int,
    val name: String,
    val smallCodes: List<Int>
) {
    /**
     * Matches data-class text, but string fields are single-quoted.
     */
    override fun toString(): String {
        return "SmallArea(code=$code, ip='$ip', delay=$delay, configId=$configId, queueCnt=$queueCnt, " +
            "smallCode=$smallCode, name='$name', smallCodes=$smallCodes)"
    }
}
