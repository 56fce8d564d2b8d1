/*
 * Holds per-task settings for five daily tasks, each with an active flag, a daily limit and an
 * unlock count, plus a master isActive switch. Every value has a default, so a no-argument
 * TaskConfig() is a complete configuration.
 */
package com.veldavia.mateai.bean.remoteconfig

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskConfig(
    var isActive: Boolean = true,
    var dailyRewardAdTask: DailyRewardAdTask = DailyRewardAdTask(),
    var dailyInviteFriendTask: DailyInviteFriendTask = DailyInviteFriendTask(),
    var dailyCreateDiyTask: DailyCreateDiyTask = DailyCreateDiyTask(),
    var dailyClickTypeEasyTask: DailyClickTypeEasyTask = DailyClickTypeEasyTask(),
    var dailyJoinDiscordTask: DailyJoinDiscordTask = DailyJoinDiscordTask(),
) : Parcelable {
    /**
     * Only adPopupLimit is a var here; the other fields are fixed once constructed.
     */
    @Parcelize
    data class DailyRewardAdTask(
        val isActive: Boolean = true,
        val dailyLimit: Int = 20,
        val unlockCount: Int = 2,
        var adPopupLimit: Int = 2
    ) : Parcelable

    @Parcelize
    data class DailyJoinDiscordTask(
        val isActive: Boolean = true,
        val dailyLimit: Int = 1,
        val unlockCount: Int = 1
    ) : Parcelable {

    }

    @Parcelize
    data class DailyInviteFriendTask(
        val isActive: Boolean = true,
        val dailyLimit: Int = 3,
        val unlockCount: Int = 1
    ) : Parcelable

    /**
     * Inactive by default, unlike the first three task types.
     */
    @Parcelize
    data class DailyCreateDiyTask(
        val isActive: Boolean = false,
        val dailyLimit: Int = 1,
        val unlockCount: Int = 1
    ) : Parcelable

    /**
     * Also inactive by default, and its unlockCount defaults to 2.
     */
    @Parcelize
    data class DailyClickTypeEasyTask(
        val isActive: Boolean = false,
        val dailyLimit: Int = 1,
        val unlockCount: Int = 2
    ) : Parcelable

}
