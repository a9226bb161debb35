/*
 * General error kinds, including the fallback for unclassified responses.
 */
package com.melletra.mobile.android_api

enum class OtherError : KnownError {
    UNKNOWN_ERROR, KNOWN_VALIDATION_ERROR, NO_VALID_CALIB_SESSION, OBJECT_NOT_FOUND, MULTIPLE_FOUND;
}
