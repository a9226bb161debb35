package com.renvorio.android.enterprise.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import java.util.Locale;

/** Applies the language that the user chose in Languages to a context. */
public class LocaleManager {

    public static Context setLocale(Context base) {
        String language = SharedPreferencesHelper.getString(SharedPreferencesHelper.USER_LANGUAGE, SharedPreferencesHelper.DEFAULT_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
