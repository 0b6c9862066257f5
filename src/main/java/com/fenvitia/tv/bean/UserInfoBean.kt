/*
 * Holds the logged-in user's profile and token and flattens it into a Parcel, writing ClientSoft
 * and NewRegisterExperience inline through their own writeToParcel and CREATOR. The secondary
 * constructor and writeToParcel must list the fields in exactly the same order, because nothing in
 * the stream marks where a field starts.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfoBean(
    val client_soft: ClientSoft,
    val coin: Int,
    val duration: Int,
    val head_img_url: String,
    val id: Int,
    val is_new_register: Boolean,
    val new_register_experience: NewRegisterExperience,
    val new_register_reward_info: String,
    val nickname: String,
    val prize_id: Int,
    val receive_coin_high_delay: Boolean,
    val reward_coin: String,
    val role: Double,
    var token: String,
    val used_free_duration: Boolean
) : Parcelable {
    /**
     * Rebuilds the object from a Parcel in writeToParcel's order. Booleans come back true for any
     * nonzero int, and every string is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        ClientSoft.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        NewRegisterExperience.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written without a null marker, so both must be non-null and are read
        // back by their CREATOR at this same point.
        client_soft.writeToParcel(parcel, flags)
        parcel.writeInt(coin)
        parcel.writeInt(duration)
        parcel.writeString(head_img_url)
        parcel.writeInt(id)
        // Booleans are stored as 1 or 0.
        parcel.writeInt(if (is_new_register) 1 else 0)
        new_register_experience.writeToParcel(parcel, flags)
        parcel.writeString(new_register_reward_info)
        parcel.writeString(nickname)
        parcel.writeInt(prize_id)
        parcel.writeInt(if (receive_coin_high_delay) 1 else 0)
        parcel.writeString(reward_coin)
        parcel.writeDouble(role)
        // Because token is a var, the value written is whatever it holds at the moment of writing.
        parcel.writeString(token)
        parcel.writeInt(if (used_free_duration) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
