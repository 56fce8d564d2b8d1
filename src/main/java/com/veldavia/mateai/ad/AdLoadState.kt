/*
 * Models one ad slot's lifecycle as idle, loading, success or failed; only SuccessState carries
 * the ad and its load timestamp, which defaults to construction time.
 */
package com.veldavia.mateai.ad

sealed class AdLoadState<out T> {
    data object IdleState : AdLoadState<Nothing>()
    data object LoadingState : AdLoadState<Nothing>()
    data class SuccessState<T>(val ad: T, val loadTime: Long = System.currentTimeMillis()): AdLoadState<T>()
    data object FailedState : AdLoadState<Nothing>()

    fun adOrNull(): T? = if (this is SuccessState) ad else null

    fun isSuccess() = this is SuccessState
    fun isLoading() = this is LoadingState
    fun isFailed() = this is FailedState
}
