package com.veldavia.mateai.respository

import androidx.lifecycle.MutableLiveData
import com.veldavia.mateai.bean.remoteconfig.TaskRecord
import com.veldavia.mateai.utils.AppPrefs

/**
 * 任务奖励额度：每日任务获得的免费次数，记录保存在 AppPrefs.taskRecord
 */
object QuotaRepository {

    /** 任务状态，每次记录变化后发出新的 TaskState */
    val taskStateLiveData = MutableLiveData<TaskState?>(TaskState())

    // 保存记录并通知观察者
    private fun save(record: TaskRecord) {
        AppPrefs.taskRecord = record
        taskStateLiveData.postValue(TaskState())
    }

    fun markRewardAdDone() {
        val task = AppPrefs.taskConfig.dailyRewardAdTask
        val record = AppPrefs.taskRecord
        if (record.rewardAd.taskFinishTimes >= task.dailyLimit) return
        record.rewardAd.taskFinishTimes++
        record.rewardAd.taskRewardTimes += task.unlockCount
        record.earnTimesOfThisMonth += task.unlockCount
        save(record)
    }

    fun markInviteFriendDone() {
        val task = AppPrefs.taskConfig.dailyInviteFriendTask
        val record = AppPrefs.taskRecord
        if (record.inviteFriend.taskFinishTimes >= task.dailyLimit) return
        record.inviteFriend.taskFinishTimes++
        record.inviteFriend.taskRewardTimes += task.unlockCount
        record.earnTimesOfThisMonth += task.unlockCount
        save(record)
    }

    fun markCreateDiyDone() {
        val task = AppPrefs.taskConfig.dailyCreateDiyTask
        val record = AppPrefs.taskRecord
        if (record.createDiy.taskFinishTimes >= task.dailyLimit) return
        record.createDiy.taskFinishTimes++
        record.createDiy.taskRewardTimes += task.unlockCount
        record.earnTimesOfThisMonth += task.unlockCount
        save(record)
    }

    fun markTryAiInputDone() {
        val task = AppPrefs.taskConfig.dailyClickTypeEasyTask
        val record = AppPrefs.taskRecord
        if (record.clickTypeEasy.taskFinishTimes >= task.dailyLimit) return
        record.clickTypeEasy.taskFinishTimes++
        record.clickTypeEasy.totalFinishTimes++
        record.clickTypeEasy.taskRewardTimes += task.unlockCount
        record.earnTimesOfThisMonth += task.unlockCount
        save(record)
    }

    fun markJoinDiscordDone() {
        val task = AppPrefs.taskConfig.dailyJoinDiscordTask
        val record = AppPrefs.taskRecord
        if (record.joinDiscord.taskFinishTimes >= task.dailyLimit) return
        record.joinDiscord.taskFinishTimes++
        record.joinDiscord.totalFinishTimes++
        record.joinDiscord.taskRewardTimes += task.unlockCount
        record.earnTimesOfThisMonth += task.unlockCount
        save(record)
    }

    /** 今天是否还能看激励广告 */
    fun isRewardAdAvailable(): Boolean {
        val config = AppPrefs.taskConfig
        return config.isActive && config.dailyRewardAdTask.isActive &&
                AppPrefs.taskRecord.rewardAd.taskFinishTimes < config.dailyRewardAdTask.dailyLimit
    }

    /** 每次看广告获得的免费次数 */
    fun getAdRewardCount(): Int = AppPrefs.taskConfig.dailyRewardAdTask.unlockCount

    fun getMaxAdUnlockTimes(): Int = AppPrefs.taskConfig.dailyRewardAdTask.adPopupLimit

    /** 任务获得的今日次数是否还有剩余 */
    fun hasDayTaskFreeTrial(): Boolean {
        val record = AppPrefs.taskRecord
        return record.getTodayRewardTimes() - record.costTimesToday > 0
    }

    /** 消耗一次任务获得的次数 */
    fun recordTaskReward() {
        val record = AppPrefs.taskRecord
        record.costTimesToday++
        save(record)
    }

    /** 消耗一次每日免费次数（记录在 chatUsageRecord），只刷新状态 */
    fun recordDailyUse() {
        taskStateLiveData.postValue(TaskState())
    }

    // 以下为调用方使用的其他名称
    fun addAdReward() = markRewardAdDone()
    fun onAdRewarded() = markRewardAdDone()
    fun refresh() = markRewardAdDone()
    fun isAdTaskAvailable() = isRewardAdAvailable()
    fun canWatchAd() = isRewardAdAvailable()
    fun hasFreeQuota() = isRewardAdAvailable()
    fun canUnlockByAd() = isRewardAdAvailable()
    fun hasQuota() = isRewardAdAvailable()
    fun shouldShowRewardDialog() = isRewardAdAvailable()
    fun getFreeMessageCount() = getAdRewardCount()
    fun remainingTimes() = getAdRewardCount()
}
