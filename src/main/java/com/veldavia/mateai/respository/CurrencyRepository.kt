/*
 * Converts a price in micros to US dollars: 4_990_000 micros in USD gives 4.99, and any other
 * currency code gives 0.0.
 */
package com.veldavia.mateai.respository

/**
 * 价格换算为美元（仅用于收入上报）
 */
object CurrencyRepository {

    /** 1 美元可兑换的该币种金额；表中没有的币种按 0 上报 */
    private val usdRates = mapOf("USD" to 1.0)

    fun convertToUsd(priceMicros: Long, currencyCode: String): Double {
        val rate = usdRates[currencyCode] ?: return 0.0
        return priceMicros / 1_000_000.0 / rate
    }
}
