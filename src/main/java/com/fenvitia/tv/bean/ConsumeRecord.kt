/*
 * Immutable data class for one consumption entry, with integer amounts and times and a string
 * order number.
 */
package com.fenvitia.tv.bean

data class ConsumeRecord(
        val change:Int,
        val client:Int,
        val config_id:Int,
        val end:Int,
        val id:Int,
        val order_no:String,
        val pay_type:Int,
        val price:Int,
        val start:Int

) {
        /**
         * Prints the change field under the label charge and wraps order_no in quotes.
         */
        override fun toString(): String {
                return "ConsumeRecord(charge=$change, client=$client, config_id=$config_id, end=$end, id=$id, order_no='$order_no', pay_type=$pay_type, price=$price, start=$start)"
        }
}
