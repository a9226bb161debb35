/*
 * Suspends a coroutine until a NetworkSimplifiedCallback delivers its response.
 */
package com.melletra.mobile.android_api

import com.melletra.mobile.android_api.model.common.ApiSTResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NetworkUtils {
    @JvmStatic
    suspend fun <T> awaitCallback(block: (NetworkSimplifiedCallback<T>) -> Unit): ApiSTResponse<T> {
        // block must trigger the callback exactly once: a second resume throws
        // IllegalStateException, and without one the coroutine stays suspended.
        return suspendCoroutine { cont ->
            block(NetworkSimplifiedCallback {
                cont.resume(it)
            })
        }
    }
}
