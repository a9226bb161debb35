/*
 * Lists API-level failures that KnownError.getExceptionType maps from server error codes.
 */
package com.melletra.mobile.android_api

enum class ApiError : KnownError {
    NOT_AVAILABLE,
    FEATURE_NOT_AVAILABLE,
    OUTDATED_API_VERSION,
    INVALID_API_VERSION;
}
