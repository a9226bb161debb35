/*
 * Builds the list of code matchers. An STMatcher always comes first, and a CustomPrefixMatcher
 * follows when the stored prefix settings hold at least one entry.
 */
package com.renvorio.android.enterprise.util

import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.melletra.mobile.android_sdk.util.BaseMatcher
import com.melletra.mobile.android_sdk.util.CustomPrefixMatcher
import com.melletra.mobile.android_sdk.util.STMatcher

class PrefixUtil {

    fun getMatcherList(): MutableList<BaseMatcher> {
        val list = mutableListOf<BaseMatcher>(STMatcher(false))
        try {
            val prefixes = SharedPreferencesHelper.getPrefixesUrl()?.prefixes?.let {
                // Each stored regex entry is copied into a LinkedHashMap, keeping the order in
                // which the stored map iterates.
                val newMap: HashMap<String, CustomPrefixMatcher.RegexInfo> = LinkedHashMap<String, CustomPrefixMatcher.RegexInfo>()
                for ((key, value) in it) {
                    newMap[key] = CustomPrefixMatcher.RegexInfo(value.regex.pattern, value.regex.idGroup, value.regex.customKeyGroup)
                }
                newMap
            }
            if (prefixes?.isNotEmpty() == true)
                list.add(CustomPrefixMatcher(prefixes))

        } catch (ex: Exception) {
            // A failure while reading prefixes is only printed. The caller still gets the
            // STMatcher, so the list has one or two entries.
            ex.printStackTrace()
        }

        Logger.d("get matcherList::${list.size}")
        return list
    }
}
