/*
 * Plain error payload holding a numeric code and its message.
 */
package com.melletra.mobile.android_api.model.common

data class ErrorData(val errorCode: Int, val errorMessage: String)
