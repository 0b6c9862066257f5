/*
 * Holds an idx and its AdvsItem list; toString prints advs first.
 */
package com.fenvitia.tv.bean

data class Advs(val idx: String, val advs: List<AdvsItem>) {
    override fun toString(): String {
        return "Advs(advs=$advs, idx='$idx')"
    }
}
