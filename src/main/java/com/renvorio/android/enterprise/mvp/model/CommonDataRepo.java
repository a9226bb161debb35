package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_sdk.def.AuthSupportMode;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

/**
 * The base of every model: the stored user, the phone's compatibility (from the model settings list),
 * the language, and the API.
 */
public class CommonDataRepo {

    protected final Context context;
    private HttpHelper httpHelper;

    public CommonDataRepo(Context context) {
        this.context = context;
    }

    public interface GetUserCallback {
        void onValidUser(User user);

        void onNoUser();
    }

    public HttpHelper getApi() {
        if (httpHelper == null)
            httpHelper = new HttpHelper();
        return httpHelper;
    }

    public void getUser(GetUserCallback callback) {
        User user = SharedPreferencesHelper.getUserInfo();
        if (user == null) {
            callback.onNoUser();
        } else {
            MainApplication.user = user;
            callback.onValidUser(user);
        }
    }

    public void saveUser(User user) {
        MainApplication.user = user;
        SharedPreferencesHelper.setUserInfo(user);
    }

    /** Fetches this phone model's settings from the compatibility list and stores what it supports. */
    public void initialisePhoneStatistics() {
        ModelSettingsManager manager = getModelSettingsManagerInstance();
        manager.getSetting(SharedPreferencesHelper.getDomain(), new ModelSettingsManager.Callback() {
            @Override
            public void onSuccess() {
                AuthSupportMode mode = manager.getAuthSupportMode();
                SharedPreferencesHelper.setModelSettingsJson(manager.getAsJsonString());
                SharedPreferencesHelper.setAuthSupported(mode != AuthSupportMode.NONE);
                SharedPreferencesHelper.setAuthOpticsSupported(mode == AuthSupportMode.WITH_OPTICS || mode == AuthSupportMode.ALL);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.e("model settings: " + errorCode + " " + errorMessage);
            }
        });
    }

    public ModelSettingsManager getModelSettingsManagerInstance() {
        ModelSettingsManager manager = SharedPreferencesHelper.getModelSettingsJson();
        return manager != null ? manager : new ModelSettingsManager();
    }

    public Boolean isPhoneCompatible() {
        return SharedPreferencesHelper.getAuthSupported();
    }

    public Boolean isAuthOpticsCompatible() {
        return SharedPreferencesHelper.getAuthOpticsSupported();
    }

    public String getLanguage() {
        return SharedPreferencesHelper.getString(SharedPreferencesHelper.USER_LANGUAGE, SharedPreferencesHelper.DEFAULT_LANGUAGE);
    }

    public void setLanguage(String language) {
        SharedPreferencesHelper.putString(SharedPreferencesHelper.USER_LANGUAGE, language);
    }
}
