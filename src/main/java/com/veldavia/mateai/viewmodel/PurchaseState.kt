/*
 * Three fixed payment outcomes, each a singleton object with no data.
 */
package com.veldavia.mateai.viewmodel

// 定义一个密封类来表示支付结果
sealed class PurchaseState {
    object PurchaseSuccess : PurchaseState()
    object PurchaseCancelled : PurchaseState()
    object PurchaseError : PurchaseState()
}
