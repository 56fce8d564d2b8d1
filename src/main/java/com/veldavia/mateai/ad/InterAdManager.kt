/*
 * Manages a single interstitial ad kept in the inherited load state. preloadAd requests an ad only
 * when the daily quota allows and no load is running or fresh ad held; the load callback stores
 * the result as SuccessState, or retries once on failure. The show entry points check VIP status,
 * the remote switch, the quota and the time since the last dismissal, then hand the stored ad to
 * showAd, which attaches a full-screen callback and shows it. Display resets the state to idle and
 * counts against the persisted daily record. Dismissal starts the interval clock and schedules the
 * next preload after a configured delay.
 */
package com.veldavia.mateai.ad

import com.google.firebase.analytics.FirebaseAnalytics
import android.app.Activity
import android.util.Log
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.ad.AdLoadState.*
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.utils.AppPrefs
import com.blankj.utilcode.util.TimeUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterAdManager : AdStateHolder<InterstitialAd>() {

    /**
     * Held in memory only, so it is zero after each process start and the first interval check
     * passes at once; it is set only when an ad is dismissed.
     */
    private var lastDismissTime: Long = 0
    /**
     * Consecutive load failures, reset on success and after the single retry, so it stays between
     * 0 and 2.
     */
    private val loadFailCount = AtomicInteger(0)

    /**
     * When the stored last show was not today, the count is zeroed and saved before the
     * comparison, so a new day restores the full quota; with a limit of 3 and yesterday's count of
     * 3, this returns 0 < 3, true.
     */
    private fun hasDailyQuota(): Boolean {
        var adRecord = AppPrefs.getInterAdRecord()
        val config = AppPrefs.getInterstitialAdConfig()
        if (!TimeUtils.isToday(adRecord.lastShowTime)) {
            adRecord.showsToday = 0
            AppPrefs.setInterAdRecord(adRecord)
        }
        return adRecord.showsToday < config.maxInterstitialAdShowsPerDay
    }

    private fun isIntervalElapsed(): Boolean {
        val config = AppPrefs.getInterstitialAdConfig()
        // The configured interval is multiplied by 1000 to compare with millisecond timestamps; 30
        // gives 30000 ms.
        val intervalMs = config.interstitialAdInterval * 1000
        return System.currentTimeMillis() - lastDismissTime >= intervalMs
    }

    fun preloadAd() {
        // No request is made once today's limit is reached, so no ad is held that could not be
        // shown.
        if (!hasDailyQuota()) {
            return
        }
        // State becomes loading before the asynchronous call, so repeated calls before the
        // callback return early instead of starting overlapping requests.
        if (!isLoading() && !hasFreshAd()) {
            state = LoadingState
            val adUnitId = if (AdRevenueTracker.useTestAdUnits) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                "YOUR_INTERSTITIAL_AD_UNIT_ID"
            }
            InterstitialAd.load(
                MateAiApp.instance,
                adUnitId,
                AdRequest.Builder().build(),
                InterAdLoadCallback()
            )
        }
    }

    /**
     * Only checks the rules, not whether an ad is loaded; any failed rule returns false.
     */
    fun canShowAdNow(): Boolean {
        if (UserRepository.isVip()) {
            return false
        }
        if (!AppPrefs.isInterstitialAdSwitch()) {
            return false
        }
        if (!hasDailyQuota()) {
            return false
        }
        if (!isIntervalElapsed()) {
            return false
        }
        return true
    }

    /**
     * @param onFailed 显示失败的回调
     * @param onDismissed 广告关闭的回调
     */
    fun showAd(
        activity: Activity,
        onFailed: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null
    ) {
        // A finishing or destroyed activity cannot host the full-screen ad, so this returns
        // without running either callback.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Read once so the callback is attached to the same ad that is shown below.
        val currentState = state
        (currentState as? SuccessState<InterstitialAd>)?.ad?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // A shown interstitial cannot be shown again, so the state drops to idle and a
                    // new load is needed.
                    state = IdleState
                    // Counted when displayed, not when closed, so the quota counts every ad that
                    // appears.
                    recordShow()
                    FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_success", null)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    state = IdleState
                    FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_fail", null)
                    onFailed?.invoke()
                }

                override fun onAdDismissedFullScreenContent() {
                    state = IdleState
                    // Starts the wait that isIntervalElapsed measures before the next show.
                    lastDismissTime = System.currentTimeMillis()
                    onDismissed?.invoke()
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        // The delay is configured in seconds; 5 becomes 5000 ms, after which
                        // preloadAd still applies its quota and loading checks.
                        val delayMs = AppPrefs.getInterstitialAdConfig().adPreloadDelay * 1000
                        delay(delayMs)
                        preloadAd()
                    }
                }
            }
        }
        (currentState as? SuccessState<InterstitialAd>)?.ad?.show(activity)
    }

    /**
     *  直接展示广告，不判断规则,有缓存直接展示
     * */
    fun showAdIfAvailable(activity: Activity, onNext: () -> Unit = {}) {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_triggerva", null)
        if (hasFreshAd()) {
            // onNext serves as both the failure and the dismissal callback, so it runs once
            // whichever way the ad ends.
            showAd(activity, onNext, onNext)
        } else {
            // Without a fresh ad the caller is not held up: a load starts for later and onNext
            // runs at once.
            preloadAd()
            onNext()
        }
    }

    /**
     * @param onNext 广告展示结束后的回调
     */
    fun showAdIfNeed(activity: Activity, onNext: () -> Unit = {}) {
        // Both the rules and a fresh ad are required; otherwise a load is started and the caller
        // continues immediately.
        if (canShowAdNow() && hasFreshAd()) {
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_triggerva", null)
            showAd(activity, onNext, onNext)
        } else {
            preloadAd()
            onNext()
        }
    }

    /**
     * Increments within the same day, otherwise restarts at 1; both branches stamp the current
     * time, which hasDailyQuota later uses to detect a new day.
     */
    private fun recordShow() {
        var adRecord = AppPrefs.getInterAdRecord()
        if (TimeUtils.isToday(adRecord.lastShowTime)) {
            adRecord.showsToday++
            adRecord.lastShowTime = System.currentTimeMillis()
        } else {
            adRecord.showsToday = 1
            adRecord.lastShowTime = System.currentTimeMillis()
        }
        AppPrefs.setInterAdRecord(adRecord)
    }

    private class InterAdLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_Interstitials_request", null)
            // A success ends the failure streak so a later failure gets its retry again.
            loadFailCount.set(0)
            InterAdManager.state = SuccessState(ad)
            // Each paid event is forwarded to AdRevenueTracker under the InterstitialAd label.
            ad.setOnPaidEventListener {
                logPaidEventFromListener(ad, it)
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.e(
                InterAdManager.tag,
                "插页广告，加载失败,code:${error.code},msg:${error.message}"
            )
            // First failure makes the count 1 and triggers one retry; a second failure makes it 2,
            // clears it to 0 and stops, so the next outside preloadAd starts a fresh cycle of up
            // to two attempts.
            loadFailCount.incrementAndGet()
            // Set before the retry so the isLoading check inside preloadAd does not block it.
            InterAdManager.state = FailedState
            // 失败后最多重试一次，之后清零计数
            if (loadFailCount.get() < 2) {
                InterAdManager.preloadAd()
            } else {
                loadFailCount.set(0)
            }
        }

        companion object {
            private fun logPaidEventFromListener(ad: InterstitialAd, value: AdValue) {
                AdRevenueTracker.onPaidEvent("InterstitialAd", value, ad.responseInfo)
            }
        }
    }
}
