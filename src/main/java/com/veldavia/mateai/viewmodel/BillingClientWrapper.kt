/*
 * Wraps one Play Billing client per process, offering suspend queries for product details and
 * subscription purchases, launching purchase or upgrade flows, and acknowledging purchases. The
 * wrapper registers itself as both the connection-state listener and the purchase-update listener.
 * Connection outcomes and purchase outcomes therefore both become PayResult values sent into one
 * channel, which callers read through getPurchaseResults. startConnection must run before any
 * other method, because it assigns the lateinit client. The launch methods only open the purchase
 * screen: their outcome arrives later in onPurchasesUpdated, and a successful purchase is then
 * confirmed with acknowledgePurchase.
 */
package com.veldavia.mateai.viewmodel

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import app.ai.state.PayResult

/**
 * @param context 上下文
 */
class BillingClientWrapper private constructor(private val context: Context) : BillingClientStateListener,
    PurchasesUpdatedListener {

    /**
     * Created with default (rendezvous) capacity, so each trySend below succeeds only while a
     * receiver is already suspended waiting; otherwise that result is dropped, not queued.
     */
    private val resultChannel = Channel<PayResult>()//对外可见，仅以方法形式暴露。

    /**
     * Callers receive PayResult values from this channel, and each value goes to only one
     * receiver.
     */
    fun getPurchaseResults() = resultChannel

    /**
     * Assigned only by startConnection; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * 异步查询商品方法
     * @param produceIdList 商品id列表
     */
    suspend fun queryProductDetails(
        produceIdList: List<String>,
        isSubs: Boolean = true
    ): ProductDetailsResult = withContext(Dispatchers.IO) {
        val message = "查询productId列表：$produceIdList"
        // Every id gets the same product type, so one call cannot mix subscriptions ("subs") with
        // one-time products ("inapp").
        val productList = produceIdList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(if (isSubs) "subs" else "inapp")
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)
        // The billing-ktx suspend extension returns both the BillingResult and the product details
        // list in one ProductDetailsResult.
        return@withContext billingClient.queryProductDetails(params.build())
    }

    /**
     * @param activity
     * @param productDetail 商品详情
     * @param oldPurchaseToken 老token
     */
    @WorkerThread
    fun launchUpgradeFlow(
        activity: Activity,
        productDetail: ProductDetails,
        oldPurchaseToken: String,
        newOfferToken: String,
        replacementMode: Int = 5,
    ) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .setOfferToken(newOfferToken)
            .build()
        // The old purchase token names the subscription being replaced, and replacementMode is
        // passed through unchanged.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(replacementMode)
                    .build()
            ).build()
        // Only opens the purchase screen; the purchase outcome is delivered through
        // onPurchasesUpdated, not here.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * @param activity 用来启动支付
     * @param productDetail 商品详情
     */
    @WorkerThread
    fun launchPurchaseFlow(activity: Activity, productDetail: ProductDetails, offerToken: String) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .setOfferToken(offerToken)
            .build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Each call builds a fresh client with this wrapper as purchase listener;
     * enablePendingPurchases lets purchases in the pending state be reported.
     */
    fun startConnection() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!isReady()) {
            billingClient.startConnection(this)
        }
    }

    fun isReady(): Boolean = billingClient.isReady

    /**
     * Restarts the existing client without rebuilding it; the outcome arrives in
     * onBillingSetupFinished.
     */
    fun ensureConnected() {
        if (!this.isReady()) {
            billingClient.startConnection(this)
        }
    }

    /**
     * 查询活动的订阅商品
     */
    suspend fun querySubscriptionPurchases(): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        return billingClient.queryPurchasesAsync(params)
    }

    /**
     * 查询用户当前是否存在已支付但未【Acknowledge】的订阅交易,
     * 存在则返回该交易，否则返回null。
     */
    suspend fun queryUnacknowledgedPurchase(): Purchase? {
        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        val result = billingClient.queryPurchasesAsync(params)
        // 0 is BillingResponseCode.OK; on any other code the failure is only logged, so a null
        // return means either no such purchase or a failed query.
        if (result.billingResult.responseCode == 0) {
            val purchaseList = result.purchasesList
            // Pending purchases are skipped, and if several purchases are unacknowledged only the
            // first in the list is returned.
            val unAcknowledgedPurchase = purchaseList.firstOrNull {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
            } ?: return null
            Log.e(
                TAG,
                "检查订阅：当前存在已支付但未【Acknowledged】的交易:${unAcknowledgedPurchase}",
            )
            return unAcknowledgedPurchase

        } else {
            Log.e(
                TAG,
                "查询未【Acknowledge】的交易失败，msg：${result.billingResult.debugMessage}"
            )
        }
        return null
    }

    /**
     * 不管是测试讯息的Fake Purchase还是实际的Purcahse交易,需要app去Ack之后
     * 才会正式生效，从而进行Google侧扣款。
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        // Acknowledgement is keyed by the purchase token and runs on the IO dispatcher.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        return ackPurchaseResult
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {//成功
                Log.d(TAG, "用户支付成功,billingResult:$billingResult,purchases:$purchases")
                // A null purchase list becomes an empty one, so PaySuccess always carries a
                // non-null list.
                resultChannel.trySend(
                    PayResult.PaySuccess(purchases ?: arrayListOf())
                )
            }

            // 1 is the user-cancelled code; it logs an analytics event and resets the state to
            // Idle.
            1 -> { //取消

                Log.d(TAG, "用户取消购买,billingResult:$billingResult,purchases:$purchases")

                FirebaseAnalytics.getInstance(MateAiApp.instance)
                    .logEvent("payment_declined", null)

                resultChannel.trySend(PayResult.Idle)
            }
            //其他的非常规错误
            else -> {
                // Other codes are only logged and send nothing, so a receiver waiting for an
                // outcome gets no value for them.
                Log.e(TAG, "onPurchaseUpdated,购买失败,billingResult:$billingResult,purchases:$purchases")
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BillingClientWrapper? = null

        /**
         * Double-checked locking: the volatile read is the fast path, and the second check inside
         * synchronized keeps two threads from creating separate instances. Only the context from
         * the first call is kept.
         */
        fun getInstance(applicationContext: Context): BillingClientWrapper = instance ?: synchronized(this) {
            instance ?: run {
                BillingClientWrapper(applicationContext).apply {
                    instance = this
                }
            }
        }

        private const val TAG = "BillingClientWrapper"
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Log.d(TAG, "BillingClient 连接结果：$billingResult")
            // A successful connection sends Pending; a failed one sends ServiceConnectFailed
            // carrying the BillingResult.
            resultChannel.trySend(PayResult.Pending)
        } else {
            Log.e(TAG, "BillingClient 连接结果：$billingResult")
            resultChannel.trySend(PayResult.ServiceConnectFailed(billingResult))
        }
    }

    override fun onBillingServiceDisconnected() {
        val message = "BillingClient 连接断开了，需要重新连接。isConnected:${isReady()}"
        // A disconnection sends Unknown and does not reconnect; callers use ensureConnected for
        // that.
        resultChannel.trySend(PayResult.Unknown)
    }


}
