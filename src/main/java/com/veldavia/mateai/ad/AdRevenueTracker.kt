/*
 * Records ad revenue from AdMob paid events: onPaidEvent turns micros into US dollars (2,500
 * micros gives 0.0025), then reportAdRevenue logs a per-impression Firebase event and adds the
 * amount to a running total kept in shared preferences, and the same value is sent to AppsFlyer
 * last. Once the running total reaches 0.01 it is logged as a separate event and reset to zero;
 * below that it is stored for the next impression.
 */
package com.veldavia.mateai.ad

import com.google.firebase.analytics.FirebaseAnalytics
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.veldavia.mateai.MateAiApp
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo


object AdRevenueTracker {

    const val TAG = "AdConfig"

    /**
     * Read by RewardAdManager.loadAd: when true, the sample rewarded unit id is requested instead
     * of rewardAdUnitId.
     */
    var useTestAdUnits = false
    const val rewardAdUnitId = ""
    const val configValue2 = ""
    const val configValue3 = ""
    const val configValue4 = ""
    const val configValue5 = ""
    const val configValue6 = ""
    const val configValue7 = ""
    const val configValue8 = ""
    const val configValue9 = ""
    const val configValue10 = ""
    const val configValue11 = ""
    const val configValue12 = ""
    const val configValue13 = ""
    const val configValue14 = ""
    const val configValue15 = ""

    /**
     * Opened on first access to this object, so MateAiApp.instance must already be set; the same
     * string names both the preferences file and the float key.
     */
    private val prefs = MateAiApp.instance.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE)
    /**
     * One editor is kept for the object's lifetime; each reportAdRevenue call writes one value
     * through it and then commits.
     */
    private val editor = prefs.edit()

    /**
     * Appsflyer上报广告收益
     */
    private fun trackAppsFlyerRevenue(valueUSD: Double, precisionType: String, responseInfo: ResponseInfo?) {
        val networkName = responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""
        val adRevenueData = AFAdRevenueData(
            networkName,
            MediationNetwork.GOOGLE_ADMOB,
            "",
            valueUSD
        )

        val customParams = HashMap<String, Any>().apply {
            put("precisionType", precisionType)
        }

        // The custom params carry the same precision label that Firebase received.
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, customParams)
    }

    /**
     * 上报广告收益数据
     */
    fun reportAdRevenue(
        adFormat: String,
        level: String,
        valueUSD: Double
    ) {
        // 上报单次广告收益
        val paramsSingle = Bundle().apply {
            putString("adFormat", adFormat)
            putString("precisionType", level)
            putString("currency", "")
            putDouble("value", valueUSD)
        }
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("Ad_Impression_Revenue", paramsSingle)

        // 手动累加广告收入，若总量达到目标阈值则上报，并清零
        var totalAmount = prefs.getFloat("TaichiTroasCache", 0f).toDouble()
        // Example: a stored 0.004 plus 0.007 gives 0.011, which passes the check below, is logged
        // and resets the store to 0; the total is held as a Float, so small rounding can creep in.
        totalAmount += valueUSD

        if (totalAmount >= 0.01) {
            // 达到上报条件
            val paramsTroas = Bundle().apply {
                putString("currency", "")
                putDouble("value", totalAmount)
            }
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("Total_Ads_Revenue_001", paramsTroas)

            // 清零累计值，准备下次累计
            editor.putFloat("TaichiTroasCache", 0f)
        } else {
            // 未达到上报阈值，保存当前累计值
            editor.putFloat("TaichiTroasCache", totalAmount.toFloat())
            Log.d(TAG, "$totalAmount")
        }
        // commit writes synchronously on the calling thread, so the total is persisted before the
        // next paid event reads it.
        editor.commit()
    }

    /**
     * 处理 AdMob 广告收入上报的统一入口
     *
     * @param adFormat 广告类型
     * @param adValue AdMob提供的广告价值对象，包含收益值和精准数据
     * @param responseInfo 响应信息，包含广告网络响应详情
     */
    fun onPaidEvent(adFormat: String, adValue: AdValue, responseInfo: ResponseInfo?) {
        // 将微单位转换为美元（1美元 = 1,000,000微单位）
        val valueUSD = (adValue.valueMicros / 1_000_000f).toDouble()

        // 解析AdMob的精准数据类型，确定收益数据的可信度
        val precisionNameLevel = when (adValue.getPrecisionType()) {
            AdValue.PrecisionType.UNKNOWN -> ""
            AdValue.PrecisionType.ESTIMATED -> ""
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> ""
            AdValue.PrecisionType.PRECISE -> ""
            else -> ""
        }

        // 调用常规广告数据上报方法
        reportAdRevenue(adFormat, precisionNameLevel, valueUSD)

        // 调用AppsFlyer收益数据上报方法
        trackAppsFlyerRevenue(valueUSD, precisionNameLevel, responseInfo)
    }
}
