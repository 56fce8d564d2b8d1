/*
 * Sealed outcome of a purchase flow: success carries the purchases, and a failed billing-service
 * connection carries its BillingResult.
 */
package app.ai.state

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

sealed class PayResult {
    object Idle : PayResult()
    object Unknown : PayResult()
    object Pending : PayResult()
    data class PaySuccess(val purchaseList: List<Purchase>) : PayResult()
    data class ServiceConnectFailed(val billingResult: BillingResult) : PayResult()
}
