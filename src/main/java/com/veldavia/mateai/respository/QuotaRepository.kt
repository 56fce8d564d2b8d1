/*
 * Tracks free uses earned by tasks in the persisted AppPrefs.taskRecord, against the limits in
 * AppPrefs.taskConfig. Each mark method credits one completion through credit, which saves and
 * then posts a fresh TaskState so observers re-read. The availability and count queries only read.
 * recordTaskReward spends one earned use.
 */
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
        // postValue works from any thread; values posted in quick succession may reach observers
        // as one update.
        taskStateLiveData.postValue(TaskState())
    }

    // 未达每日上限时记一次完成（done 增加该任务的次数），并计入本月获得的次数
    private fun credit(dailyLimit: Int, unlockCount: Int, finishTimes: (TaskRecord) -> Int, done: (TaskRecord) -> Unit) {
        val record = AppPrefs.taskRecord
        // With dailyLimit 3 and 3 completions today, the call returns here, and nothing is saved
        // or posted.
        if (finishTimes(record) >= dailyLimit) return
        done(record)
        // With unlockCount 2, every credited completion adds 2 to this month's earned total.
        record.earnTimesOfThisMonth += unlockCount
        save(record)
    }

    fun markRewardAdDone() = AppPrefs.taskConfig.dailyRewardAdTask.let { task ->
        credit(task.dailyLimit, task.unlockCount, { it.rewardAd.taskFinishTimes }) {
            it.rewardAd.taskFinishTimes++
            it.rewardAd.taskRewardTimes += task.unlockCount
        }
    }

    fun markInviteFriendDone() = AppPrefs.taskConfig.dailyInviteFriendTask.let { task ->
        credit(task.dailyLimit, task.unlockCount, { it.inviteFriend.taskFinishTimes }) {
            it.inviteFriend.taskFinishTimes++
            it.inviteFriend.taskRewardTimes += task.unlockCount
        }
    }

    fun markCreateDiyDone() = AppPrefs.taskConfig.dailyCreateDiyTask.let { task ->
        credit(task.dailyLimit, task.unlockCount, { it.createDiy.taskFinishTimes }) {
            it.createDiy.taskFinishTimes++
            it.createDiy.taskRewardTimes += task.unlockCount
        }
    }

    /**
     * Unlike the ad, invite and DIY tasks, this task and the Discord task also bump
     * totalFinishTimes.
     */
    fun markTryAiInputDone() = AppPrefs.taskConfig.dailyClickTypeEasyTask.let { task ->
        credit(task.dailyLimit, task.unlockCount, { it.clickTypeEasy.taskFinishTimes }) {
            it.clickTypeEasy.taskFinishTimes++
            it.clickTypeEasy.totalFinishTimes++
            it.clickTypeEasy.taskRewardTimes += task.unlockCount
        }
    }

    fun markJoinDiscordDone() = AppPrefs.taskConfig.dailyJoinDiscordTask.let { task ->
        credit(task.dailyLimit, task.unlockCount, { it.joinDiscord.taskFinishTimes }) {
            it.joinDiscord.taskFinishTimes++
            it.joinDiscord.totalFinishTimes++
            it.joinDiscord.taskRewardTimes += task.unlockCount
        }
    }

    /** 今天是否还能看激励广告 */
    fun isRewardAdAvailable(): Boolean {
        val config = AppPrefs.taskConfig
        // All three must hold; with dailyLimit 3, two ads done today gives true and three gives
        // false.
        return config.isActive && config.dailyRewardAdTask.isActive &&
                AppPrefs.taskRecord.rewardAd.taskFinishTimes < config.dailyRewardAdTask.dailyLimit
    }

    /** 每次看广告获得的免费次数 */
    fun getAdRewardCount(): Int = AppPrefs.taskConfig.dailyRewardAdTask.unlockCount

    fun getMaxAdUnlockTimes(): Int = AppPrefs.taskConfig.dailyRewardAdTask.adPopupLimit

    /** 任务获得的今日次数是否还有剩余 */
    fun hasDayTaskFreeTrial(): Boolean {
        val record = AppPrefs.taskRecord
        // Five earned today and five spent leaves 0, which gives false.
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
        // Writes no record; it only makes observers refresh.
        taskStateLiveData.postValue(TaskState())
    }

    // 以下为调用方使用的其他名称
    fun addAdReward() = markRewardAdDone()
    /**
     * Each alias runs its target unchanged: addAdReward, onAdRewarded and refresh all credit a
     * reward-ad completion; the six Boolean aliases return isRewardAdAvailable;
     * getFreeMessageCount and remainingTimes return the per-ad unlock count.
     */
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
