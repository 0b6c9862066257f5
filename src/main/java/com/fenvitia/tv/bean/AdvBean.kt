/*
 * Carries one advertisement entry and lets Android pass it through a Parcel, writing and reading
 * the fields in the same fixed order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class AdvBean
(
    val default_show: Boolean,
    val disable: Boolean,
    val grade_id: Int,
    val grade_type: Int,
    val img: String,
    val link: String,
    val main_title: String,
    val op_type: String,
    val pos: String,
    val sub_title: String
) : Parcelable {

    override fun describeContents() = 0

    // Booleans are written as 1 or 0, and createFromParcel must read the fields in exactly this
    // order.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (default_show) 1 else 0))
        writeInt((if (disable) 1 else 0))
        writeInt(grade_id)
        writeInt(grade_type)
        writeString(img)
        writeString(link)
        writeString(main_title)
        writeString(op_type)
        writeString(pos)
        writeString(sub_title)
    }

    class Creator : Parcelable.Creator<AdvBean> {
        /**
         * Any nonzero int reads back as true, and a null string from the parcel throws
         * NullPointerException at !!.
         */
        override fun createFromParcel(source: Parcel): AdvBean = AdvBean(
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AdvBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvBean> = Creator()
    }
}
