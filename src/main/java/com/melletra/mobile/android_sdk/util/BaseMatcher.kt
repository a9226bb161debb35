package com.melletra.mobile.android_sdk.util

import com.melletra.mobile.android_sdk.def.MatcherResultBase

import java.io.Serializable
import java.util.regex.Matcher

/**
 * Any class that wishes to prosses content detected in the camera preview (by ZXing) should extend
 * this class, so that it can be added in ContentMatcher.
 * ContentMatcher will iterate through its list of BaseMatchers and use the first match to determine the validity of the content.
 */
abstract class BaseMatcher: Serializable {
    /**
     * parse the given text and return a ParseOutput holding the regex matcher and the keyword found, if any.
     */
    abstract fun parse(content: String): ParseOutput
    /**
     * parseOutput comes from parse() on the same input; its matcher may be null.
     */
    abstract fun makeResult(input: String, parseOutput: ParseOutput): MatcherResultBase

    /**
     * Parses and builds a result without checking for a match, unlike ContentMatcher.
     */
    fun parseAndMakeResult(content: String): MatcherResultBase {
        return makeResult(content, parse(content))
    }

    /**
     * matcher is null when no keyword was found; keyword is null for plain regex matchers.
     */
    data class ParseOutput(val matcher: Matcher?, val keyword: String?)
}
