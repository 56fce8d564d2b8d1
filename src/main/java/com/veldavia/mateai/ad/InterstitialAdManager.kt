/*
 * Loads and shows one interstitial ad at a time, tracking progress in the state inherited from
 * AdStateHolder. loadAd sets LoadingState and starts a load. InterstitialLoadCallback then either
 * stores the ad in SuccessState or marks FailedState and may reload. showAd attaches a
 * FullScreenCallback and displays whatever ad the state holds, and each of that callback's
 * outcomes resets state to IdleState.
 */
package com.veldavia.mateai.ad

import android.app.Activity
import android.util.Log
import com.veldavia.mateai.MateAiApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager :
    AdStateHolder<InterstitialAd>() {
    private var failCount = 0

    fun loadAd() {

        // already loading or an ad is ready
        if (isLoading() || hasFreshAd()) {
            return
        }

        // This is set before the asynchronous load starts, so a second call made while loading
        // returns at the guard above.
        state = AdLoadState.LoadingState

        val adId = if (AdRevenueTracker.useTestAdUnits) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            "ca-app-pub-0000000000000000/0000000000"
        }

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            MateAiApp.instance,
            adId,
            adRequest,
            InterstitialLoadCallback()
        )

    }

    /**
     * Returns without calling onNext when the activity is finishing or destroyed, or when the
     * state holds no ad, so callers get no continuation in those cases.
     */
    fun showAd(activity: Activity, onNext: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val ad = state.adOrNull()
        val callback = FullScreenCallback(onNext)

        // The callback is attached before show so that a dismissal or a failure to show reaches
        // onNext.
        ad?.fullScreenContentCallback = callback

        ad?.show(activity)

    }

    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d(tag, "插页广告，加载成功,responseInfo:${interstitialAd.getResponseInfo()}")
            failCount = 0
            state = AdLoadState.SuccessState(interstitialAd)

            interstitialAd.onPaidEventListener = OnPaidEventListener { value ->
                AdRevenueTracker.onPaidEvent("InterstitialAd", value, interstitialAd.responseInfo)
            }

        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e(tag, "插页广告，加载失败, responseInfo:${adError.getResponseInfo()}")
            // Trace: the first failure makes failCount 1 and reloads. A second consecutive failure
            // makes it 2, which resets it to 0 with no further reload.
            failCount++
            state = AdLoadState.FailedState

            // retry once, then give up and reset the counter
            if (failCount < 2) {
                loadAd()
            } else {
                failCount = 0
            }
        }
    }

    class FullScreenCallback(val onNext: () -> Unit) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            state = AdLoadState.IdleState
            onNext.invoke()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            state = AdLoadState.IdleState
            Log.d(tag, "插页广告，展示失败，code:${adError.code},msg:${adError.message}")
            onNext.invoke()

        }

        override fun onAdShowedFullScreenContent() {
            state = AdLoadState.IdleState
        }
    }
}
