package com.melletra.mobile.android_sdk.def

/**
 * The result of whether a code, in text format, is considered to match.
 *
 * For ST QR Codes specifically, we also reveal here specific parameters obtained
 * from recognised codes.
 */
open class MatcherResultBase @JvmOverloads constructor(
    val input: String,
    val matches: Boolean,
    val origin: CodeOrigin,
    val codeId: String? = null,
    val encodedParamsString: String? = null,
    val customKey: String? = null,
    val host: String? = null
)
