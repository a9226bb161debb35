/*
 * Sealed base of the empty, success, error and specific-error variants shown.
 */
package com.melletra.mobile.android_api.model.common

sealed class ApiSTResponse<T> {
}
