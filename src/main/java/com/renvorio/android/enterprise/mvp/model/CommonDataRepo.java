package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;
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
    protected final AppDatabase appDatabase;
    protected final STTaskExecutor stTaskExecutor = new STTaskExecutor();
    private HttpHelper httpHelper;

    public CommonDataRepo(Context context) {
        this.context = context;
        this.appDatabase = AppDatabase.getAppDatabase(context != null ? context : MainApplication.appContext);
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

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /** Drops the stored tokens and empties the database (off the main thread, as Room requires). */
    public void wipeTokenAndDb() {
        SharedPreferencesHelper.removeAllTokens();
        stTaskExecutor.executeOnDiskIO(appDatabase::clearAllTables);
    }

    /** Empties the stored campaigns, then runs the callback on the main thread. */
    public void cleanCampaigns(Runnable callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.campaignDao().emptyTable();
            stTaskExecutor.executeOnMainThread(callback);
        });
    }

    public String getLanguage() {
        return SharedPreferencesHelper.getString(SharedPreferencesHelper.USER_LANGUAGE, SharedPreferencesHelper.DEFAULT_LANGUAGE);
    }

    public void setLanguage(String language) {
        SharedPreferencesHelper.putString(SharedPreferencesHelper.USER_LANGUAGE, language);
    }
}
