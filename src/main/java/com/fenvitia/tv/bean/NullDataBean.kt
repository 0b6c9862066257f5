/*
 * An empty Parcelable that writes one int so that it still takes up a slot in a Parcel.
 */
package com.fenvitia.tv.bean

import android.os.Parcel
import android.os.Parcelable

class NullDataBean():Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(1)
        }
    }

    companion object CREATOR :Parcelable.Creator<NullDataBean>{
        /**
         * Consumes the int written by writeToParcel to keep the parcel position aligned, then
         * ignores its value.
         */
        override fun createFromParcel(parcel: Parcel): NullDataBean {
            parcel.run {
                this.readInt()
            }
            return NullDataBean()
        }

        override fun newArray(size: Int): Array<NullDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
