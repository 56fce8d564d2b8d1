package com.veldavia.mateai.bean.pay

/**
 * is_use is 1 when the server accepted the purchase token.
 */
data class GooglePayBean(
    val is_use: Int = 0
)
