/*
 * Carries two text fields and five integers through a Parcel; the constructor and writeToParcel
 * must list fields in identical order, because Parcel data holds no field names.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class Extend(
    val title: String,
    val desc: String,
    val amount: Int,
    val money_limit: Int,
    val valid_days: Int,
    val valid_end_ts: Int,
    val valid_start_ts: Int
) :Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(amount)
        parcel.writeInt(money_limit)
        parcel.writeInt(valid_days)
        parcel.writeInt(valid_end_ts)
        parcel.writeInt(valid_start_ts)
    }

    companion object CREATOR : Parcelable.Creator<Extend> {
        override fun createFromParcel(parcel: Parcel): Extend {
            return Extend(parcel)
        }

        override fun newArray(size: Int): Array<Extend?> {
            // Returns an array of the given size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
