/*
 * Wraps a read-only list of article items as a Parcelable, and the data class supplies equality,
 * hashing and copy. writeToParcel stores the count and then each item through writeParcelable.
 * createFromParcel reads the count, rebuilds that many items with article's class loader, and
 * throws on a null item.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class WorksBean(
    val list: List<article> ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorksBean> {
        override fun createFromParcel(parcel: Parcel): WorksBean {
            val size = parcel.readInt()
            val items = ArrayList<article>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable(article::class.java.classLoader)!!)
                }
            }
            return WorksBean(items)
        }

        override fun newArray(size: Int): Array<WorksBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = list
        parcel.writeInt(list.size)
        for (item in list) {
            parcel.writeParcelable(item, flags)
        }
    }
    

}
