/*
 * Holds one advertisement entry as plain data, with the same fields as AdvBean plus an extend
 * string but without Parcelable support.
 */
package com.fenvitia.tv.bean

data class AdvsItem(
    val disable: Boolean,
    val extend: String,
    val img: String,
    val link: String,
    val main_title: String,
    val op_type: String,
    val pos: String,
    val sub_title: String,
    val default_show: Boolean,
    val grade_type: Int,
    val grade_id: Int
) {
    /**
     * String fields are printed in single quotes and other fields without quotes.
     */
    override fun toString(): String {
        return "AdvsItem(disable=$disable, extend='$extend', img='$img', link='$link', main_title='$main_title', op_type='$op_type', pos='$pos', sub_title='$sub_title', default_show=$default_show, grade_type=$grade_type, grade_id=$grade_id)"
    }
}
