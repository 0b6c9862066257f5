/*
 * Pairs a Res with an integer type and makes the pair Parcelable, writing the Res fields before
 * type.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class ExchangeCodeRes (
    val res: Res,
    val type: Int
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: the Res first, then the int.
     */
    constructor(parcel: Parcel) : this(
        Res.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // Res writes its fields inline here, so its reader must consume exactly those before
        // readInt runs.
        res.writeToParcel(parcel, p1)
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeCodeRes> {
        override fun createFromParcel(parcel: Parcel): ExchangeCodeRes {
            return ExchangeCodeRes(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeCodeRes?> {
            return arrayOfNulls(size)
        }
    }
}
