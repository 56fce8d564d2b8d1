/*
 * Decides how a chat message is unlocked and records what each unlock uses up. The daily free
 * count lives in a ChatUsageRecord stored in AppPrefs. It is reset to zero whenever its timestamp
 * is not today. Task and ad quotas are delegated to QuotaRepository.
 */
package com.veldavia.mateai.manager

import android.util.Log
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.utils.AppPrefs
import com.blankj.utilcode.util.TimeUtils

object ChatUseManager {
    private const val TAG = "ChatUseManager"

    // 获取可用的免费次数
    fun getRemainingFreeUses(): Int {
        // Reading the remaining count can also write, because a stale record is reset and saved
        // before the subtraction. Example: a free number of 3 with 5 used today gives -2, which is
        // returned as 0.
        val record = AppPrefs.getChatUsageRecord()
        // if timeStamp is not today, reset free uses
        if (!TimeUtils.isToday(record.timeStampOfEachDayFreeTrial)) {
            record.alreadyUseOfEachDayFreeTrial = 0
            record.timeStampOfEachDayFreeTrial = System.currentTimeMillis()
            AppPrefs.setChatUsageRecord(record)
        }
        val ret = AppPrefs.getFreeNum() - record.alreadyUseOfEachDayFreeTrial
        return if (ret >= 0) {
            ret
        } else {
            0
        }
    }

    fun getChatUnlockType(): ChatUnlockType {
        val userRepo = UserRepository
        val quotaRepository = QuotaRepository
        // Checked in order, so a VIP never consumes a free use and the daily allowance is spent
        // before any task reward.
        return when {
            userRepo.isVip() -> ChatUnlockType.VIP
            isDailyFreeTrialAvailable() -> ChatUnlockType.FREE_TRIAL_OF_EACH_DAY
            quotaRepository.hasDayTaskFreeTrial() -> ChatUnlockType.FREE_TRIAL_OF_DAY_TASK
            else -> ChatUnlockType.FREE_QUOTA_EXHAUSTED
        }
    }

    fun getFreeUseType(): GetFreeUseType {
        val quota = QuotaRepository
        return when {
            // Only the ad task is checked; when it is unavailable the result points the user to
            // VIP instead.
            quota.isAdTaskAvailable() -> {
                val taskConfig = AppPrefs.taskConfig
                Log.d(
                    TAG,
                    "今天已看了${AppPrefs.taskRecord.rewardAd.taskFinishTimes}次广告，每天广告次数限制为${taskConfig.dailyRewardAdTask.dailyLimit},还可以继续通过广告解锁免费次数"
                )
                GetFreeUseType.Ad
            }

            else -> {
                GetFreeUseType.VIP
            }
        }
    }

    // 获取每天免费次数是否可用,
    fun isDailyFreeTrialAvailable(): Boolean {
        val left = getRemainingFreeUses()
        if (left > 0) return true
        return false
    }

    // 消耗免费次数:将免费使用计数加 1
    fun consumeUnlock(chatUnlockType: ChatUnlockType) {
        // VIP and FREE_QUOTA_EXHAUSTED fall into the empty branch and consume nothing.
        when (chatUnlockType) {
            ChatUnlockType.FREE_TRIAL_OF_EACH_DAY -> {
                // Increments the stored count as read. The day rollover happens only in
                // getRemainingFreeUses, which getChatUnlockType runs before it can return this
                // type.
                val record = AppPrefs.getChatUsageRecord()
                record.alreadyUseOfEachDayFreeTrial += 1
                AppPrefs.setChatUsageRecord(record)
                QuotaRepository.recordDailyUse()
                Log.d(TAG, "更新：每天的免费次数已经使用了${record.alreadyUseOfEachDayFreeTrial}次 ")
            }

            ChatUnlockType.FREE_TRIAL_OF_DAY_TASK -> {
                QuotaRepository.recordTaskReward()
                val afterRecord = AppPrefs.taskRecord
                Log.d(
                    TAG,
                    "更新：通过任务获取到的今日免费次数为：${afterRecord.getTodayRewardTimes()}," +
                            "已经消耗的次数为：${afterRecord.costTimesToday}"
                )
            }

            else -> {}
        }
    }

    fun isAdTaskEnabled(): Boolean {
        return QuotaRepository.isAdTaskAvailable()
    }

}
