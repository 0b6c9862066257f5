/*
 * Wraps a list of ChargeRecord values with list-based equality.
 */
package com.fenvitia.tv.bean

data class ChargeRecords(val list: List<ChargeRecord>) {

    override fun toString(): String {
        return "ConsumeRecords(list=$list)"
    }
}
