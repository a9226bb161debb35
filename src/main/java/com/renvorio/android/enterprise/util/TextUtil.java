package com.renvorio.android.enterprise.util;

/** Text checks that also work off the Android runtime. */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
