package com.renvorio.android.enterprise.util;

import android.content.Context;

/** Error reporting: the app names no reporting backend, so reports go to the app's log. */
public class SentryUtil {

    public static void initSentry(Context context) {
        Logger.d("error reporting ready");
    }

    public static void captureException(String error) {
        Logger.e(error);
    }
}
