/*
 * Keeps a list of loaded native ads and serves callers from it before starting new loads.
 * displayAd drops expired entries, hands out the oldest cached ad if there is one, and otherwise
 * starts a load unless three are already in flight. A loaded ad is added to the cache; if the
 * requesting lifecycle is at least STARTED it is taken straight back out and delivered, otherwise
 * it waits for the next caller. The listener lowers the in-flight count on success and failure and
 * reports failure only to a started lifecycle.
 */
package com.veldavia.mateai.ad

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veldavia.mateai.MateAiApp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicInteger

object NativeAdManager {

    /**
     * Ordered oldest first; each entry keeps its load time, which isExpired checks.
     */
    private val cachedAds = mutableListOf<NativeAdItem>()
    private const val TAG = "NativeAdManager"

    /**
     * Raised in loadNativeAd and lowered by the listener on each load result.
     */
    private val loadingCount = AtomicInteger(0)

    /**
     * 清理过期缓存
     */
    private fun clearExpiredAd() {
        // Each expired ad is destroyed as it is removed, since nothing references it afterwards.
        cachedAds.removeAll { item -> item.isExpired().also { if (it) item.ad.destroy() } }
    }

    /**
     * @param lifecycleOwner 生命周期容器
     * @param adUnitId      广告单元id
     * @param onAdReady     广告准备完毕回调
     * @param onAdFailed    广告失败回调
     * 自动加载广告，有缓存的话，直接返回
     */
    fun displayAd(
        lifecycleOwner: LifecycleOwner, adUnitId: String,
        onAdReady: (NativeAd) -> Unit = {},
        onAdFailed: () -> Unit = {}
    ) {
        // 先检查，是否有可用广告资源，如果有的话，直接处理
        clearExpiredAd()
        if (cachedAds.isNotEmpty()) {
            // The delivered ad leaves the cache, so each cached ad goes to one caller only.
            val item = cachedAds.first()
            cachedAds.removeFirstOrNull()
            Log.d(TAG, "广告资源可用，直接展示,adUnitId:$adUnitId")
            onAdReady(item.ad)
            return
        }
        // 如果当前已有3个以上广告在加载中，直接返回失败，避免资源浪费
        val currentLoadCount = loadingCount.get()
        // With three loads pending, a fourth call fails at once even though one of those loads may
        // later fill the cache.
        if (currentLoadCount >= 3) {
            Log.d(TAG, "当前已经3个以上广告加载中，拒绝加载，直接返回,adUnitId:$adUnitId")
            onAdFailed()
            return
        }
        Log.d(TAG, "广告资源不可用，且当前加载数少于3，开始加载,adUnitId:$adUnitId")
        loadNativeAd(lifecycleOwner, adUnitId, onAdReady, onAdFailed)
    }

    /**
     * @param lifecycleOwner 生命周期容器
     * @param adUnitId      广告单元id
     * @param onAdReady     广告准备完毕回调
     * @param onAdFailed    广告失败回调
     * 加载广告
     */
    private fun loadNativeAd(
        lifecycleOwner: LifecycleOwner,
        adUnitId: String,
        onAdReady: (NativeAd) -> Unit = {},
        onAdFailed: () -> Unit = {}
    ) {
        loadingCount.incrementAndGet()
        val requestAdUnitId = if (AdRevenueTracker.useTestAdUnits) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            // In test mode the given ad unit id is ignored.
            adUnitId
        }
        // 构建广告加载器
        val adLoader =
            AdLoader.Builder(MateAiApp.instance, requestAdUnitId)
                .forNativeAd { it ->
                    onNativeAdLoaded(lifecycleOwner, onAdReady, it)
                }
                .withAdListener(NativeAdLoadListener(lifecycleOwner, onAdFailed))
                .build()
        // 发起请求
        adLoader.loadAd(
            AdRequest.Builder().build()
        )
    }

    private class NativeAdLoadListener(
        private val lifecycleOwner: LifecycleOwner,
        private val onAdFailed: () -> Unit,
    ) : AdListener() {

        override fun onAdLoaded() {
            super.onAdLoaded()
            loadingCount.decrementAndGet()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            loadingCount.decrementAndGet()
            // For a stopped or destroyed page the failure is not reported, so that caller gets
            // neither callback.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                onAdFailed()
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }
    }


    private fun onNativeAdLoaded(
        lifecycleOwner: LifecycleOwner,
        onAdReady: (NativeAd) -> Unit = {},
        ad: NativeAd,
    ) {
        // 缓存加载到的广告，支持全局调用
        cachedAds.add(NativeAdItem(ad, System.currentTimeMillis()))
        // Each paid event is forwarded to AdRevenueTracker under the nativeAd label.
        ad.setOnPaidEventListener {
            AdRevenueTracker.onPaidEvent("nativeAd", it, ad.responseInfo)
        }
        // 页面仍可见时直接交付刚加载的广告，不再保留在缓存中
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Removes the last entry, which is the ad added just above unless another load added
            // one in between, so a visible page keeps the cache from growing.
            cachedAds.removeLastOrNull()
            onAdReady(ad)
        }
    }


}
