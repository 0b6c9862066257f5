/*
 * Carries four strings across Android Parcels: a title, content and two button labels. They are
 * written and read back in one fixed order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class HintBean(
    val title: String,
    val content: String,
    val leftBtn: String,
    val rightBtn: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
        out.writeString(leftBtn)
        out.writeString(rightBtn)
    }

    class Creator : Parcelable.Creator<HintBean> {
        /**
         * Reads the strings in write order, so a swap on either side mixes up the labels. A null
         * read throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): HintBean {
            return HintBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HintBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HintBean> = Creator()
    }
}
