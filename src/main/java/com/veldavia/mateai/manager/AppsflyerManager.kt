/*
 * Sets up attribution and purchase tracking through the AppsFlyer SDK in a single init call made
 * with an application context. The SDK instance is initialised with a conversion listener and then
 * started. After that, a Google Play purchase client is built, stored in purchaseClient and told
 * to start observing transactions. New purchase events reach the two data sources, which log each
 * event and attach no extra data. Server validation results reach the two listeners, which log the
 * outcome for each entry.
 */
package com.veldavia.mateai.manager

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.InAppPurchaseEvent
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.api.SubscriptionPurchaseEvent
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

object AppsflyerManager {
    private const val TAG = "AppsflyerManager"
    /**
     * Set only by init, where it keeps the built client referenced after init returns.
     */
    private var purchaseClient: PurchaseClient? = null
    fun init(applicationContext: Context) {
        // The SDK instance is configured with init here before start is called on it below.
        var afInstance = AppsFlyerLib.getInstance()
        afInstance.init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(p0: MutableMap<String, Any>?) {

            }

            override fun onConversionDataFail(p0: String?) {
            }

            override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {

            }

            override fun onAttributionFailure(p0: String?) {

            }
        }, applicationContext)

        afInstance.start(applicationContext)

        // With autoLogInApps and logSubscriptions enabled, the client picks up both one-time
        // purchases and subscriptions from Google Play billing.
        purchaseClient = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .autoLogInApps(true)
            .logSubscriptions(true)
            .setSubscriptionPurchaseEventDataSource(object :
                PurchaseClient.SubscriptionPurchaseEventDataSource {
                // Receives each batch of new subscription events; the empty map returned means no
                // extra fields are added to them.
                override fun onNewPurchases(events: List<SubscriptionPurchaseEvent>): MutableMap<String, Any> {
                    //处理事件实例
                    for (event in events) {
                        Log.d(TAG, "订阅事件详情：${event.toJsonMap()}")
                    }
                    return HashMap()
                }

            })
            .setInAppPurchaseEventDataSource(object :
                PurchaseClient.InAppPurchaseEventDataSource {
                override fun onNewPurchases(events: List<InAppPurchaseEvent>): MutableMap<String, Any> {
                    for (event in events) {
                        Log.d(TAG, "IAP事件详情：${event.toJsonMap()}")
                    }
                    return HashMap()
                }

            })
            .setInAppValidationResultListener(object :
                PurchaseClient.InAppPurchaseValidationResultListener {
                // Results are keyed by one string per purchase. A null map is ignored, and success
                // is compared with true, so a null success is logged as a failure.
                override fun onResponse(results: Map<String, InAppPurchaseValidationResult>?) {
                    results?.let {
                        for (mutableEntry in results.entries) {
                            if (mutableEntry.value.success == true) {
                                Log.d(
                                    TAG,
                                    "AF 应用内购买验证成功：${mutableEntry.value.productPurchase}"
                                )
                            } else {
                                Log.d(
                                    TAG,
                                    "AF 应用内购买验证失败：${mutableEntry.value.failureData}"
                                )
                            }
                        }
                    }
                }

                override fun onFailure(result: String, error: Throwable?) {
                    val pp="AF-IAP验证监听器:onFailure:"+result
                    error?.printStackTrace()
                }

            })
            .setSubscriptionValidationResultListener(object :
                PurchaseClient.SubscriptionPurchaseValidationResultListener {
                // Handled like the in-app listener: null results are skipped and only success ==
                // true counts as validated.
                override fun onResponse(results: Map<String, SubscriptionValidationResult>?) {
                    results?.let {
                        for (entry in results.entries) {
                            if (entry.value.success == true) {
                                Log.d(
                                    TAG,
                                    "AF 订阅验证成功：${entry.value.subscriptionPurchase}"
                                )

                            } else {
                                Log.d(
                                    TAG,
                                    "AF 订阅验证失败：${entry.value.failureData}"
                                )
                            }

                        }
                    }

                }

                override fun onFailure(result: String, error: Throwable?) {
                    val pp="AF-订阅验证监听器:onFailure:"+result
                    error?.printStackTrace()
                }

            })
            .build().apply {
                // Observation starts only once the client is fully built with every source and
                // listener attached.
                startObservingTransactions()
            }

    }
}
