/*
 * Holds a rating pop-up record (a timestamp, a count of pop-ups today and whether the user has
 * rated) that can pass through a Parcel. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, so the two must change together.
 */
package app.ai.state

import android.os.Parcel
import android.os.Parcelable

data class PopUpRecord(
    var timeStamp: Long = 0,
    var todayPopUpTimes: Int = 0,
    var userHasRated: Boolean = false
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PopUpRecord> {
        override fun createFromParcel(parcel: Parcel): PopUpRecord {
            return PopUpRecord(parcel)
        }

        override fun newArray(size: Int): Array<PopUpRecord?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        timeStamp = parcel.readLong(),
        todayPopUpTimes = parcel.readInt(),
        userHasRated = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timeStamp)
        dest.writeInt(todayPopUpTimes)
        // The Boolean is stored as an int, 1 or 0, and the constructor turns any nonzero int back
        // into true.
        dest.writeInt(if (userHasRated) 1 else 0)
    }
}
