/*
 * Holds an HTTP status, or -1 for network failures, with the raw error text.
 */
package com.melletra.mobile.android_api

data class ErrorDataDto(
    val code: Int,
    val errorMessage: String
) {

}
