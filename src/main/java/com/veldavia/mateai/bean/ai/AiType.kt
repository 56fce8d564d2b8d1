/*
 * Describes one AI function type: its display fields and a list of AiExample items. It flattens
 * everything into a Parcel, storing the example list as a count followed by each example's fields,
 * and createFromParcel reads back in exactly that written order.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AiType(
    val create_time: String,
    val examples: List<AiExample>,
    val id: Int,
    val img_url: String,
    val name: String,
    val resume: String,
    val sort: Int,
    val status: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        // The size goes first so the reader knows how many AiExample records follow. With two
        // examples, the parcel holds create_time, then 2, then answer and example twice, then id.
        parcel.writeInt(examples.size)
        examples.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(id)
        parcel.writeString(img_url)
        parcel.writeString(name)
        parcel.writeString(resume)
        parcel.writeInt(sort)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiType> = Creator()
    }

    class Creator : Parcelable.Creator<AiType> {
        override fun createFromParcel(parcel: Parcel): AiType {
            return AiType(parcel.readString()!!,
                mutableListOf<AiExample>().apply {
                    // The range end calls readInt once, before the loop starts, so the count is
                    // consumed before any example. A count of zero gives an empty list.
                    for (i in 0..<parcel.readInt()) {
                        this.add(AiExample.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<AiType?> {
            return arrayOfNulls(size)
        }
    }
}
