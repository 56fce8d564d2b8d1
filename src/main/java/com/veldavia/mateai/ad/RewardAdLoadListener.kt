/*
 * Load callback for rewarded ads that writes the result into RewardAdManager's shared state before
 * invoking the caller's onLoaded or onFailure lambda.
 */
package com.veldavia.mateai.ad

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.util.Log

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback


class RewardAdLoadListener(
    private val onFailure: () -> Unit,
    private val onLoaded: (RewardedAd) -> Unit,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardAd: RewardedAd) {
        RewardAdManager.run {
            Log.d(tag, "${rewardAd.responseInfo}")
            // Set before onLoaded runs, so displayAd calls made meanwhile see a success rather
            // than LoadingState.
            state = AdLoadState.SuccessState(rewardAd)

            // Attached at load time so every paid event of this ad reaches AdRevenueTracker,
            // tagged as RewardAd.
            rewardAd.onPaidEventListener = OnPaidEventListener { adValue -> reportPaidEvent(rewardAd, adValue)  }

            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_award_request", null)
            onLoaded(rewardAd)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        RewardAdManager.run {
            Log.d(tag, "${adError.code},msg:${adError.message},responseInfo:${adError.responseInfo}")
            // displayAd does not check FailedState, so its next call falls through to a fresh
            // load.
            state = AdLoadState.FailedState
            onFailure()
        }
    }

    companion object {
        private fun reportPaidEvent(rewardAd: RewardedAd, adValue: AdValue) {
            AdRevenueTracker.onPaidEvent("RewardAd", adValue, rewardAd.responseInfo)
        }
    }
}
