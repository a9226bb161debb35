/*
 * Emits a section title when a code's first character differs from the previous code's, and null
 * otherwise; call initListTitle before each pass. Example: "A1", "A2", "B1" gives "A", null, "B";
 * an empty or null code gives null and leaves the state unchanged.
 */
package com.renvorio.android.enterprise.adapter;

import android.text.TextUtils;

public class ScmListIndex {
    private String mIndex = null;

    public void initListTitle() {
        mIndex = null;
    }

    public String changeTitle(String scmCode) {
        if (TextUtils.isEmpty(scmCode)) {
            return null;
        }

        String index = scmCode.substring(0, 1);
        if (index.equals(mIndex)) {
            return null;
        }

        mIndex = index;
        return mIndex;
    }
}
