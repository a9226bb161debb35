package com.melletra.mobile.android_api;

import java.util.Locale;

/** Helpers for the API requests' headers. */
public class Utils {

    /** The locale as a BCP-47 language tag for the Accept-Language header (e.g. "en-GB"). */
    public static String toBcp47Language(Locale locale) {
        return locale.toLanguageTag();
    }
}
