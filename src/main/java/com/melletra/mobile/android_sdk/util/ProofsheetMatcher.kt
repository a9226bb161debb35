/*
 * Builds a MatcherResultST from a string checked against the proofsheet pattern. A match yields a
 * successful PROOFSHEET result carrying the proofsheet id, row, column and optional substrate id,
 * while anything else yields a failed UNKNOWN result.
 */
package com.melletra.mobile.android_sdk.util

import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.MatcherResultST

/**
 * Proofsheet Type Specific Product Code
 */
internal class ProofsheetMatcher : BaseRegexMatcher(STMatcher.ST_PS_REGEX_PATTERN) {

    override fun makeResult(input: String, parseOutput: ParseOutput): MatcherResultST {
        val matcher = parseOutput.matcher!!
        return if (matcher.matches()) {
            val result = MatcherResultST.Builder(
                input,
                true,
                CodeOrigin.PROOFSHEET,
            )
                .proofsheetId(Integer.parseInt(matcher.group(1)))
                .psRow(Integer.parseInt(matcher.group(3)))
                .psColumn(Integer.parseInt(matcher.group(4)))

            if (matcher.group(2) != null) {
                result.equipmentSubstrateId(
                    Integer.parseInt(matcher.group(2)),
                )
            }

            result.build()
        } else {
            MatcherResultST.Builder(input, false, CodeOrigin.UNKNOWN).build()
        }
    }
}
