/*
 * Classifies a scanned string as a regular short-code URL, a proofsheet code or, with proofsheets
 * turned off, a GS1-style URL, using one regex joined from the companion patterns. makeResult
 * tells the kinds apart by the presence of /00/ or /01/ and by which groups are filled, then
 * builds a MatcherResultST with that kind's fields. A string that fails the pattern gives a failed
 * UNKNOWN result.
 */
package com.melletra.mobile.android_sdk.util

import android.util.Log
import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.MatcherResultST

class STMatcher(
    val supportProofsheets: Boolean = true,
) :
    BaseRegexMatcher(
        if (supportProofsheets) {
            /**
             * Joined this way, the regular pattern keeps groups 1 to 4 and the proofsheet
             * pattern's groups become 5 to 8, which is the numbering makeResult reads.
             */
            ST_REGULAR_REGEX_PATTERN + "|" + ST_PS_REGEX_PATTERN
        } else {
            // Here the GS1 pattern's groups become 5 to 7, and the empty alternative between the
            // two bars adds no group.
            ST_REGULAR_REGEX_PATTERN + "||" + ST_GS1_REGEX
        },
    ) {

    override fun makeResult(input: String, parseOutput: ParseOutput): MatcherResultST {
        Log.i("avery ContentMatcher makeResult", " $input")
        val matcher = parseOutput.matcher!!
        return if (matcher.matches()) {
            if (input.contains("/00/") || input.contains("/01/")) {
                // Reads the GS1 groups: 5 is the protocol, 6 the host, and 7 the path from 00/ or
                // 01/ onward, which is kept whole as the codeId.
                val host = matcher.group(6)
                val codeId = matcher.group(7)
                var encodedParams: String? = null
                if (codeId != null) {
                    try {
                        // Drops 10 characters from each end, so a 25-character codeId keeps its
                        // middle 5, exactly 20 leaves an empty string and encodedParams stays
                        // null, and fewer throws and is caught below. A 17-character GS1 path such
                        // as 01/ plus 14 digits thus never gives params.
                        val params = codeId.substring(10, codeId.length - 10)
                        if (params.isNotEmpty()) {
                            encodedParams = params
                        }
                    } catch (ignored: IndexOutOfBoundsException) {
                        // expected
                    }
                }
                // Build and return the result from the matched groups.
                return MatcherResultST.Builder(
                    input,
                    true,
                    CodeOrigin.REGULAR,
                )
                    .codeId(codeId)
                    .encodedParamsString(encodedParams)
                    .customKey("")
                    .baseUrl(matcher.group(5) + "://" + host)
                    .host(host)
                    .build()
            } else if (!supportProofsheets || matcher.group(3) != null) {
                // With proofsheets on, a filled group 3 means the regular alternative matched,
                // since its codeId group is required there.
                val host = matcher.group(2)
                val codeId = matcher.group(3)
                var encodedParams: String? = null
                if (codeId != null) {
                    try {
                        val params = codeId.substring(10, codeId.length - 10)
                        if (params.isNotEmpty()) {
                            encodedParams = params
                        }
                    } catch (ignored: IndexOutOfBoundsException) {
                        // expected
                    }
                }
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
                    .baseUrl(matcher.group(1) + "://" + host)
                    .host(host)
                    .build()
            } else {
                // Otherwise the proofsheet alternative matched, and its id, substrate, row and
                // column are groups 5 to 8.
                val result = MatcherResultST.Builder(
                    input,
                    true,
                    CodeOrigin.PROOFSHEET,
                )
                    .proofsheetId(Integer.parseInt(matcher.group(5)))
                    .psRow(Integer.parseInt(matcher.group(7)))
                    .psColumn(Integer.parseInt(matcher.group(8)))
                if (matcher.group(6) != null) {
                    result.equipmentSubstrateId(
                        Integer.parseInt(matcher.group(6)),
                    )
                }

                result.build()
            }
        } else {
            MatcherResultST.Builder(input, false, CodeOrigin.UNKNOWN).build()
        }
    }

    companion object {

        const val ST_REGULAR_REGEX_PATTERN =
            "^(?i)(HTTP[S]?)://((?:[a-z0-9-]+\\.)*(?:ST4.CH|QR1.CH|QR2.CH))/(?:API/)?(?:Q/)?([A-Z0-9_-]+)(?:/([\\w]{1,16})?[/]?)?$"

        const val ST_PS_REGEX_PATTERN =
            "^(?i)ST://PROOFSHEET/([\\d]+)/(?:S([\\d]+)/)?R([\\d]+)/C([\\d]+)/$"

        const val ST_GS1_REGEX =
            "^(?i)(HTTP[S]?)://(.*?)/((?:00/\\d{18}|01/\\d{14})(?:[/?#]|$).*)"
    }
}
