/*
 * Unwraps Retrofit and app-level responses into nullable bodies, and runs blocking Retrofit calls
 * on the IO dispatcher with one retry on HTTP 503. Each retry runs on a clone because a Retrofit
 * Call can be executed only once, and hasRetriedOnce stops recursion after the second attempt. The
 * two retry helpers differ only in how they end without a body: one throws and the other returns a
 * default.
 */
package com.taltelin.mobile.util.extensions

import com.taltelin.mobile.http.error.NetworkFailureException

import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Response

/**
 * Extension to unwrap the call response.
 *
 * @receiver [Response]
 * @return [T]
 */
fun <T> Response<T>.unwrapBody(): T? = if (isSuccessful && body() != null) body() else null

/**
 * Extension to unwrap the call response.
 *
 * @receiver [com.taltelin.mobile.http.Response]
 * @return [T]
 */
fun <T, E> com.taltelin.mobile.http.Response<T, E>.unwrapBody(): T? =
    if (isSuccessful && error() == null) body() else null

/**
 * This Extension function makes a call and captures the response and handles it.
 * If the call fails with service unavailable, we will retry once only.
 * If no body can be returned, the call's exception or a [NetworkFailureException] is thrown.
 */
suspend fun <T : Any> Call<T>.callWithRetry(
    handleError: (Response<T>) -> Unit,
    hasRetriedOnce: Boolean = false
): T? {
    return withContext(Dispatchers.IO) {
        // A thrown network or IO exception is captured here and rethrown by onFailure, so it
        // reaches the caller unchanged.
        runCatching { execute() }
            .onSuccess { response ->
                if (response.isSuccessful) {
                    // A successful response with a null body does not return here; it falls
                    // through to handleError.
                    response.body()?.let { return@withContext it }
                } else if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE && !hasRetriedOnce) {
                    // it is retrying only when the service is unavailable
                    return@withContext this@callWithRetry.clone().callWithRetry(
                        handleError = handleError,
                        hasRetriedOnce = true
                    )
                }
                handleError(response)
            }
            .onFailure {
                throw it
            }
        // Reached after handleError for an error status, a null body or a 503 that has already
        // been retried.
        throw NetworkFailureException("Network call failed")
    }
}

/**
 * This Extension function makes a call and captures the response and handles it.
 * If the call fails with service unavailable, we will retry once only.
 * If no body can be returned, the default value is returned.
 */
suspend fun <T : Any> Call<T>.callWithRetryAndDefault(
    handleError: (Response<T>) -> Unit,
    default: T,
    hasRetriedOnce: Boolean = false
): T? {
    return withContext(Dispatchers.IO) {
        runCatching { execute() }
            .onSuccess { response ->
                if (response.isSuccessful) {
                    response.body()?.let { return@withContext it }
                } else if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE && !hasRetriedOnce) {
                    // it is retrying only when the service is unavailable
                    return@withContext this@callWithRetryAndDefault.clone()
                        .callWithRetryAndDefault(
                            handleError = handleError,
                            hasRetriedOnce = true,
                            default = default
                        )
                }
                handleError(response)
            }
        // Unlike callWithRetry, exceptions stay captured by runCatching here, so failures, null
        // bodies and error statuses all end with default.
        default
    }
}
