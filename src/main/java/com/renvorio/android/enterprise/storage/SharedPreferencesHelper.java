/*
 * Typed access to the app's default SharedPreferences, plus bridges to the separate preferences
 * file and helpers of the login library and the SDK. getToken falls back to the login library's
 * copy of the token and mirrors it locally; getTokenDataValue decodes fields from that token's JWT
 * payload. Prefixes, model settings and user info are stored as Gson JSON strings under fixed
 * keys, and removeAllTokens clears the session from both stores. Writes go through apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.renvorio.android.enterprise.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.renvorio.android.enterprise.Constants;
import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.defs.FlexHttpConstants;
import com.renvorio.android.enterprise.util.Logger;
import com.google.gson.Gson;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_api.model.common.CustomPrefixes;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.util.UUID;

import org.json.JSONObject;

public class SharedPreferencesHelper {
    public static final String FIRST_LAUNCH = "firstLaunch";
    public static final String LOCATION_PERMISSION_DENIED = "LOCATION_PERMISSION_DENIED";
    public static final String PHONE_PERMISSION_DENIED = "PHONE_PERMISSION_DENIED";
    public static final String MODEL_SETTINGS_MANAGER_JSON = "MODEL_SETTINGS_MANAGER_JSON";
    public static final String PHONE_AUTH_SUPPORTED = "PHONE_AUTH_SUPPORTED";
    public static final String PHONE_AUTH_OPTICS_SUPPORTED = "PHONE_AUTH_OPTICS_SUPPORTED";
    public static final String USER_LANGUAGE = "userLanguage";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String USER_TOKEN = "userToken";
    public static final String OUTLET_URL_KEY = "outletUrlKey";
    /**
     * Name of the login library's own preferences file. It is read directly for the token fallback
     * and for the base URL.
     */
    private static final String LOGIN_LIB_LOGIN_PREFS = "login_prefs";
    private static final String PREFIXES_URL = "PREFIXES_URL";
    private static final String USER_INFO = "USER_INFO";
    private static final String LOGOUT_FROM_SWITCH_COMPANY = "LOGOUT_FROM_SWITCH_COMPANY";
    private static final String CURRENT_VERSION_CODE = "CURRENT_VERSION_CODE";

    /**
     * Every getter and setter below goes through these default preferences, built from
     * MainApplication.appContext, so that context must be set before any call.
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Despite its name, defaultValue is the value to store. apply returns before the disk write
     * finishes.
     */
    public static void putString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(key, defaultValue);
        mEditor.apply();
    }

    /**
     * Returns defaultValue when the key is missing. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void putInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putInt(key, defaultValue);
        mEditor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * The Boolean is unboxed when it is passed to the editor, so a null argument throws
     * NullPointerException.
     */
    public static void putBoolean(String key, Boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean(key, defaultValue);
        mEditor.apply();
    }

    public static boolean isFirstLaunch() {
        // Reports true until setIsFirstLaunch stores a value.
        return getBoolean(FIRST_LAUNCH, true);
    }

    public static boolean isLocationPermissionDenied() {
        return getBoolean(LOCATION_PERMISSION_DENIED, false);
    }

    public static void setIsFirstLaunch(boolean isFirstLaunch) {
        putBoolean(FIRST_LAUNCH, isFirstLaunch);
    }

    public static void setLocationPermissionDeniedDenied(boolean value) {
        putBoolean(LOCATION_PERMISSION_DENIED, value);
    }

    public static boolean isPhonePermissionDenied() {
        return getBoolean(PHONE_PERMISSION_DENIED, false);
    }

    public static void setPhonePermissionDenied(boolean value) {
        putBoolean(PHONE_PERMISSION_DENIED, value);
    }


    public static String getToken() {
        // A null or empty local token triggers the fallback below.
        String token = getString(USER_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            // fall back to the token stored by the login library
            SharedPreferences sharedPreferences = MainApplication.appContext.getSharedPreferences(LOGIN_LIB_LOGIN_PREFS, Context.MODE_PRIVATE);
            token = sharedPreferences.getString(USER_TOKEN, null);
            // The token found in the login library's file is copied into the default preferences,
            // so later calls skip the fallback. setToken skips empty values, so a missing token is
            // never written and the fallback repeats on each call.
            setToken(token);
        }
        return token;
    }

    public static void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            putString(USER_TOKEN, token);
        }
    }

    public static String getUuid() {
        // The SDK helper is asked first. Only when it returns null or empty is a new random UUID
        // generated and stored.
        String uuid = com.melletra.mobile.android_sdk.util.SharedPreferencesHelper.getUuid(MainApplication.appContext);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            setUuid(uuid);
        }
        return uuid;
    }

    public static void setUuid(String uuid) {
        // The UUID is written under the literal key "uuid" in the default preferences.
        SharedPreferencesHelper.putString("uuid", uuid);
    }

    public static String getOutletUrl() {
        // The stored outlet URL wins, and the built-in default is used when none was saved.
        String outletUrl = getString(OUTLET_URL_KEY, "https://cdn.example/rci/widgets/data/outlets/tWwxTZWrAazTALaH.json");
        return outletUrl;
    }

    public static String getDomain() {
        // one setting for the whole app: the base URL that the login library keeps (first launch, endpoint picker)
        String domainUrl = MainApplication.appContext.getSharedPreferences(LOGIN_LIB_LOGIN_PREFS, Context.MODE_PRIVATE)
                .getString(com.melletra.mobile.login.storage.SharedPreferencesHelper.BASE_URL, FlexHttpConstants.getBaseURL());
        // Every read logs the base URL it resolved.
        Logger.d("current baseURL:" + domainUrl);
        return domainUrl;
    }


    /** Sets the API base URL: the one setting getDomain reads, which the login library keeps. */
    public static void setDomain(String domainUrl) {
        new com.melletra.mobile.login.storage.SharedPreferencesHelper(MainApplication.appContext).setBaseUrl(domainUrl);
    }

    /**
     * A value of the stored token's payload (the token is a JWT: header.payload.signature, the payload
     * Base64url-encoded JSON), or an empty string when there is no token or the payload holds no such key.
     */
    public static String getTokenDataValue(String key) {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        // The dot is escaped because split takes a regex. For "aaa.bbb.ccc", parts[1] is "bbb",
        // the payload segment.
        String[] parts = token.split("\\.");
        // A token with no dot has no payload segment, so it yields an empty string.
        if (parts.length < 2) {
            return "";
        }
        try {
            // URL_SAFE selects the - and _ alphabet that JWT segments use. The flags also allow
            // the payload to arrive without = padding.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
            // optString returns non-string values in text form, so a payload of {"exp":123} gives
            // "123" for the key "exp".
            return new JSONObject(payload).optString(key, "");
        } catch (Exception e) {
            Logger.e(e);
            return "";
        }
    }

    /**
     * save current prefixes
     *
     * @param mCustomPrefixes
     */
    public static void setPrefixes(CustomPrefixes mCustomPrefixes) {
        // The whole object is stored as one JSON string, replacing any earlier prefixes.
        putString(PREFIXES_URL, new Gson().toJson(mCustomPrefixes));
    }

    /**
     * get current prefixes
     *
     * @return
     */
    public static CustomPrefixes getPrefixesUrl() {
        CustomPrefixes mCustomPrefixes = new CustomPrefixes();
        try {
            Logger.d("get saved prefixes json");
            // With nothing saved, the "{}" default parses into an empty CustomPrefixes.
            String json = getString(PREFIXES_URL, "{}");
            Logger.d(json);
            CustomPrefixes saved = new Gson().fromJson(json, CustomPrefixes.class);
            // Gson can return null, for example when the stored text is the JSON literal null. In
            // that case the fresh default object is kept.
            if (saved != null) {
                mCustomPrefixes = saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d("get current saved prefixes");
        Logger.json(mCustomPrefixes);
        return mCustomPrefixes;
    }

    public static void removeAllTokens() {
        try {
            // The need-login flag is cleared before the tokens are removed.
            Constants.INSTANCE.setNeedLogin(false);
            com.melletra.mobile.login.storage.SharedPreferencesHelper mSharedPreferencesHelper = new com.melletra.mobile.login.storage.SharedPreferencesHelper(MainApplication.appContext);
            // The login library's token is removed first, then the local token and user info, in
            // one apply.
            mSharedPreferencesHelper.removeToken();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
            SharedPreferences.Editor mEditor = sharedPreferences.edit();
            mEditor.remove(USER_TOKEN);
            mEditor.remove(USER_INFO);
            mEditor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setAuthSupported(boolean isAuthSupport) {
        // The flags for supported phone auth and phone auth optics default to false until these
        // setters store a value.
        putBoolean(PHONE_AUTH_SUPPORTED, isAuthSupport);
    }

    public static boolean getAuthSupported() {
        return getBoolean(PHONE_AUTH_SUPPORTED, false);
    }

    public static void setAuthOpticsSupported(boolean isAuthOpticsSupport) {
        putBoolean(PHONE_AUTH_OPTICS_SUPPORTED, isAuthOpticsSupport);
    }

    public static boolean getAuthOpticsSupported() {
        return getBoolean(PHONE_AUTH_OPTICS_SUPPORTED, false);
    }


    public static void setModelSettingsJson(String modelSettingsJson) {
        putString(MODEL_SETTINGS_MANAGER_JSON, modelSettingsJson);
    }

    public static ModelSettingsManager getModelSettingsJson() {
        String json = getString(MODEL_SETTINGS_MANAGER_JSON, "");
        // When nothing was saved, the empty default text makes Gson return null, so callers must
        // handle a null ModelSettingsManager.
        ModelSettingsManager mModelSettingsManager = new Gson().fromJson(json, ModelSettingsManager.class);
        return mModelSettingsManager;
    }

    /**
     * Get User Info
     *
     * @return
     */
    public static User getUserInfo() {
        String json = getString(USER_INFO, "");
        // With no saved user, this returns null rather than an empty User, unlike getPrefixesUrl.
        User mUser = new Gson().fromJson(json, User.class);
        return mUser;
    }

    /**
     * Save User Info
     */
    public static void setUserInfo(User mUser) {
        // The whole User is stored as JSON, and removeAllTokens deletes it together with the
        // token.
        putString(USER_INFO, new Gson().toJson(mUser));
    }


    public static Boolean getLogoutFromSwitchCompany() {
        return getBoolean(LOGOUT_FROM_SWITCH_COMPANY, false);
    }

    public static void setLogoutFromSwitchCompany(Boolean isFromSwitchCompany) {
        putBoolean(LOGOUT_FROM_SWITCH_COMPANY, !isFromSwitchCompany);
    }

    public static void putCurrentVersionCode(int versionCode) {
        putInt(CURRENT_VERSION_CODE, versionCode);
    }

    public static int getCurrentVersionCode() {
        // Returns 0 until a version code has been stored, which tells a first run apart from any
        // real version code above zero.
        return getInt(CURRENT_VERSION_CODE, 0);
    }
}
