/*
 * Holds one hot-game entry and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens all twelve fields, and CREATOR rebuilds the object by reading them back
 * in the same order.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class HotGame(
    val id: Int,
    val game_id: Int,
    val hot_id: Int,
    val top_title: String,
    val sub_title: String,
    val in_screen: Boolean,
    val act_free: Boolean,
    val enter_img: String,
    val enter_img2: String,
    val save: Int,
    val room_count: Int,
    val conn_tips: String?
) : Parcelable {

    override fun toString(): String {
        return "HotGame(id=$id, game_id=$game_id, hot_id=$hot_id, top_title='$top_title', sub_title='$sub_title', " +
                "in_screen=$in_screen, act_free=$act_free, enter_img='$enter_img', enter_img2='$enter_img2', " +
                "save=$save, room_count=$room_count, conn_tips='$conn_tips')"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Parcel values
     * carry no names, so swapping any two fields silently shifts every later one.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeInt(game_id)
        out.writeInt(hot_id)
        out.writeString(top_title)
        out.writeString(sub_title)
        // Booleans are written as 1 or 0 and read back with != 0, so a true in_screen writes 1 and
        // reads back as true.
        out.writeInt(if (in_screen) 1 else 0)
        out.writeInt(if (act_free) 1 else 0)
        out.writeString(enter_img)
        out.writeString(enter_img2)
        out.writeInt(save)
        out.writeInt(room_count)
        // conn_tips is the only nullable field, and it is written as-is so that a null survives
        // the round trip.
        out.writeString(conn_tips)

    }

    class Creator : Parcelable.Creator<HotGame> {
        override fun createFromParcel(parcel: Parcel): HotGame {
            return HotGame(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HotGame?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotGame> = Creator()
    }
}
