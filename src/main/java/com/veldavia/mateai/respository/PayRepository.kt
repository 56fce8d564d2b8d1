/*
 * Builds signed request bodies for two payment calls to the server: checking for paused
 * subscriptions and reporting a Google Play purchase. Each body is handed to `requestAsFlow`,
 * which returns the call's result as a flow. Both bodies take the uid from `AppPrefs` and call
 * `putSign` only after every other field is put.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.net.ApiClient
import com.veldavia.mateai.bean.pay.CheckPausedSubsResult
import com.veldavia.mateai.bean.pay.GooglePayBean
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.AppPrefs
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

object PayRepository {

    fun checkWhetherHasPausedSubs(): Flow<ApiResponse<CheckPausedSubsResult>> {
        val maps = BodyMap().apply {
            put("uid", AppPrefs.getUid())
            putSign()
        }
        return requestAsFlow {
            ApiClient.apiService.checkPausedSubs(maps)
        }
    }

    fun handlePurchaseOnServer(purchase: Purchase): Flow<ApiResponse<GooglePayBean>> {
        val maps = BodyMap().apply {
            put("uid", AppPrefs.getUid())
            put("good_id", "")
            put("google_oid", purchase.orderId.toString())
            // The product id is read from the purchase's raw JSON, and `optString` gives a default
            // instead of throwing when `productId` is missing.
            put("product_code", JSONObject(purchase.originalJson).optString("productId"))
            put("purchase_time", purchase.purchaseTime.toString())
            put("purchase_token", purchase.purchaseToken)
            put("package_name", AppUtils.getAppPackageName())
            // A missing ad id or user agent is sent as an empty value, so both keys are always
            // present in the body.
            val adid = AppPrefs.googleAdId
            put("adid", adid?:"")
            val ua = System.getProperty("http.agent")
            put("device_ua", ua?:"")
            putSign()
        }
        return requestAsFlow {
            ApiClient.apiService.handlePurchase(maps)
        }
    }
}
