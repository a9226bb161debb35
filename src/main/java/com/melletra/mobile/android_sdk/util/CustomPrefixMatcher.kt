package com.melletra.mobile.android_sdk.util

import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.MatcherResultST

/**
 * A special matcher for handling multiple prefixes. Each prefix is mapped to a [RegexInfo]
 * holding the regex pattern used for it, the number of the group that isolates the code id
 * and, optionally, the number of the group that holds a custom key (-1 for none).
 * See [BaseCombinedMatcher] for more details.
 */
@Suppress("unused")
class CustomPrefixMatcher(
        private val prefixVariants: HashMap<String, RegexInfo>,
) : BaseCombinedMatcher(prefixVariants.keys) {

    data class RegexInfo(
            val pattern: String,
            val idGroup: Int,
            val customKeyGroup: Int,
    )

    override fun getRegex(keyword: String): String {
        /**
         * A keyword with no entry in the map throws here instead of producing a pattern.
         */
        return prefixVariants[keyword]?.pattern
                ?: throw RuntimeException("The provided variants should be using non-null meaningful regex strings")
    }

    public override fun makeResult(input: String, parseOutput: ParseOutput): MatcherResultST {
        // Without a matcher the result is a failure of origin UNKNOWN, the same as a non-match.
        val matcher = parseOutput.matcher
                ?: return MatcherResultST.Builder(input, false, CodeOrigin.UNKNOWN).build()
        return if (matcher.matches()) {
            // Matched. Success.
            val idGroup = prefixVariants[parseOutput.keyword]?.idGroup ?: 1
            val customKeyGroup = prefixVariants[parseOutput.keyword]?.customKeyGroup ?: -1

            // Encoded params: the id group without its first and last 10 characters
            var bk: String? = null
            // The group can be null when it took no part in the match. The code id and encoded
            // params then stay null.
            val bkTemp = matcher.group(idGroup)
            try {
                bkTemp?.let {
                    // Keeps the middle of the id group. A 25-character id yields its 5 middle
                    // characters, and exactly 20 characters leaves an empty string.
                    bk = it.substring(10, it.length - 10)
                    bk = if (bk?.isEmpty() == true) null else bk
                }
                // A group shorter than 20 characters gives an index out of bounds exception
            } catch (_: IndexOutOfBoundsException) {
            }

            // Host: the part between "://" and the next "/" of the keyword.
            // Example keyword: https://codes.example/ gives "codes.example".
            // If there is no host, the default "" is returned and mapped to null.
            val host: String? =
                    parseOutput.keyword
                            ?.substringAfter("://", "")
                            ?.substringBefore("/", "")
                            ?.takeIf { it != "" }

            val result = MatcherResultST.Builder(input, true, CodeOrigin.REGULAR)
                    .codeId(bkTemp)
                    .encodedParamsString(bk)
                    .baseUrl(parseOutput.keyword)
                    .host(host)
                    .apply {
                        // -1 marks a pattern without a custom key group, so no custom key is set.
                        if (customKeyGroup != -1) {
                            customKey(matcher.group(customKeyGroup))
                        }
                    }
            result.build()
        } else {
            // No match. Fail.
            MatcherResultST.Builder(input, false, CodeOrigin.UNKNOWN).build()
        }
    }
}
