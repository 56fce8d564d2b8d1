package com.veldavia.mateai.ad

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.internal.Ref

import analytics.Analytics
import core.AppHolder

class RewardFullScreenCallback(
    private val onDismissed: (Boolean) -> Unit,
    private val rewardEarned: Ref.BooleanRef,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        RewardAdManager.state = AdLoadState.IDLE

        onDismissed(rewardEarned.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        RewardAdManager.state = AdLoadState.IDLE

        //未展示成功
        Analytics.getInstance(AppHolder.instance).logEvent("ad_award_fail", null)
    }

    override fun onAdShowedFullScreenContent() {
        RewardAdManager.state = AdLoadState.IDLE

        //展示成功
        Analytics.getInstance(AppHolder.instance).logEvent("ad_award_success", null)
    }
}
