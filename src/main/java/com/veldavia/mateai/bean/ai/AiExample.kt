/*
 * Carries an answer and example string pair through an Android Parcel. AiType writes and reads
 * these records inline, inside its own parcel data.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AiExample(
    val answer: String,
    val example: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(example)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiExample> = Creator()
    }

    class Creator : Parcelable.Creator<AiExample> {
        override fun createFromParcel(parcel: Parcel): AiExample {
            // Reads answer before example, the same order writeToParcel writes them, so the two
            // strings are not swapped.
            return AiExample(parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AiExample?> {
            return arrayOfNulls(size)
        }
    }
}
