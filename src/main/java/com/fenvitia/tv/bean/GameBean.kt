/*
 * A Parcelable list entry that is written field by field and rebuilt in the constructor's argument
 * order. The nullable Boolean and Int fields go through writeValue and readValue, so null survives
 * the round trip distinct from false or 0; the non-null ints use writeInt and readInt. advBean is
 * nested as a Parcelable.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the game lists (home tabs, search), passed to the connect screen as "extra_bean".
 * Games come from the server with type null; the recommended tab also inserts rows of its own:
 * type 102 is the ad banner (desc = image url, advBean = the ad) and 103 a section title
 * (desc = title, image = icon resource).
 */
data class GameBean(
    val game_id: Int = 0,
    val g_id: Int = 0,
    val game_name: String? = null,
    val top_title: String? = null,
    val enter_img: String? = null,
    val act_free: Boolean? = null,
    /** 0 no cloud save, 1 cloud save, 2 saved. */
    val save: Int = 0,
    val type: Int? = null,
    val desc: String? = null,
    val image: Int? = null,
    val advBean: AdvBean? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(game_id)
        writeInt(g_id)
        writeString(game_name)
        writeString(top_title)
        writeString(enter_img)
        // writeValue records a type tag, so null comes back as null rather than false.
        writeValue(act_free)
        writeInt(save)
        writeValue(type)
        writeString(desc)
        writeValue(image)
        // A null advBean is allowed. Reading it back needs AdvBean's class loader, as
        // createFromParcel supplies.
        writeParcelable(advBean, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameBean> = object : Parcelable.Creator<GameBean> {
            override fun createFromParcel(source: Parcel): GameBean = GameBean(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?,
                source.readInt(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readParcelable(AdvBean::class.java.classLoader)
            )

            // Returns an array filled with nulls for the caller to fill.
            override fun newArray(size: Int) = arrayOfNulls<GameBean>(size)
        }
    }
}
