package com.melletra.mobile.android_sdk.util

import java.io.Serializable
import java.util.regex.Pattern

import org.ahocorasick.trie.Emit
import org.ahocorasick.trie.Trie

/**
 * Use Trie to look for keywords in the content, then apply a combined regex to the substring after the keyword
 */
abstract class BaseCombinedMatcher(keywords: Collection<String>): BaseMatcher(), Serializable {
    // trie Used to find keywords in the content
    private val trie: Trie = Trie.builder().ignoreOverlaps().ignoreCase().addKeywords(keywords).build()

    /**
     * Keyword whose regex is cached in regexPattern, so a repeat of the same keyword skips
     * recompiling.
     */
    private var previousKeyword: String? = null
    private lateinit var regexPattern: Pattern

    /**
     * Search for a keyword in the content, then attempt to match our regex to the substring after the keyword
     * Cache the regex generated and only create a new one if the keyword has changed since the previos call ot parse
     */
    override fun parse(content: String): ParseOutput {
        // Case-insensitive, non-overlapping keyword hits; an empty collection means no keyword
        // occurs.
        val emits: Collection<Emit> = trie.parseText(content)

        if (emits.isNotEmpty()) {
            // Only the first hit in iteration order is used; any later keywords are ignored.
            val emit: Emit = emits.iterator().next()
            val keyword: String = emit.keyword

            // Recompile when nothing is cached yet or the keyword differs from the one the cache
            // was built for.
            if (!::regexPattern.isInitialized || previousKeyword != keyword) {
                regexPattern = Pattern.compile(getRegex(keyword))
                previousKeyword = keyword
            }

            // trim the start and search for content using regex
            val remainingContent: String = content.substring(emit.end + 1)
            // The matcher is returned unexecuted, so the caller decides between matches() and
            // find().
            return ParseOutput(regexPattern.matcher(remainingContent), keyword)
        } else {
            // A null matcher tells ContentMatcher to skip this matcher.
            return ParseOutput(null, null) // no matches
        }
    }

    /**
     * The returned regex runs only against the text that follows the keyword.
     */
    abstract fun getRegex(keyword: String): String
}
