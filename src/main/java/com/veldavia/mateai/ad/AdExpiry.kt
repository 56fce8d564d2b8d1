package com.veldavia.mateai.ad

/**
 * 原生广告是否已过期（超过 1 小时）
 */
fun NativeAdItem.isExpired(): Boolean =
    System.currentTimeMillis() - loadTime >= 60 * 60 * 1000L
