/*
 * Builds a one-time snapshot of the task screen's state from the task config and task record
 * cached in AppPrefs. Every field is computed in the init block, so later changes in AppPrefs show
 * up only in a new instance.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.bean.remoteconfig.TaskConfig
import com.veldavia.mateai.bean.remoteconfig.TaskRecord
import com.veldavia.mateai.utils.AppPrefs

class TaskState {
    var config: TaskConfig = AppPrefs.taskConfig
    var record: TaskRecord = AppPrefs.taskRecord

    var rewardUnlockCount: Int = 1
    var remainingTimesToday: Int = 0
    var monthlyEarnTimes: Int = 0

    var rewardAdDone: Boolean = false
    var inviteFriendDone: Boolean = false
    var createDiyDone: Boolean = false
    var clickTypeEasyDone: Boolean = false
    var joinDiscordDone: Boolean = false
    var clickTypeEasyAvailable: Boolean = false
    var joinDiscordAvailable: Boolean = false

    init {
        config = AppPrefs.taskConfig
        record = AppPrefs.taskRecord

        rewardUnlockCount = config.dailyRewardAdTask.unlockCount
        remainingTimesToday = record.getToadyRemainTimes()
        monthlyEarnTimes = record.earnTimesOfThisMonth

        // A task counts as done once today's finish count reaches its daily limit. For example, a
        // limit of 2 with 2 finishes gives true, and a limit of 0 makes it done from the start.
        rewardAdDone = record.rewardAd.taskFinishTimes >= config.dailyRewardAdTask.dailyLimit
        inviteFriendDone = record.inviteFriend.taskFinishTimes >= config.dailyInviteFriendTask.dailyLimit
        createDiyDone = record.createDiy.taskFinishTimes >= config.dailyCreateDiyTask.dailyLimit
        clickTypeEasyDone = record.clickTypeEasy.taskFinishTimes >= config.dailyClickTypeEasyTask.dailyLimit
        joinDiscordDone = record.joinDiscord.taskFinishTimes >= config.dailyJoinDiscordTask.dailyLimit

        // These two tasks are offered only while active in the config and finished fewer than 3
        // times in total, so the third lifetime completion hides them whatever the daily limit is.
        clickTypeEasyAvailable = config.dailyClickTypeEasyTask.isActive &&
                record.clickTypeEasy.totalFinishTimes < 3
        joinDiscordAvailable = config.dailyJoinDiscordTask.isActive &&
                record.joinDiscord.totalFinishTimes < 3

    }


}
