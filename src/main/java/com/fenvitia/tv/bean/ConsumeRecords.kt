/*
 * Wraps a list of ConsumeRecord, and its toString prints each element's own toString.
 */
package com.fenvitia.tv.bean

data class ConsumeRecords(val list: List<ConsumeRecord>) {
        override fun toString(): String {
                return "ConsumeRecords(list=$list)"
        }
}
