/*
 * Resets RewardAdManager to IdleState on show, dismissal or failure to show, logs the show outcome
 * to Firebase, and tells the caller whether a reward was earned.
 */
package com.veldavia.mateai.ad

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.internal.Ref


class RewardFullScreenCallback(
    private val onDismissed: (Boolean) -> Unit,
    private val rewardEarned: Ref.BooleanRef,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        RewardAdManager.state = AdLoadState.IdleState

        // The flag was set by the reward listener in RewardAdManager.showAd if the user earned the
        // reward.
        onDismissed(rewardEarned.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        RewardAdManager.state = AdLoadState.IdleState

        //未展示成功
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_award_fail", null)
        // No ad was shown, so no reward: the caller is told at once.
        onDismissed(false)
    }

    override fun onAdShowedFullScreenContent() {
        RewardAdManager.state = AdLoadState.IdleState

        //展示成功
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_award_success", null)
    }
}
