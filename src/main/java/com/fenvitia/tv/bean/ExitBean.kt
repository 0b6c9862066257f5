/*
 * Carries two strings and a flag across a Parcel; the constructor and writeToParcel must keep the
 * same field order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class ExitBean(val title: String, val content: String, val isOpenPhoneConnectHint: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()!=0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isOpenPhoneConnectHint)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ExitBean> {
        override fun createFromParcel(parcel: Parcel): ExitBean {
            return ExitBean(parcel)
        }

        override fun newArray(size: Int): Array<ExitBean?> {
            return arrayOfNulls(size)
        }
    }
}
