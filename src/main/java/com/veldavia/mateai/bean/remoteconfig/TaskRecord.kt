/*
 * Keeps one user's chat usage counters and per-task reward counts, and is parcelable so it can be
 * passed between Android components. checkTime rolls the counters over when the stored timestamp
 * is from an earlier day or month. getToadyRemainTimes combines the day's task rewards, the day's
 * cost and ChatUseManager's remaining free uses into one balance. Neither getter calls checkTime,
 * so callers should run it first or counts from an earlier day still count.
 */
package com.veldavia.mateai.bean.remoteconfig

import android.os.Parcelable
import com.veldavia.mateai.manager.ChatUseManager
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskRecord constructor(
    var costTimesToday: Int = 0, //今日消耗次数
    var earnTimesOfThisMonth: Int = 0, //本月获得的次数
    var timeStamp: Long = System.currentTimeMillis(),

    var rewardAd: RewardAd = RewardAd(),
    var inviteFriend: InviteFriend = InviteFriend(),//邀请好友机会获得
    var createDiy: CreateDiy = CreateDiy(), //diy的机会次数
    var clickTypeEasy: ClickTypeEasy = ClickTypeEasy(),
    var joinDiscord: JoinDiscord = JoinDiscord(),//加入discord
    var rewardInterstitialAdRewardTimes: Int = 0,//激励插屏广告获得次数
) :
    Parcelable {

    //检验是否已不在同一个月，是：重置costTimesToday和earnTimesOfThisMonth 不是：啥也不做
    //检验是否已不是今天，是：重置当天的所有次数 不是：啥也不做
    fun checkTime() {
        // A month change clears the monthly earn count, which day changes leave alone. timeStamp
        // is not refreshed here, only in the daily branch.
        if (!isSameYearAndMonth(System.currentTimeMillis(), timeStamp)) {
            costTimesToday = 0
            earnTimesOfThisMonth = 0
        }
        // Every finish and reward count on each task is daily, as is the interstitial reward
        // count.
        if (!TimeUtils.isToday(timeStamp)) {
            costTimesToday = 0
            rewardAd.taskFinishTimes = 0
            rewardAd.taskRewardTimes = 0
            inviteFriend.taskFinishTimes = 0
            inviteFriend.taskRewardTimes = 0
            createDiy.taskFinishTimes = 0
            createDiy.taskRewardTimes = 0
            clickTypeEasy.taskFinishTimes = 0
            clickTypeEasy.taskRewardTimes = 0
            joinDiscord.taskFinishTimes = 0
            joinDiscord.taskRewardTimes = 0
            rewardInterstitialAdRewardTimes = 0
            // The stamp is refreshed only here, so further calls on the same day reset nothing.
            this.timeStamp = System.currentTimeMillis()
        }
    }


    private fun isSameYearAndMonth(currentTimestamp: Long, specifiedTimestamp: Long): Boolean {
        val calendarCurrent = Calendar.getInstance()
        calendarCurrent.timeInMillis = currentTimestamp
        val calendarSpecified = Calendar.getInstance()
        calendarSpecified.timeInMillis = specifiedTimestamp

        // The year is compared too, so the same month a year apart counts as a new month. Both
        // Calendars use the default time zone.
        return calendarCurrent.get(Calendar.YEAR) == calendarSpecified.get(Calendar.YEAR) &&
                calendarCurrent.get(Calendar.MONTH) == calendarSpecified.get(Calendar.MONTH)
    }


    fun getToadyRemainTimes(): Int {
        // For example, rewards 3, costTimesToday 2 and 5 free uses give 6.
        return getTodayRewardTimes() - costTimesToday + ChatUseManager.getRemainingFreeUses()
    }


    fun getTodayRewardTimes(): Int {
        return rewardAd.taskRewardTimes + inviteFriend.taskRewardTimes + createDiy.taskRewardTimes +
                clickTypeEasy.taskRewardTimes + joinDiscord.taskRewardTimes + rewardInterstitialAdRewardTimes
    }

    @Parcelize
    data class RewardAd constructor(
        var taskFinishTimes: Int = 0,
        var taskRewardTimes: Int = 0,
    ) : Parcelable

    @Parcelize
    class InviteFriend constructor(
        var taskFinishTimes: Int = 0,
        var taskRewardTimes: Int = 0,
    ) : Parcelable

    @Parcelize
    class CreateDiy constructor(
        var taskFinishTimes: Int = 0,
        var taskRewardTimes: Int = 0,
    ) : Parcelable

    /**
     * checkTime never resets totalFinishTimes, so it keeps growing across days.
     */
    @Parcelize
    class ClickTypeEasy constructor(
        var taskFinishTimes: Int = 0,
        var taskRewardTimes: Int = 0,
        var totalFinishTimes: Int = 0,//点击任务的总次数
    ) : Parcelable

    @Parcelize
    class JoinDiscord constructor(
        var taskFinishTimes: Int = 0,
        var taskRewardTimes: Int = 0,
        var totalFinishTimes: Int = 0,//任务的总次数
    ) : Parcelable

}
