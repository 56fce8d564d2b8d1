/*
 * Mutable parcelable count of shows today and last show time, both zero initially.
 */
package com.veldavia.mateai.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterAdRecord(
    var showsToday: Int = 0,
    var lastShowTime: Long = 0
) : Parcelable
