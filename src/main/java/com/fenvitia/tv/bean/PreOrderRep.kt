/*
 * Holds a pre-order number and its expiry, with a readable toString.
 */
package com.fenvitia.tv.bean

data class PreOrderRep(
    val order_no: String,
    val order_expire_at: Int // url 过期时间
) {
    override fun toString(): String {
        return "PreOrderRep(order_no='$order_no', url_expire_at=$order_expire_at)"
    }
}
