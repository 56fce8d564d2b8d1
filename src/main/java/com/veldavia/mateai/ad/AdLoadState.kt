package com.veldavia.mateai.ad

sealed class AdLoadState<out T> {
    data object IDLE : AdLoadState<Nothing>()
    data object LOADING : AdLoadState<Nothing>()
    data class SUCCESS<T>(val ad: T, val loadTime: Long = System.currentTimeMillis()): AdLoadState<T>()
    data object FAILED : AdLoadState<Nothing>()

    fun adOrNull(): T? = if (this is SUCCESS) ad else null

    fun isSuccess() = this is SUCCESS
    fun isLoading() = this is LOADING
    fun isFailed() = this is FAILED
}
