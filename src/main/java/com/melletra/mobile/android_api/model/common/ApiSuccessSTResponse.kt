/*
 * Success variant holding the response body of the declared type T.
 */
package com.melletra.mobile.android_api.model.common

data class ApiSuccessSTResponse<T>(val body: T) : ApiSTResponse<T>()
