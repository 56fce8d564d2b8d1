package com.veldavia.mateai.ad

import android.util.Log

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import analytics.Analytics
import core.AppHolder

class RewardAdLoadListener(
    private val onFailure: () -> Unit,
    private val onLoaded: (RewardedAd) -> Unit,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardAd: RewardedAd) {
        RewardAdManager.run {
            Log.d(tag, "${rewardAd.responseInfo}")
            state = AdLoadState.SUCCESS(rewardAd)

            rewardAd.onPaidEventListener = OnPaidEventListener { adValue -> reportPaidEvent(rewardAd, adValue)  }

            Analytics.getInstance(AppHolder.instance).logEvent("ad_award_request", null)
            onLoaded(rewardAd)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        RewardAdManager.run {
            Log.d(tag, "${adError.code},msg:${adError.message},responseInfo:${adError.responseInfo}")
            state = AdLoadState.FAILED
            onFailure()
        }
    }

    companion object {
        private fun reportPaidEvent(rewardAd: RewardedAd, adValue: AdValue) {
            AdRevenueTracker.onPaidEvent("RewardAd", adValue, rewardAd.responseInfo)
        }
    }
}
