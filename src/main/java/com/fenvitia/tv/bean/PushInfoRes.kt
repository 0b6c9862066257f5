/*
 * Push notification data that can travel through an Android Parcel. The private Parcel constructor
 * and writeToParcel must handle the ten fields in the same order and with the same types. If a
 * field is added, removed or reordered in one, the other must change to match, or values land in
 * the wrong properties. CREATOR is the entry point Parcelable users call to rebuild an instance.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class PushInfoRes(
    val button_text: String,
    val button_type: Int,
    val content: String,
    val href: String,
    val href_type: Int,
    val id: Int,
    val pic_url: String,
    val seq: String,
    val title: String,
    val type: Int
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushInfoRes> {
            override fun createFromParcel(parcel: Parcel): PushInfoRes {
                return PushInfoRes(parcel)
            }

            override fun newArray(size: Int): Array<PushInfoRes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, and the non-null assertions throw if a
     * string comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button_text)
        parcel.writeInt(button_type)
        parcel.writeString(content)
        parcel.writeString(href)
        parcel.writeInt(href_type)
        parcel.writeInt(id)
        parcel.writeString(pic_url)
        parcel.writeString(seq)
        parcel.writeString(title)
        parcel.writeInt(type)
    }
}
