/*
 * Holds paging state (a token, a page starting at 1, a time bound defaulting to creation time, and
 * a hasNext flag) and writes it to and rebuilds it from an Android Parcel.
 */
package com.telrenia.android.localnews.network.req

import android.os.Parcel
import android.os.Parcelable

data class LoadParamBean(var reqToken: String, var page: Int = 1, var maxTime: Long = System.currentTimeMillis()) :
    Parcelable {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    var hasNext: Boolean = true

    /**
     * Must read fields in writeToParcel's order; a null token becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
        hasNext = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqToken)
        parcel.writeInt(page)
        parcel.writeLong(maxTime)
        // Written as byte 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte(if (hasNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "hasNext $hasNext reqToken $reqToken, page $page, maxTime $maxTime"
    }

    companion object CREATOR : Parcelable.Creator<LoadParamBean> {
        override fun createFromParcel(parcel: Parcel): LoadParamBean {
            return LoadParamBean(parcel)
        }

        override fun newArray(size: Int): Array<LoadParamBean?> {
            return arrayOfNulls(size)
        }
    }

}
