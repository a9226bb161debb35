/*
 * Failure variant carrying SpecificErrorData instead of a plain code and message.
 */
package com.melletra.mobile.android_api.model.common

data class ApiSpecificErrorSTResponse<T>(val errorData: SpecificErrorData) : ApiSTResponse<T>()
