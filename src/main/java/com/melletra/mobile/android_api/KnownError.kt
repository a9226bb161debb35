/*
 * Marker type for the error enums; its companion classifies a server error code according to the
 * HTTP status.
 */
package com.melletra.mobile.android_api

interface KnownError {

    companion object {
        @JvmStatic
        fun getExceptionType(httpStatus: Int, errorCode: String): KnownError {
            // Only 4xx statuses are classified, so 404 with "1001" gives OBJECT_NOT_FOUND while
            // 500 with "1001" gives UNKNOWN_ERROR.
            if (httpStatus in 400..499) {
                // Any unlisted code in a 4xx response counts as KNOWN_VALIDATION_ERROR, so here
                // only "0" yields UNKNOWN_ERROR.
                return when (errorCode) {
                    "0" -> OtherError.UNKNOWN_ERROR
                    "sso.not_available" -> SsoError.NOT_AVAILABLE
                    "sso.provider_error" -> SsoError.PROVIDER_ERROR
                    "sso.integration_not_configured" -> SsoError.INTEGRATION_NOT_CONFIGURED
                    "sso.auth_required" -> SsoError.AUTH_REQUIRED
                    "api.not_available" -> ApiError.NOT_AVAILABLE
                    "api.feature_not_available" -> ApiError.FEATURE_NOT_AVAILABLE
                    "9000" -> ApiError.OUTDATED_API_VERSION
                    "9001" -> ApiError.INVALID_API_VERSION
                    "9200" -> OtherError.NO_VALID_CALIB_SESSION
                    "login.failed" -> LoginError.FAILED
                    "1001" -> OtherError.OBJECT_NOT_FOUND
                    "1002" -> OtherError.MULTIPLE_FOUND
                    "login.deactivated" -> LoginError.DEACTIVATED
                    "sso.error" -> SsoError.ERROR
                    else -> OtherError.KNOWN_VALIDATION_ERROR
                }

            }
            return OtherError.UNKNOWN_ERROR
        }
    }
}
