/*
 * Runs in-app subscription purchases through a billing client wrapper. It loads product details,
 * picks an offer and launches a purchase or upgrade flow. Each purchase is then verified on the
 * server, acknowledged with the store, and followed by a refresh of the saved VIP info. The offer
 * chosen at launch is kept in selectedOfferDetails so that onPaySuccess can later choose between a
 * trial event and a revenue report. The store connection opens in init, where any unacknowledged
 * purchase is also finished, and closes in onCleared; tryRestoreSubscription re-verifies an
 * existing subscription on demand.
 */
package com.veldavia.mateai.viewmodel

import com.google.firebase.analytics.FirebaseAnalytics
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.annotation.UiThread
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.bean.pay.GooglePayBean
import com.veldavia.mateai.bean.user.UserVipBean
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.CurrencyRepository
import com.veldavia.mateai.respository.PayRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.PurchaseTokenRecord
import com.veldavia.mateai.utils.kt.firstBasePlanSubscription
import com.veldavia.mateai.utils.kt.firstDeveloperOfferSubscription
import com.veldavia.mateai.utils.kt.getBillingResponseCodeDesc
import com.veldavia.mateai.utils.kt.isFreeTrial
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ai.state.PayResult

class PayViewModel : ViewModel() {
    private val tag: String = "PayViewModel"
    private val billingClientWrapper: BillingClientWrapper = BillingClientWrapper.getInstance(MateAiApp.instance)
    private val billingEvents = billingClientWrapper.getPurchaseResults()
    /**
     * receiveAsFlow hands each purchase result to only one collector, so if several screens
     * collect this flow at once they split the results between them.
     */
    private val billingEventFlow = billingEvents.receiveAsFlow()
    /**
     * Set only by launchSubscriptionFlow and upgradeSubscription. It stays null for purchases that
     * did not start through those methods on this instance, and onPaySuccess then logs neither a
     * trial event nor revenue.
     */
    private var selectedOfferDetails: ProductDetails.SubscriptionOfferDetails? = null

    init {
        billingClientWrapper.startConnection()
        // Runs in viewModelScope, so this check is cancelled together with the view model.
        viewModelScope.launch {
            checkUnKnowledgePurchaseThenHandle()
        }
    }

    override fun onCleared() {
        billingClientWrapper.endConnection()
    }
    fun getBillingEventFlow():Flow<PayResult> {
        return billingEventFlow
    }

    fun isBillingClientReady(): Boolean {
        return billingClientWrapper.isReady()
    }

    /**
     * 检查未确认的订单
     */
    suspend fun checkUnKnowledgePurchaseThenHandle() {
        // Yields a single purchase or null. Only that one purchase is finished per call.
        val purchase = billingClientWrapper.queryUnacknowledgedPurchase()
        //没有未验证的购买
        if (purchase == null) {
            return
        }
        handlePurchaseWithAck(purchase)
    }

    /**
     * 处理订单：服务端验证、确认票据、更新VIP信息
     */
    suspend fun handlePurchaseWithAck(purchase: Purchase) {
            // The whole chain runs on the main dispatcher, so the billing and repository calls
            // below are made from the main thread.
            withContext(Dispatchers.Main) {

            // last() suspends until the server flow completes and keeps only its final emission.
            var loginResponse = PayRepository.handlePurchaseOnServer(purchase).last()
            if (loginResponse is ApiResponse.Error) {
                Log.e(tag, "检查订阅：服务端验证交易失败," + loginResponse.exception.localizedMessage)
                return@withContext
            }

            // An is_use other than 1 means the server did not accept the token. The purchase is
            // left unacknowledged, so the check in init will see it again next time.
            if (loginResponse is ApiResponse.Success && loginResponse.content.is_use != 1) {
                return@withContext
            }

            //有有效的购买
            //执行确认票据流程
            val acknowledgePurchaseResult = billingClientWrapper.acknowledgePurchase(purchase)
            // 0 is the billing library's OK response code. Any other code stops here before the
            // VIP refresh.
            if (acknowledgePurchaseResult.responseCode != 0) {
                return@withContext
            }

            //确认购买成功的
            //更新VIP信息
            val vipResponse = UserRepository.getUserVipInfo()
            // A failed VIP refresh is only logged. The purchase is already acknowledged, so this
            // check will not pick it up again.
            if (vipResponse is ApiResponse.Error) {
                Log.e(tag, "检查订阅：更新VIP失败，" + vipResponse.exception.localizedMessage)
            }

            if (vipResponse is ApiResponse.Success) {
                UserRepository.saveVip(vipResponse.content)
                Log.d(tag, "检查订阅：更新VIP信息成功,vipInfo:${vipResponse.content}")
            }
        }
    }

    // 支付成功后处理订阅
    suspend fun onPaySuccess(purchase: Purchase, scene: PayScene) {
        //上传订单到服务端，验证交易
        var loginResponse = PayRepository.handlePurchaseOnServer(purchase).last()
        // Unlike handlePurchaseWithAck, this path reports each failure to the user with a toast.
        if (loginResponse is ApiResponse.Error) {
            Log.e(tag, "订阅流程：上传令牌失败," + loginResponse)
            ToastUtils.showShort(loginResponse.exception.message)
            return
        }

        // Once Error is ruled out, the response is treated as Success so that is_use can be read.
        loginResponse = loginResponse as ApiResponse.Success<GooglePayBean>
        if (loginResponse.content.is_use != 1) {
            ToastUtils.showShort("Purchase Token not exist")
            return
        }

        //验证交易成功
        //执行确认票据流程
        val acknowledgePurchaseResult = billingClientWrapper.acknowledgePurchase(purchase)
        if (acknowledgePurchaseResult.responseCode != 0) {
            ToastUtils.showShort("AcknowledgePurchase failed:" + acknowledgePurchaseResult.debugMessage)
            return
        }

        // Logged as soon as acknowledgement succeeds and before the VIP refresh, so the event is
        // recorded even if that refresh fails.
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent(
                "vip_payment",
            bundleOf("scene" to scene.scene)
        )
        if (selectedOfferDetails != null) {
            // A free-trial offer logs Start_trial. Any other offer goes to reportPurchaseRevenue,
            // which applies its own duplicate and order-id filters.
            if (selectedOfferDetails!!.isFreeTrial()) {
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent(
                        "Start_trial",
                    bundleOf("scene" to scene.scene)
                )
            } else {
                reportPurchaseRevenue(purchase, selectedOfferDetails)
            }
        }

        //更新VIP信息
        val vipResponse = UserRepository.getUserVipInfo()
        if (vipResponse is ApiResponse.Error) {
            Log.e(tag, "订阅流程：更新VIP失败，" + vipResponse)
            ToastUtils.showShort(vipResponse.exception.message)
            return
        }

        val vipInfoRes = vipResponse as ApiResponse.Success<UserVipBean>
        UserRepository.saveVip(vipInfoRes.content)
        Log.d(tag, "订阅流程：更新VIP信息成功,vipInfo:${vipInfoRes.content}")
        ToastUtils.showShort(Resources2.Strings.vip_open)
    }


    /**
     * 查询商品详情
     * @param productIds 商品ID列表
     * @param isSubs 是否订阅
     * @return List<ProductDetail>
     */
    suspend fun queryProductDetail(productIds: List<String>, isSubs: Boolean = true): List<ProductDetails>? {
        return withContext(Dispatchers.Main) {
            // When not ready, the caller gets null and must query again once ensureConnected has
            // reconnected.
            if (!billingClientWrapper.isReady()) {
                ToastUtils.showShort(Resources2.Strings.google_connect_error)
                //尝试连接
                billingClientWrapper.ensureConnected()
                return@withContext null
            }

            val productDetailResult = billingClientWrapper.queryProductDetails(productIds, isSubs)
            val code = productDetailResult.billingResult.responseCode
            var productDetailsList: List<ProductDetails>? = null
            // A null result means either no connection or a failed query. Both cases have already
            // shown a toast.
            if (code == 0) {
                productDetailsList = productDetailResult.productDetailsList
            } else {
                Log.e(tag, "查询product详情失败，code:${code},mgs:${productDetailResult.billingResult.debugMessage}")
                ToastUtils.showShort("Query Product Detail failed:" + getBillingResponseCodeDesc((code)))
            }

            productDetailsList
        }
    }

    /**
     * 拉起订阅升级流程
     * @param activity Activity
     * @param productDetail ProductDetail
     * @param subscriptionOfferDetails
     * @param oldPurchasedToken 当前订阅的购买令牌
     */
    @UiThread
    fun upgradeSubscription(
        activity: Activity,
        productDetail: ProductDetails,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
        oldPurchasedToken: String
    ) {
        //选中的订阅详情
        selectedOfferDetails = subscriptionOfferDetails
        //选中的订阅offerToken
        val offerToken = subscriptionOfferDetails.offerToken
        // The stored offer is what onPaySuccess later uses for analytics. The old token identifies
        // the subscription being replaced.
        billingClientWrapper.launchUpgradeFlow(activity, productDetail, oldPurchasedToken, offerToken)
    }

    /**
     * 拉起订阅流程
     * @param activity Activity
     * @param productDetail ProductDetail
     * @param subscriptionOfferDetails
     */
    @UiThread
    fun launchSubscriptionFlow(
        activity: Activity, productDetail: ProductDetails, subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails
    ) {
        //选中的订阅详情
        selectedOfferDetails = subscriptionOfferDetails
        //选中的订阅offerToken
        val offerToken = subscriptionOfferDetails.offerToken
        billingClientWrapper.launchPurchaseFlow(activity, productDetail, offerToken)
    }

    /**
     * 选择要购买的优惠（免费试用、开发者优惠、基础方案依次）：返回 offerToken 和优惠标识（offerId，基础方案为 basePlanId）
     */
    fun checkoutProductOfferToken(productDetail: ProductDetails): Pair<String, String>? {
        // Priority is free trial, then developer offer, then base plan. For example, a product
        // with a trial offer and a base plan yields the trial offer; with neither a trial nor a
        // developer offer it yields the base plan.
        val offer = productDetail.subscriptionOfferDetails?.firstOrNull { it.isFreeTrial() }
            ?: firstDeveloperOfferSubscription(productDetail)
            ?: firstBasePlanSubscription(productDetail)
            ?: return null
        // Base-plan offers have no offerId in the billing library, so basePlanId is used as the
        // identifier instead.
        return offer.offerToken to (offer.offerId ?: offer.basePlanId)
    }

    /**
     * 按 offerToken 拉起订阅流程
     */
    @UiThread
    fun launchBillingFlow(activity: Activity, productDetail: ProductDetails, offerToken: String, tag: String) {
        // An offerToken that matches no offer of this product returns without launching anything
        // and without any message.
        val offer = productDetail.subscriptionOfferDetails?.firstOrNull { it.offerToken == offerToken } ?: return
        launchSubscriptionFlow(activity, productDetail, offer)
    }

    /**
     * 查询当前的订阅订单，失败返回null
     */
    suspend fun queryPurchases(): List<Purchase>? {
        val result = billingClientWrapper.querySubscriptionPurchases()
        // A non-OK response returns null rather than an empty list, so callers can tell a failed
        // query apart from having no purchases.
        return if (result.billingResult.responseCode == 0) result.purchasesList else null
    }

    fun isVaildVip(purchases: List<Purchase>): Boolean {
        // Pending or unspecified purchases do not count, and an empty list gives false.
        return purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * 恢复订阅
     */
    suspend fun tryRestoreSubscription() {
        // The guards run in order: login, existing VIP, store connection, purchase query, empty
        // result. Each one that fails shows a toast and stops the restore.
        withContext(Dispatchers.Main) {
            //不在线先登录
            if (!UserRepository.isLoggedIn()) {
                // Tries a device login once, then checks again. A second failure is reported as a
                // network error.
                UserRepository.deviceLogin()
                //登录后仍不在线
                if (!UserRepository.isLoggedIn()) {
                    ToastUtils.showShort(Resources2.Strings.network_error)
                    return@withContext
                }
            }

            //如果已经是Vip
            if (UserRepository.isVip()) {
                ToastUtils.showLong(Resources2.Strings.alreadyVIP)
                return@withContext
            }

            if (!billingClientWrapper.isReady()) {
                ToastUtils.showShort(Resources2.Strings.google_connect_error)
                return@withContext
            }

            val restoreSubscriptionResult = billingClientWrapper.querySubscriptionPurchases()
            if (restoreSubscriptionResult.billingResult.responseCode != 0) {
                Log.e(tag, "恢复订阅：查询订阅失败：$restoreSubscriptionResult")
                ToastUtils.showShort(restoreSubscriptionResult.billingResult.debugMessage)
                return@withContext
            }

            val purchases = restoreSubscriptionResult.purchasesList
            if (purchases.isEmpty()) {
                ToastUtils.showShort(Resources2.Strings.no_subscription)
                return@withContext
            }

            //查询到当前有效的订阅
            val purchase = purchases.first()
            Log.d(tag, "恢复订阅：当前有效订阅：$purchase")

            //上传票据到服务端，验证购买交易
            var loginResponse = PayRepository.handlePurchaseOnServer(purchase).last()
            if (loginResponse is ApiResponse.Error) {
                Log.e(tag, "恢复订阅：上传令牌失败," + loginResponse.exception.localizedMessage)
                ToastUtils.showShort(loginResponse.exception.message)
                return@withContext
            }

            // Same acceptance rule as the other paths: an is_use other than 1 means the token was
            // not accepted.
            if (loginResponse is ApiResponse.Success && loginResponse.content.is_use != 1) {
                ToastUtils.showShort("Purchase Token not exist")
                return@withContext
            }

            //更新VIP信息
            val vipResponse = UserRepository.getUserVipInfo()
            if (vipResponse is ApiResponse.Error) {
                Log.e(tag, "恢复订阅：更新VIP失败，" + vipResponse.exception.localizedMessage)
                ToastUtils.showShort(vipResponse.exception.message)
            }

            if (vipResponse is ApiResponse.Success) {
                Log.d(tag, "恢复订阅：更新VIP信息成功,vipInfo:${vipResponse.content}")
                UserRepository.saveVip(vipResponse.content)
                ToastUtils.showShort(Resources2.Strings.restore_subscription_success)
            }

        }
    }


    /**
     * Sends a revenue event to Firebase Analytics for a paid purchase, at most once per purchase
     * token across launches, using the price of the offer's first pricing phase.
     */
    private fun reportPurchaseRevenue(
        purchase: Purchase, selectedOfferDetails: ProductDetails.SubscriptionOfferDetails?
    ) {
        //上报purchase=====start
        val currencyCode: String
        val priceAmountMicros: Long
        val orderId = purchase.orderId
        val purchaseToken = purchase.purchaseToken
        //避免重复上报
        val reportRecord = AppPrefs.getPurchaseTokenRecord()
        val token = reportRecord.tokens
        // Tokens already stored in AppPrefs are skipped, which keeps the event from being sent
        // twice for one purchase.
        if (token.contains(purchaseToken)) return

        //只处理GPA开头或没有订单号的订单
        if (orderId != null && !orderId.startsWith("GPA")) return
        // The token is saved before the offer and price checks, so a purchase with no pricing
        // phase or a zero price is still marked as handled and never reported.
        token.add(purchaseToken)
        AppPrefs.setPurchaseTokenRecord(PurchaseTokenRecord(token))

        if (selectedOfferDetails == null) return
        // Only the first pricing phase is read; for an offer with an introductory phase, that
        // phase's price is the one reported.
        val i = selectedOfferDetails.pricingPhases?.pricingPhaseList?.firstOrNull() ?: return
        priceAmountMicros = i.priceAmountMicros
        currencyCode = i.priceCurrencyCode

        // Prices are in micros, so 4.99 is stored as 4990000. A zero first-phase price sends
        // nothing.
        if (priceAmountMicros > 0) {


            val paramBundle = Bundle()
            paramBundle.putString(
                "orderId", orderId ?: ""
            )
            paramBundle.putString("purchaseToken", purchaseToken)
            paramBundle.putLong("purchaseValue", priceAmountMicros)
            paramBundle.putString("purchaseCurrency", currencyCode)
            // The local price and currency are kept under the purchase keys, while "currency" and
            // "value" carry the converted US dollar amount.
            paramBundle.putString("currency", "USD")

            //转为美元
            val usdFromMicros = CurrencyRepository.convertToUsd(
                priceAmountMicros, currencyCode
            )
            // convertToUsd receives the raw micros and the currency code, and its result is stored
            // unchanged as the event value.
            paramBundle.putDouble("value", usdFromMicros)

            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent(
                "Ad_Impression_Revenue",
                paramBundle
            )
            Log.d(tag, "订阅流程：上报用户购买行为(不包含免费试用)：$paramBundle")
        }
        //上报purchase=====end
    }

}
