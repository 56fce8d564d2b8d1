/*
 * Records a successful ad reward in the quota store and tells the user by dialog or free-message
 * toast; a failed reward shows a retry toast.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.R
import com.veldavia.mateai.dialog.WatchAdSuccessDialog
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.utils.kt.shortToast
import com.blankj.utilcode.util.ToastUtils

fun handleAdReward(fragment: ChatsFragment, reward: Boolean) {
    if (reward) {
        // Runs before the checks below so they read the updated quota.
        QuotaRepository.onAdRewarded()

        if (QuotaRepository.shouldShowRewardDialog()) {
            WatchAdSuccessDialog().showDialog(fragment.childFragmentManager)
        } else {
            ToastUtils.showShort(String.format(
                fragment.getString(R.string.free_message_n),
                QuotaRepository.getFreeMessageCount()
            ))
        }
    } else {
        shortToast("Failed, please try again later")
    }
}
