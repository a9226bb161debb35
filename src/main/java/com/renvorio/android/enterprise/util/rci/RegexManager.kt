package com.renvorio.android.enterprise.util.rci

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/** Matches an input field's value against its regex: the usable value (first group, else the match) and named groups. */
class RegexManager {

    /** What a match yields: the usable value ("" when nothing matches), the named groups, the regex's message. */
    class RegexResult(
        val usableValue: String,
        val namedGroups: List<Map<String, String>>?,
        val message: String?
    )

    fun tryMatching(pattern: String?, input: String, message: String?): RegexResult {
        if (pattern == null) {
            return RegexResult(input, null, message)
        }
        val matcher = try {
            Pattern.compile(pattern).matcher(input)
        } catch (e: PatternSyntaxException) {
            return RegexResult("", null, message)
        }
        if (!matcher.find()) {
            return RegexResult("", null, message)
        }
        val groups = HashMap<String, String>()
        for (name in GROUP_NAME.toRegex().findAll(pattern).map { it.groupValues[1] }) {
            matcher.group(name)?.let { groups[name] = it }
        }
        val usable = if (matcher.groupCount() > 0 && matcher.group(1) != null) matcher.group(1) else matcher.group()
        return RegexResult(usable ?: "", if (groups.isEmpty()) null else listOf(groups), message)
    }

    companion object {
        private const val GROUP_NAME = "\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>"
    }
}
