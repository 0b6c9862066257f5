/*
 * Carries one category entry across Android Parcels by writing its four fields in a fixed order
 * that the CREATOR reads back in the same order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class KindRes(
    val endpoint: Int,
    val id: Int,
    val title: String,
    val show_position: Int
) :Parcelable{
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(endpoint)
            writeInt(id)
            writeString(title)
            writeInt(show_position)
        }
    }

    /**
     * Reads must follow writeToParcel's order of endpoint, id, title, show_position, and title is
     * asserted non-null.
     */
    companion object CREATOR : Parcelable.Creator<KindRes> {
        override fun createFromParcel(parcel: Parcel): KindRes {
           return parcel.run {
                KindRes(readInt(),readInt(),readString()!!,readInt())
            }

        }

        override fun newArray(size: Int): Array<KindRes?> {
            return arrayOfNulls(size)
        }
    }
}
