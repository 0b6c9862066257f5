/*
 * Carries two integer lists, rows and all_area_ids, across Android Parcels. Each list is written
 * as its size followed by its elements, and read back in that same order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class GameContainInfo(val rows: List<Int>, val all_area_ids: List<Int>) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rows.size)
        for (x in rows) {
            out.writeInt(x)
        }
        out.writeInt(all_area_ids.size)
        for (y in all_area_ids) {
            out.writeInt(y)
        }
    }

    class Creator : Parcelable.Creator<GameContainInfo> {
        /**
         * Must read in exactly the order writeToParcel wrote: the rows count and values first,
         * then the area count and values. For example, rows [5,7] and ids [2] travel as 2,5,7,1,2.
         */
        override fun createFromParcel(parcel: Parcel): GameContainInfo {
            var size = parcel.readInt()
            val list: MutableList<Int> = ArrayList(size)
            for (i in 0 until size) {
                list.add(parcel.readInt())
            }
            size = parcel.readInt()
            val list2: MutableList<Int> = ArrayList(size)
            for (j in 0 until size) {
                list2.add(parcel.readInt())
            }
            return GameContainInfo(list, list2)
        }

        override fun newArray(size: Int): Array<GameContainInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameContainInfo> = Creator()
    }
}
