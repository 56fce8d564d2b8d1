/*
 * Parcelable per-day count of free chat uses, together with the timestamp of the day it covers.
 */
package com.veldavia.mateai.manager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatUsageRecord(
    var alreadyUseOfEachDayFreeTrial: Int = 0,
    /**
     *  Des: 记录每天免费次数的时间戳，用于判断是否跨天
     **/
    var timeStampOfEachDayFreeTrial: Long = 0L,
) : Parcelable
