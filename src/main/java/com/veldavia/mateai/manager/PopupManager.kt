/*
 * Keeps a persisted record in AppPrefs: today's show count, the time of the last show, and a flag
 * set once the user rates. canShowPopup reads the record, and the other methods write it back.
 * updatePopupState only raises shouldShowPopup and never lowers it.
 */
package com.veldavia.mateai.manager

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import com.veldavia.mateai.utils.AppPrefs

/**
 * The good-review prompt: shown at most AppPrefs.getGoodReviewsPopUp() times a day, never again
 * once the user has chosen feedback or a review.
 */
object PopupManager {

    // MainActivity shows the prompt when this turns true.
    val shouldShowPopup = MutableLiveData(false)

    fun canShowPopup(): Boolean {
        val record = AppPrefs.getPopUpRecord()
        if (record.userHasRated) return false
        // A record last touched yesterday counts as 0 today, so with a limit of 2 and yesterday's
        // count of 5 the popup may show again.
        val timesToday = if (TimeUtils.isToday(record.timeStamp)) record.todayPopUpTimes else 0
        return timesToday < AppPrefs.getGoodReviewsPopUp()
    }

    fun recordPopupShown() {
        val record = AppPrefs.getPopUpRecord()
        // A stale count is cleared first, so the first show of a day stores 1.
        if (!TimeUtils.isToday(record.timeStamp)) record.todayPopUpTimes = 0
        record.todayPopUpTimes++
        record.timeStamp = System.currentTimeMillis()
        AppPrefs.setPopUpRecord(record)
    }

    fun disablePopup() {
        val record = AppPrefs.getPopUpRecord()
        record.userHasRated = true
        AppPrefs.setPopUpRecord(record)
    }

    fun updatePopupState() {
        if (canShowPopup()) shouldShowPopup.value = true
    }
}
