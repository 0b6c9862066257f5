/*
 * Carries a time value and two cost-switch settings, and implements Parcelable so the object can
 * be written into and rebuilt from an Android Parcel.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class TimeHintBean(
    val time: Int,
    val can_switch_cost: Boolean,
    val switch_cost_type: Int
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and the Boolean comes
     * back from an Int, so any non-zero value reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(time)
        parcel.writeInt(if (can_switch_cost) 1 else 0)
        parcel.writeInt(switch_cost_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<TimeHintBean> {
        override fun createFromParcel(parcel: Parcel): TimeHintBean {
            return TimeHintBean(parcel)
        }

        override fun newArray(size: Int): Array<TimeHintBean?> {
            return arrayOfNulls(size)
        }
    }
}
