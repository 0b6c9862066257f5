/*
 * Describes a version response with an update type, an optional change log, a version string and
 * an enabled flag, and makes it Parcelable.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionRes(
    val update_type: Int,
    val change_log: List<String>?,
    val version: String,
    val enable: Boolean
):Parcelable{
    /**
     * Reads the parcel in writeToParcel's order: an int, a string list, a string, then an int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(update_type)
        parcel.writeStringList(change_log)
        parcel.writeString(version)
        parcel.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionRes> {
        override fun createFromParcel(parcel: Parcel): VersionRes {
            return VersionRes(parcel)
        }

        override fun newArray(size: Int): Array<VersionRes?> {
            return arrayOfNulls(size)
        }
    }
}
