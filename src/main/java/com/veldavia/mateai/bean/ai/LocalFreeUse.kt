/*
 * Holds a count of used trials and a Long date as a Parcelable value, with data-class-style
 * behaviour written by hand: component functions for destructuring, copy, value equality and
 * hashing. writeToParcel writes the Int and then the Long, and CREATOR reads them back in that
 * same order, so the two methods must change together.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcel
import android.os.Parcelable


class LocalFreeUse : Parcelable {
    /**
     * 使用次数
     */
    var number_of_trials_that_have_been_used: Int = 0
    var date: Long = 0

    constructor(
        number_of_trials_that_have_been_used: Int = 0,
        date: Long = 0
    ) {

        this.number_of_trials_that_have_been_used = number_of_trials_that_have_been_used
        this.date = date
    }

    operator fun component1(): Int {
        return number_of_trials_that_have_been_used
    }

    operator fun component2(): Long {
        return date
    }

    fun copy(
        number_of_trials_that_have_been_used: Int = this.number_of_trials_that_have_been_used,
        date: Long = this.date
    ): LocalFreeUse {
        return LocalFreeUse(number_of_trials_that_have_been_used, date)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number_of_trials_that_have_been_used)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalFreeUse) return false

        if (number_of_trials_that_have_been_used != other.number_of_trials_that_have_been_used) return false
        return date == other.date
    }

    override fun hashCode(): Int {
        var result = number_of_trials_that_have_been_used
        // Folds the date's hash into the count with the multiplier 31; for example, a count of 2
        // and a date of 0 give 31*2 + 0 = 62.
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalFreeUse(number_of_trials_that_have_been_used=$number_of_trials_that_have_been_used, date=$date)"
    }

    companion object CREATOR : Parcelable.Creator<LocalFreeUse> {
        override fun createFromParcel(parcel: Parcel): LocalFreeUse {
            // Argument order is the parcel order: the Int first, then the Long. Reading them the
            // other way round would misread the bytes.
            return LocalFreeUse(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LocalFreeUse?> {
            return arrayOfNulls(size)
        }
    }


}
