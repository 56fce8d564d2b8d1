package com.veldavia.mateai.bean.pay

import com.android.billingclient.api.ProductDetails

/**
 * productDetails is filled in on the client from the billing library, matched by product_code.
 */
data class VipPackage(
    val pkg_id: String = "",
    val product_code: String = "",
    val title: String = "",
    val mark: String = "",
    val bottom_mark: String = "",
    val sub_btn: String = "",
    var is_default: Int = 0,
    var productDetails: ProductDetails? = null
)
