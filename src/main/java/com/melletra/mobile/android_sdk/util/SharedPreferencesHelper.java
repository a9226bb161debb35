/*
 * Stores small app flags and an install id in the default shared preferences, keyed by the public
 * constants. Each generic put method writes one key with commit, which blocks until the write is
 * stored. The named getters each supply their own default when a key is missing.
 */
package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

    /**
     * Each constant is a preference key. Renaming one makes previously stored values unreadable
     * under the new name.
     */
    public static final String FIRST_LAUNCH = "firstLaunch";

    /**
     * Read with a default of false, so a phone counts as unsupported until something stores true.
     */
    public static final String PHONE_SUPPORTED = "phoneSupported";

    public static final String SHOW_UNSUPPORTED_PHONE_INFO = "showPhoneNotSupported";

    public static final String SHOW_MAX_HISTORY_ALERT = "showMaxHistory";

    /**
     * Read with a default of true, unlike PHONE_SUPPORTED.
     */
    public static final String ZOOM_CONSISTENT = "zoomConsistent";

    public static final String UUID = "uuid";

    /**
     * Throws ClassCastException if the key holds a non-boolean value, as SharedPreferences does
     * for type mismatches.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * The boxed value must not be null, because unboxing it for putBoolean throws
     * NullPointerException.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putBoolean(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is not checked
        // here.
        sharedPreferences.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putString(key, value);
        sharedPreferences.commit();
    }

    /**
     * putInt and putFloat follow the same pattern as putBoolean, each opening its own editor and
     * committing one key.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putInt(key, value);
        sharedPreferences.commit();
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putFloat(key, value);
        sharedPreferences.commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setIsFirstLaunch(false) is
     * stored.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(FIRST_LAUNCH, true);
    }

    public static void setIsFirstLaunch(Context context, boolean value) {
        putBoolean(context, FIRST_LAUNCH, value);
    }

    public static boolean isPhoneSupported(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(PHONE_SUPPORTED, false);
    }

    public static void setPhoneSupportedStatus(Context context, boolean value) {
        putBoolean(context, PHONE_SUPPORTED, value);
    }

    /**
     * Both alert flags default to true, so the alert is shown until a setter stores false.
     */
    public static boolean showUnsupportedPhoneInfo(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(SHOW_UNSUPPORTED_PHONE_INFO, true);
    }

    public static void setUnsupportedPhoneInfoStatus(Context context, boolean value) {
        putBoolean(context, SHOW_UNSUPPORTED_PHONE_INFO, value);
    }

    public static boolean showMaxHistoryAlert(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(SHOW_MAX_HISTORY_ALERT, true);
    }

    public static void setShowMaxHistoryAlert(Context context, boolean value) {
        putBoolean(context, SHOW_MAX_HISTORY_ALERT, value);
    }

    public static boolean isZoomConsistent(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(ZOOM_CONSISTENT, true);
    }

    public static void setZoomConsistency(Context context, boolean value) {
        putBoolean(context, ZOOM_CONSISTENT, value);
    }

    /**
     * Returns null until setUuid has stored a value.
     */
    public static String getUuid(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(UUID, null);
    }

    public static void setUuid(Context context, String uuid) {
        putString(context, UUID, uuid);
    }

}
