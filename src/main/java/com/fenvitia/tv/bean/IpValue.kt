/*
 * Pairs an ip address string with its delay value.
 */
package com.fenvitia.tv.bean

data class IpValue(
    val ip: String,
    val delay: Int
) {
    override fun toString(): String {
        return "IpValue(ip='$ip', delay=$delay)"
    }
}
