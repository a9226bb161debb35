/*
 * Pairs a KnownError with its NetworkCallback.SpecificError, as carried by the specific-error
 * response variant.
 */
package com.melletra.mobile.android_api.model.common

import com.melletra.mobile.android_api.KnownError
import com.melletra.mobile.android_api.NetworkCallback

data class SpecificErrorData(
    val networkException: KnownError,
    val specificError: NetworkCallback.SpecificError
)
