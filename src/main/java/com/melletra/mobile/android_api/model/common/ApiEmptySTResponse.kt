/*
 * Marks a response that has neither a body nor error data.
 */
package com.melletra.mobile.android_api.model.common

class ApiEmptySTResponse<T> : ApiSTResponse<T>()
