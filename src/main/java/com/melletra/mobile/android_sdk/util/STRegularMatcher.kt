/*
 * Deprecated matcher that accepts only the regular short-code URL pattern, the same one STMatcher
 * tries first. A match becomes a successful REGULAR MatcherResultST with codeId, any encoded
 * params, customKey, base URL and host, and a non-match gives a failed UNKNOWN result.
 */
package com.melletra.mobile.android_sdk.util

import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.MatcherResultST

@Deprecated(
    message = "use STMatcher(false) instead.",
    replaceWith = ReplaceWith("STMatcher(false)", "com.melletra.mobile.android_sdk.util.STMatcher"),
)
class STRegularMatcher :
    BaseRegexMatcher(
        // protocol    $1
        // host        $2
        // codeId      $3
        // customKey   $4
        "^(?i)(HTTP[S]?)://((?:[a-z0-9-]+\\.)*(?:ST4.CH|QR1.CH|QR2.CH))/(?:API/)?(?:Q/)?([A-Z0-9_-]+)(?:/([\\w]{1,16})?[/]?)?$",
    ) {

    override fun makeResult(input: String, parseOutput: ParseOutput): MatcherResultST {
        val matcher = parseOutput.matcher!!
        return if (matcher.matches()) {
            val host = matcher.group(2)
            val codeId = matcher.group(3)
            var encodedParams: String? = null
            if (codeId != null) {
                try {
                    // The encoded params are the codeId minus 10 characters at each end, so 23
                    // characters give the middle 3. A codeId of 20 or fewer characters leaves
                    // encodedParams null, the shorter ones through the caught exception.
                    val params = codeId.substring(10, codeId.length - 10)
                    if (params.isNotEmpty()) {
                        encodedParams = params
                    }
                } catch (ignored: IndexOutOfBoundsException) {
                    // expected
                }
            }
            // Null when the URL has no customKey segment or only a trailing slash.
            val customKey = matcher.group(4)
            // Build and return the result from the matched groups.
            MatcherResultST.Builder(
                input,
                true,
                CodeOrigin.REGULAR,
            )
                .codeId(codeId)
                .encodedParamsString(encodedParams)
                .customKey(customKey)
                .baseUrl(matcher.group(1) + "://" + host) // reassemble the base URL
                .host(host)
                .build()
        } else {
            MatcherResultST.Builder(input, false, CodeOrigin.UNKNOWN).build()
        }
    }
}
