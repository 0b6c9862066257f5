/*
 * Pairs an Extend with an integer type and carries both through a Parcel.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class Res(
    val extend: Extend,
    val type: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: Extend's data first, then type. Any change must
     * be made on both sides, or reads will misalign.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        extend.writeToParcel(out, flags)
        out.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<Res> {
        override fun createFromParcel(parcel: Parcel): Res {
            // Extend reads first so the parcel position sits at type when readInt runs.
            return Res( Extend.CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Res?> {
            return arrayOfNulls(size)
        }
    }
}
