/*
 * Holds one AI command entry (prompt, title, optional app prompt and a mutable expanded flag) and
 * flattens it into an Android Parcel and back. writeToParcel and Creator.createFromParcel must use
 * the same field order: id, prompt, title, app_prompt, expand.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AiCommandItem(
    val id: Int,
    val prompt: String = "",
    val title: String = "",
    var app_prompt: String? = "",
    var expand: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(prompt)
        parcel.writeString(title)
        parcel.writeString(app_prompt)
        // expand is stored as an int, with true as 1 and false as 0, and reading treats any
        // non-zero value as true.
        parcel.writeInt(if (expand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiCommandItem> = Creator()
    }

    class Creator : Parcelable.Creator<AiCommandItem> {
        override fun createFromParcel(parcel: Parcel): AiCommandItem {
            return AiCommandItem(
                parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AiCommandItem?> {
            return arrayOfNulls(size)
        }
    }
}
