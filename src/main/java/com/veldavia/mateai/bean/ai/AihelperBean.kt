/*
 * Wraps a list of AiType entries for passing through a Parcel. It is written as the list size
 * followed by each AiType's fields in list order, including each type's nested examples.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AihelperBean(val funcList: List<AiType>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(funcList.size)
        funcList.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AihelperBean> = Creator()
    }

    class Creator : Parcelable.Creator<AihelperBean> {
        override fun createFromParcel(parcel: Parcel): AihelperBean {
            return AihelperBean(mutableListOf<AiType>().apply {
                    // Reads the count once, then rebuilds that many AiType entries in sequence.
                    // Each entry consumes its own nested example list before the next entry
                    // begins.
                    for (i in 0..<parcel.readInt()) {
                        this.add(AiType.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AihelperBean?> {
            return arrayOfNulls(size)
        }
    }
}
