/*
 * Holds an answer's text together with a Long created value, and flattens both into a Parcel.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AnswerBean(
    val created: Long,
    val text: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(created)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerBean> = Creator()
    }

    class Creator : Parcelable.Creator<AnswerBean> {
        override fun createFromParcel(parcel: Parcel): AnswerBean {
            // Reads the Long first and the text second, mirroring writeToParcel. Changing the
            // order on only one side would misalign the fields.
            return AnswerBean(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnswerBean?> {
            return arrayOfNulls(size)
        }
    }
}
