package com.melletra.mobile.android_sdk.def

/**
 * This class contains the result of whether a code is considered to match.
 * A matching code gets the [CodeOrigin.REGULAR] origin, any other code [CodeOrigin.UNKNOWN].
 */
class MatcherResultExternal @JvmOverloads constructor(
    input: String,
    matches: Boolean,
    codeId: String? = null,
    params: String? = null,
    customKey: String? = null,
    host: String? = null,
): MatcherResultBase(
    input,
    matches,
    if (matches) CodeOrigin.REGULAR else CodeOrigin.UNKNOWN,
    codeId,
    params,
    customKey,
    host
)
