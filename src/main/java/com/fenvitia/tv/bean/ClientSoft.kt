/*
 * Holds a client software entry and makes it Parcelable, so it can be passed between Android
 * components; writeToParcel and Creator must handle the fields in the same order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class ClientSoft(val delay: Int, val desc: String, val is_must: Boolean, val url: String, val version: String) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(delay)
        writeString(desc)
        // The boolean is written as 1 or 0 and read back as true when nonzero.
        writeInt((if (is_must) 1 else 0))
        writeString(url)
        writeString(version)
    }

    class Creator : Parcelable.Creator<ClientSoft> {
        /**
         * Reads in writeToParcel's order; each !! throws if a string comes back null.
         */
        override fun createFromParcel(source: Parcel): ClientSoft = ClientSoft(
            source.readInt(),
            source.readString()!!,
            source.readInt() != 0,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ClientSoft?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientSoft> = Creator()
    }
}
