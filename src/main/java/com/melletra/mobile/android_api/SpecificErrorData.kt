/*
 * Classified server error with its HTTP status, raw code and optional message.
 */
package com.melletra.mobile.android_api

data class SpecificErrorData(
    val networkKnownException: KnownError,
    val httpCode: Int,
    val errorCode: String,
    val errorMessage: String?
) {

}
