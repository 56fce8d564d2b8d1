package com.veldavia.mateai.net.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The state of one server request: Loading before the answer, then Success with the content or
 * Error with the cause.
 */
sealed class ApiResponse<out T> {
    object Loading : ApiResponse<Nothing>()
    data class Success<out T>(val content: T) : ApiResponse<T>()
    data class Error(val exception: Throwable) : ApiResponse<Nothing>()
}

/**
 * An infix onFailure function that executes only if the ApiResponse is an Error (Failure)
 * and ignores the Loading state.
 *
 * @param action Callback to execute with the exception
 * @return The original ApiResponse instance
 */
infix fun <T> ApiResponse<T>.onFailure(action: (exception: Throwable) -> Unit): ApiResponse<T> {
    // Returning this lets onSuccess and onLoading be chained in infix form.
    if (this is ApiResponse.Error) {
        action(this.exception)
    }
    return this
}

/**
 * A Flow extension for onFailure specifically.
 */
infix fun <T> Flow<ApiResponse<T>>.onFailure(action: suspend (exception: Throwable) -> Unit): Flow<ApiResponse<T>> {
    // onEach forwards every element unchanged, so handlers can be chained.
    return onEach { response ->
        if (response is ApiResponse.Error) {
            action(response.exception)
        }
    }
}

infix fun <T> ApiResponse<T>.onLoading(action: () -> Unit): ApiResponse<T> {
    if (this is ApiResponse.Loading) {
        action()
    }
    return this
}

/**
 * A Flow extension for onLoading specifically.
 */
infix fun <T> Flow<ApiResponse<T>>.onLoading(action: suspend () -> Unit): Flow<ApiResponse<T>> {
    return onEach { response ->
        if (response is ApiResponse.Loading) {
            action()
        }
    }
}

/**
 * An infix version of onSuccess for ApiResponse.
 *
 * @param action Callback to execute with the successful content
 * @return The original ApiResponse instance
 */
infix fun <T> ApiResponse<T>.onSuccess(action: (content: T) -> Unit): ApiResponse<T> {
    if (this is ApiResponse.Success) {
        action(this.content)
    }
    return this
}

/**
 * A Flow extension for onSuccess to handle infix style.
 */
infix fun <T> Flow<ApiResponse<T>>.onSuccess(action: suspend (content: T) -> Unit): Flow<ApiResponse<T>> {
    return onEach { response ->
        if (response is ApiResponse.Success) {
            action(response.content)
        }
    }
}

fun <T> requestAsFlow(block: suspend () -> BaseJson<T>): Flow<ApiResponse<T>> {
    // Loading is always emitted first, then exactly one Success or Error. The trailing catch
    // covers only this upstream block, so a failure in block() still yields Error after Loading,
    // while exceptions thrown by collectors are not caught.
    return flow {
        emit(ApiResponse.Loading)

        val json = block()
        // Status 0 means the request succeeded
        if (json.header.status == 0) {
            emit(ApiResponse.Success(json.content))
        } else {
            // A non-zero status becomes a failure: the header msg becomes the exception message
            // and the status is passed along with it.
            emit(ApiResponse.Error(ApiException(Throwable(json.header.msg), json.header.status)))
        }
    }.catch { throwable ->
        emit(ApiResponse.Error(ApiException.handleException(throwable)!!))
    }
}

suspend fun <T> requestAsResult(block: suspend () -> BaseJson<T>): ApiResponse<T> {
    // Unlike requestAsFlow, no Loading state is produced, and only Exception subclasses become
    // Error; other Throwables propagate.
    return try {
        val json = block()
        if (json.header.status == 0) {
            ApiResponse.Success(json.content)
        } else {
            ApiResponse.Error(ApiException(Throwable(json.header.msg), json.header.status))
        }
    } catch (throwable: Exception) {
        ApiResponse.Error(ApiException.handleException(throwable)!!)
    }
}
