// Stand-in for Play Billing's billing-ktx: the suspend forms of the BillingClient queries, answered
// by the billing stand-in (BillingStandIn).
package com.android.billingclient.api

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    if (!isReady) {
        ProductDetailsResult(BillingStandIn.disconnected(), null)
    } else {
        ProductDetailsResult(
            BillingStandIn.result(BillingClient.BillingResponseCode.OK, ""),
            params.productList.map { BillingStandIn.productDetails(it.productId, it.productType) }
        )
    }

/**
 * Ignores the product type in params and returns every issued purchase; Play Billing returns only
 * purchases of the requested type.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    if (!isReady) {
        PurchasesResult(BillingStandIn.disconnected(), emptyList())
    } else {
        PurchasesResult(BillingStandIn.result(BillingClient.BillingResponseCode.OK, ""), BillingStandIn.issuedPurchases())
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    if (!isReady) BillingStandIn.disconnected() else BillingStandIn.acknowledge(params.purchaseToken)
