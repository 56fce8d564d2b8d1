/*
 * Reacts to a rewarded-ad result inside the activity's lifecycle scope. A true reward refreshes
 * the quota, then shows a success dialog if quota exists, or otherwise a toast with the remaining
 * times. A false result shows a retry toast.
 */
package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veldavia.mateai.R
import com.veldavia.mateai.dialog.WatchAdSuccessDialog
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.utils.kt.shortToast
import com.blankj.utilcode.util.ToastUtils

/**
 * 观看广告后获得奖励的回调
 */
class LookAdRewardCallback(val func: AiChatActivity) : (Boolean) -> Unit {
    override fun invoke(reward: Boolean) {
        func.lifecycleScope.launch {
            if (reward) {
                QuotaRepository.refresh()
                if (QuotaRepository.hasQuota()) {
                    WatchAdSuccessDialog()
                        .showDialog(func.supportFragmentManager)
                } else {
                    // Fills the free_message_n string with the remaining count when the refresh
                    // left no quota.
                    ToastUtils.showShort(
                        String.format(
                            func.getString(R.string.free_message_n),
                            QuotaRepository.remainingTimes()
                        )
                    )
                }
            } else {
                shortToast("Failed, please try again later")
            }
        }
    }
}
