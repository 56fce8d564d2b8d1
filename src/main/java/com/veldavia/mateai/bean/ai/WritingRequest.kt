/*
 * Carries four strings, uid, funcId, prompt and use_type, as a mutable Parcelable data class.
 * writeToParcel writes them in the order of the constructor parameters, and createFromParcel reads
 * them back in that same order.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable


data class WritingRequest(
    var uid: String,
    var funcId: String,
    var prompt: String,
    var use_type: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(funcId)
        parcel.writeString(prompt)
        parcel.writeString(use_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WritingRequest> {
        override fun createFromParcel(parcel: Parcel): WritingRequest {
            // Arguments are taken by position, so reordering either the writes or the constructor
            // parameters changes which string lands in which field. Each !! relies on the non-null
            // String fields that were written.
            return WritingRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WritingRequest?> {
            return arrayOfNulls(size)
        }
    }


}
