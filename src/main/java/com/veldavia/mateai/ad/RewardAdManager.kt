/*
 * Shows rewarded ads on demand: displayAd reuses a fresh cached ad if there is one, otherwise
 * shows a loading dialog, loads an ad and shows it on arrival, then reports through
 * dismissCallback whether a reward was earned. State moves to LoadingState in loadAd, to success
 * or failure in RewardAdLoadListener, and back to IdleState in RewardFullScreenCallback.
 */
package com.veldavia.mateai.ad

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.veldavia.mateai.dialog.AdLoadingDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

import kotlin.jvm.internal.Ref

object RewardAdManager : AdStateHolder<RewardedAd>() {

    fun displayAd(
        activity: FragmentActivity,
        dismissCallback: (Boolean) -> Unit,
    ) {
        when {
            // While a load is pending the call returns without invoking dismissCallback.
            isLoading() -> Log.d(tag, "广告正在加载或者已经加载，直接返回")
            hasFreshAd() -> state.adOrNull()?.let { showAd(activity, it, dismissCallback) }
            else -> {
                // Shared with the dialog's close lambda; once it is set, a later load result only
                // dismisses the dialog and neither shows the ad nor calls dismissCallback.
                val userClickClose = Ref.BooleanRef()

                // 用户关闭加载弹窗后，加载结果不再回调展示
                val loadDialog = AdLoadingDialog { userClickClose.element = true }
                loadDialog.showDialog(activity.supportFragmentManager)
                loadAd(
                    activity = activity,
                    onFailure = {
                        if (activity.isDestroyed || activity.isFinishing) {
                            // If the activity is finishing or destroyed, the dialog is left in
                            // place and dismissCallback is not invoked.
                            return@loadAd
                        }
                        loadDialog.dismissAllowingStateLoss()
                        if (!userClickClose.element) dismissCallback(false)
                    },
                    onLoaded = {
                        if (activity.isDestroyed || activity.isFinishing) {
                            return@loadAd
                        }
                        loadDialog.dismissAllowingStateLoss()
                        if (!userClickClose.element) {
                            showAd(activity, it, dismissCallback)
                        }
                    }
                )
            }
        }
    }

    private fun loadAd(activity: Activity, onFailure: () -> Unit, onLoaded: (RewardedAd) -> Unit) {
        // Set before the request so concurrent displayAd calls take the isLoading branch.
        state = AdLoadState.LoadingState
        RewardedAd.load(
            activity,
            if (AdRevenueTracker.useTestAdUnits) {
                "ca-app-pub-3940256099942544/5224354917"
            } else {
                AdRevenueTracker.rewardAdUnitId
            },
            AdRequest.Builder().build(),
            RewardAdLoadListener(onFailure, onLoaded)
        )
    }

    private fun showAd(
        activity: Activity,
        ad: RewardedAd?,
        dismissCallback: (Boolean) -> Unit
    ) {
        // Returns without calling dismissCallback when the activity can no longer host the ad.
        if (activity.isFinishing || activity.isDestroyed) return

        val getReward = Ref.BooleanRef() // 用于记录是否触发了奖励事件
        ad?.fullScreenContentCallback = RewardFullScreenCallback(dismissCallback, getReward)

        // The reward listener sets the flag that RewardFullScreenCallback reads on dismissal to
        // report true or false.
        ad?.show(activity) { this.markRewardEarned(getReward, it) }

    }

    private fun markRewardEarned(getReward: Ref.BooleanRef, item: RewardItem) {
        getReward.element = true
    }
}
