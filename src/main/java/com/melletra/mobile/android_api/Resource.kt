/*
 * Result wrapper in which each subclass fills at most one payload field: Success holds data,
 * SpecificError holds classified details and Error holds raw details, while Loading fills none.
 */
package com.melletra.mobile.android_api

sealed class Resource<T> (
    val data: T? = null,
    val specificErrorData: SpecificErrorData? = null,
    val errorData: ErrorDataDto? = null
) {
    class Success<T> (data: T?): Resource<T>(data, null, null)
    class SpecificError<T> (errorData: SpecificErrorData): Resource<T>(null, errorData, null)
    class Error<T> (errorData: ErrorDataDto): Resource<T>(null, null, errorData)
    class Loading<T> (val isLoading: Boolean = true): Resource<T>(null, null, null)
}
