/*
 * Matches a fixed-pattern, parenthesised code string and reports only whether the whole input
 * matched, with a constant host and no extracted fields.
 */
package com.melletra.mobile.android_sdk.util;

import com.melletra.mobile.android_sdk.def.MatcherResultExternal;

public class DummyMatcher extends BaseRegexMatcher {
    private static final String DUMMY_REGEX = "^\\(01\\)(12345678)(\\d{5})0\\((11|17)\\)(\\d{6})\\((21|10)\\)(\\d{1,20})$";


    public DummyMatcher() {
        super(DUMMY_REGEX);
    }

    @Override
    public MatcherResultExternal makeResult(String input, BaseMatcher.ParseOutput pOutput) {
        MatcherResultExternal matcherResultExternal;

        // Success requires a non-null matcher and a full-input match. The three middle fields are
        // always null.
        matcherResultExternal = new MatcherResultExternal(input, pOutput.getMatcher() != null && pOutput.getMatcher().matches(), null, null, null, "my.dummy.host");

        return matcherResultExternal;
    }
}
