package com.renvorio.android.enterprise.common;

import java.util.Map;

/** Looks a task text up in the campaign's translations: the user's language first, then the default one. */
public class LocalStringUtils {
    public static String getStrFromMap(Map<String, String> translations, Map<String, String> defaultTranslations, String key) {
        if (key == null) {
            return null;
        }
        if (translations != null && translations.get(key) != null) {
            return translations.get(key);
        }
        if (defaultTranslations != null && defaultTranslations.get(key) != null) {
            return defaultTranslations.get(key);
        }
        return key;
    }
}
