/*
 * Failure variant of the sealed response, carrying a generic ErrorData.
 */
package com.melletra.mobile.android_api.model.common

data class ApiErrorSTResponse<T>(val errorData: ErrorData) : ApiSTResponse<T>()
