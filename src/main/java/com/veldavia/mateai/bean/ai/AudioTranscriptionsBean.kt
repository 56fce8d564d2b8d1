/*
 * Wraps a single transcription text, defaulting to an empty string, so it can be passed through a
 * Parcel.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AudioTranscriptionsBean(
    val text: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTranscriptionsBean> = Creator()
    }

    class Creator : Parcelable.Creator<AudioTranscriptionsBean> {
        override fun createFromParcel(parcel: Parcel): AudioTranscriptionsBean {
            // The parcel holds only the text, so a single readString restores the whole object.
            // Because text is declared non-null, writeToParcel writes a String here.
            return AudioTranscriptionsBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioTranscriptionsBean?> {
            return arrayOfNulls(size)
        }
    }
}
