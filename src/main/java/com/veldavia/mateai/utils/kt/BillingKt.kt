/*
 * Reads Play Billing ProductDetails by sorting subscription offers into free trials (the first
 * pricing phase costs 0 micros), base plans (no offerId) and other offers. It also reads the base
 * plan's billing period and names billing response codes.
 */
package com.veldavia.mateai.utils.kt

import com.android.billingclient.api.ProductDetails

/** 是否有免费试用的优惠 */
fun ProductDetails.hasFreeTrialSubscription(): Boolean =
    subscriptionOfferDetails?.any { it.isFreeTrial() } == true

/** 第一个价格阶段免费即为免费试用 */
fun ProductDetails.SubscriptionOfferDetails.isFreeTrial(): Boolean =
    pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L

/** 基础方案（没有 offerId） */
fun firstBasePlanSubscription(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
    productDetails.subscriptionOfferDetails?.firstOrNull { it.offerId == null }

/** 开发者优惠（有 offerId，且不是免费试用） */
fun firstDeveloperOfferSubscription(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
    productDetails.subscriptionOfferDetails?.firstOrNull { it.offerId != null && !it.isFreeTrial() }

/**
 * True when some offer has an offerId and does not open with a free phase.
 */
fun hasDeveloperOfferSubscription(productDetails: ProductDetails): Boolean =
    firstDeveloperOfferSubscription(productDetails) != null

/**
 * The last pricing phase is the recurring price after any introductory phases. Its ISO 8601 period
 * is compared exactly below, so P7D or P12M match none of the three checks, and with no base plan
 * all three are false.
 */
private fun basePlanPeriod(productDetails: ProductDetails): String? =
    firstBasePlanSubscription(productDetails)?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod

fun isWeeklySubscription(productDetails: ProductDetails): Boolean = basePlanPeriod(productDetails) == "P1W"

fun isMonthlySubscription(productDetails: ProductDetails): Boolean = basePlanPeriod(productDetails) == "P1M"

fun isYearlySubscription(productDetails: ProductDetails): Boolean = basePlanPeriod(productDetails) == "P1Y"

/** BillingResponseCode 的名称 */
fun getBillingResponseCodeDesc(code: Int): String = when (code) {
    -3 -> "SERVICE_TIMEOUT"
    -2 -> "FEATURE_NOT_SUPPORTED"
    -1 -> "SERVICE_DISCONNECTED"
    0 -> "OK"
    1 -> "USER_CANCELED"
    2 -> "SERVICE_UNAVAILABLE"
    3 -> "BILLING_UNAVAILABLE"
    4 -> "ITEM_UNAVAILABLE"
    5 -> "DEVELOPER_ERROR"
    6 -> "ERROR"
    7 -> "ITEM_ALREADY_OWNED"
    8 -> "ITEM_NOT_OWNED"
    // Codes not listed here, such as 9, fall through to UNKNOWN(9).
    12 -> "NETWORK_ERROR"
    else -> "UNKNOWN($code)"
}
