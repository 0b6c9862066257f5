/*
 * One candidate area entry whose mutable delay sets its sort order.
 */
package com.fenvitia.tv.bean

data class AreaFilterBean(
    val code: Int,
    val ip: String,
    var delay: Int,
    val name: String,
    val configId: Int,
    val queueCnt: Int,
    val smallCode: Int,
    val smallCodes: MutableList<Int>
) : Comparable<AreaFilterBean> {
    override fun compareTo(other: AreaFilterBean): Int {
        // Ascending by delay, lowest first: delays 30 and 80 give -50.
        return delay - other.delay
    }
}
