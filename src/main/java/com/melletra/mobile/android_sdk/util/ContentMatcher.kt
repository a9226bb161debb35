/*
 * Tries each matcher in list order and returns the first full match's result; otherwise returns an
 * unmatched result of unknown origin.
 */
package com.melletra.mobile.android_sdk.util

import android.util.Log

import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.MatcherResultBase

class ContentMatcher(private val contentRegex: List<BaseMatcher> = arrayListOf(STMatcher())) { //creates a new matcher with the list of regex set to default

    fun matchContent(content: String): MatcherResultBase {
        Log.i("kai ContentMatcher", " " + contentRegex.size)
        for (matcher in contentRegex) {
            val output: BaseMatcher.ParseOutput = matcher.parse(content)
            // matches() needs the whole input to match; for keyword matchers that input is only
            // the text after the keyword.
            if (null != output.matcher && output.matcher.matches()) return matcher.makeResult(content, output)
        }
        return MatcherResultBase(content, false, CodeOrigin.UNKNOWN)
    }


}
