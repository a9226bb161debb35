/*
 * Compiles the constructor regex once; each parse logs that regex and returns a matcher over the
 * whole content, with no keyword.
 */
package com.melletra.mobile.android_sdk.util

import android.util.Log

import java.io.Serializable
import java.util.regex.Pattern

abstract class BaseRegexMatcher(val regex: String): BaseMatcher(), Serializable {
    private val regexPattern: Pattern = Pattern.compile(regex)

    override fun parse(content: String): ParseOutput {
        Log.i("kai ContentMatcher", " BaseRegexMatcher:: $regex")
        return ParseOutput(regexPattern.matcher(content), null)
    }
}
