/*
 * Carries a new-user experience offer and writes it to a Parcel as one int followed by four
 * strings, so UserInfoBean can embed it inline.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class NewRegisterExperience(
    val give_duration: Int,
    val title: String,
    val valid_date_end: String,
    val valid_date_start: String,
    val validate: String
):Parcelable{
    override fun describeContents(): Int =0

    /**
     * No length or null marker is written, so any reader must consume exactly these five values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(give_duration)
            writeString(title)
            writeString(valid_date_end)
            writeString(valid_date_start)
            writeString(validate)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewRegisterExperience>{
        /**
         * Reads in writeToParcel's order of give_duration, title, valid_date_end,
         * valid_date_start, validate, and each string is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): NewRegisterExperience {
            return parcel.run {
                NewRegisterExperience(
                    readInt(),readString()!!, readString()!!,readString()!!,readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<NewRegisterExperience?> {
            return arrayOfNulls(size)
        }


    }
}
