/*
 * Pairs the API host to call with the code space to use.
 */
package com.melletra.mobile.android_api.model.common

data class CodeRoute(val apiHost: String, val codeSpace: String)
