/*
 * Wraps any request failure in an ApiException that keeps the original as its cause and copies its
 * message.
 */
package com.veldavia.mateai.net.base

import retrofit2.HttpException

/**
 * A failed request: the message is the server's header msg (or the cause's), code the status.
 */
class ApiException(throwable: Throwable, val code: Int) : Exception(throwable.message, throwable) {
    companion object {
        const val UNKNOWN = -1

        /**
         * Never returns null: an ApiException comes back as is, an HTTP 404 gives code 404, and
         * anything else, such as an IOException, gives UNKNOWN.
         */
        fun handleException(throwable: Throwable): ApiException? {
            return when (throwable) {
                is ApiException -> throwable
                is HttpException -> ApiException(throwable, throwable.code())
                else -> ApiException(throwable, UNKNOWN)
            }
        }
    }
}
