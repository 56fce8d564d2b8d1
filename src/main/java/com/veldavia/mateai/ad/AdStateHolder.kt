/*
 * Base for per-format ad managers, holding one mutable load state and judging freshness from
 * SuccessState.loadTime: a loaded AppOpenAd stays fresh for 4 hours, any other ad for 1 hour.
 */
package com.veldavia.mateai.ad

import com.google.android.gms.ads.appopen.AppOpenAd

abstract class AdStateHolder<T> {
    val tag = javaClass.simpleName

    var state: AdLoadState<T> = AdLoadState.IdleState

    fun hasFreshAd(): Boolean {
        return when (val s = state) {
            is AdLoadState.SuccessState<T> -> {
                // AppOpenAd 缓存4小时，其他广告1小时
                val validHours = if (s.ad is AppOpenAd) 4 else 1
                isFresh(s.loadTime, validHours)
            }
            else -> false
        }
    }


    fun isFailed() = state is AdLoadState.FailedState
    fun isSuccess() = state is AdLoadState.SuccessState
    fun isLoading() = state is AdLoadState.LoadingState

    /**
     * Strict less-than: an ad exactly at the limit counts as stale.
     */
    fun isFresh(loadTime: Long, validHours: Int) = (System.currentTimeMillis() - loadTime) < validHours * 3600000L
}
