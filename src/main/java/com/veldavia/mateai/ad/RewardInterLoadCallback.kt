/*
 * Handles rewarded interstitial load results and records them in RewardInterAdManager.adState. A
 * failure is logged and stored as AdLoadResult.Failure. A success logs an analytics event, passes
 * onShowError to m, stores AdLoadResult.Success and then calls onAdLoaded.
 */
package com.veldavia.mateai.ad

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.util.Log
import x9.h_2
import x9.l_2

class RewardInterLoadCallback : pa.b_2() {
    override fun a(adError: l_2) {
        Log.e(
            "RewardInterAdManager",
            "RewardedInterstitial ad load failed,code:${adError.a},msg:${adError.b}"
        )
        RewardInterAdManager.adState = AdLoadResult.Failure(adError)
    }

    override fun b(ad: pa.a_2) {
        Log.d(
            "RewardInterAdManager",
            "RewardedInterstitial ad load success"
        )

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_award_request", null)
        ad.m(::onShowError)
        // adState is assigned before onAdLoaded runs, so that listener already sees the success
        // state.
        RewardInterAdManager.adState = AdLoadResult.Success(ad)
        RewardInterAdManager.onAdLoaded.invoke(ad)
    }

    companion object {
        fun onShowError(value: h_2) {
            AdEventLogger.log("InterstitialRewardAd", value)
        }

    }
}
