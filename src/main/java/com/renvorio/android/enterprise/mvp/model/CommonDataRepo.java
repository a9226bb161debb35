package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.common.http.ActiveStatus;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.main.auth.AuthHeader;
import com.renvorio.android.enterprise.mvp.view.ResultColorType;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.amplitude.api.Amplitude;
import com.melletra.mobile.android_api.model.QA.CodeLookupRequest;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.def.AuthSupportMode;
import com.melletra.mobile.android_sdk.network.EnterpriseRequestHelper;
import com.melletra.mobile.android_sdk.util.AppInfo;
import com.melletra.mobile.android_sdk.util.DeviceInfo;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The base of every model: the stored user, the phone's compatibility (from the model settings list),
 * the language, and the API.
 */
import com.melletra.mobile.android_sdk.def.MatcherResultBase;
import com.melletra.mobile.android_sdk.util.STMatcher;

public class CommonDataRepo {

    protected final Context context;
    protected final AppDatabase appDatabase;
    protected final STTaskExecutor stTaskExecutor = new STTaskExecutor();
    private HttpHelper httpHelper;
    private EnterpriseRequestHelper enterpriseRequestHelper;

    public CommonDataRepo(Context context) {
        this.context = context;
        this.appDatabase = AppDatabase.getAppDatabase(context != null ? context : MainApplication.appContext);
    }

    public interface GetUserCallback {
        void onValidUser(User user);

        void onNoUser();
    }

    /** The answer to a scan sent to the API. */
    public interface AuthResultCallback {
        void onAuthResult(AuthResult result);

        void onError(int statusCode, String errorMessageTitle, String errorMessage);
    }

    /** The answer to a code lookup. */
    public interface AuthCodeInfoCallback {
        void onCodeLookupInfo(CodeLookupResponse result);

        void onError(int statusCode, String errorMessageTitle, String errorMessage);
    }

    /** Builds the request maps of scans sent to the API. */
    public EnterpriseRequestHelper getEnterpriseRequestHelper() {
        if (enterpriseRequestHelper == null)
            enterpriseRequestHelper = new EnterpriseRequestHelper();
        return enterpriseRequestHelper;
    }

    /** This phone, as the scan requests describe it. */
    public DeviceInfo getDeviceInfo() {
        return MelletraSystemUtils.getDeviceInfo();
    }

    /** This app's version, as the scan requests describe it. */
    public AppInfo getMobileAppInfo() {
        return AppInfo.getMobileAppInfo(context);
    }

    /**
     * Reports how an authentication request ended as an Amplitude event: its outcome ("successful" or the error),
     * whether the capture was of insufficient quality (1) or not (0), the server's time to answer and the scan's uuid.
     */
    protected void logAuthEvent(String outcome, int insufficientQuality, long responseTimeMs, String uuid) {
        JSONObject value = new JSONObject();
        try {
            value.put("outcome", outcome);
            value.put("insufficient_quality", insufficientQuality);
            value.put("response_time_ms", responseTimeMs);
            value.put("uuid", uuid);
        } catch (JSONException e) {
            Logger.e(e);
        }
        Amplitude.getInstance().logEvent("auth_request", value);
    }

    /** Sends a scan of a code this phone can't authenticate (its extended id only). */
    public void sendUnSupportedRequest(Map<String, RequestBody> requestMap, AuthResultCallback callback) {
        getApi().sendUnSupportedRequest(requestMap, authResultCallback(callback));
    }

    /** Hands the API's answer to a scan, or its error, to the callback. */
    protected STECallback<AuthResult> authResultCallback(AuthResultCallback callback) {
        return new STECallback<AuthResult>() {
            @Override
            public void onSuccess(Call<AuthResult> call, Response<AuthResult> response) {
                callback.onAuthResult(response.body());
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                callback.onError(statusCode, errorMessageTitle, errorMessage);
            }
        };
    }

    /**
     * The result header of a scan's answer: the code's activation status, or the API's result when the code was
     * authenticated; it is "ok" (green or blue) only for an active code that is not blacklisted and, when
     * authenticated, whose result is "ok"; red otherwise.
     */
    public AuthHeader getHeader(AuthResult result, boolean isSupportedRequest, boolean sgEnabled, boolean isQuickScan) {
        ActiveStatus status = result.getIsBlacklisted() ? ActiveStatus.Blacklisted : ActiveStatus.getTxKeyByIndex(result.getActivationStatus());
        boolean authenticated = isSupportedRequest && sgEnabled && !isQuickScan && !TextUtils.isEmpty(result.getResult());
        AuthHeader header = new AuthHeader();
        header.setHeaderStrTxKey(status.getTranslationStrKey());
        header.setHeaderStr(authenticated ? result.getResult() : status.name());
        header.setResultOk(status == ActiveStatus.Active && (!authenticated || "ok".equalsIgnoreCase(result.getResult())));
        header.setColorTitleType(!header.isResultOk() ? ResultColorType.ColorFailure
                : authenticated ? ResultColorType.ColorGenuine : ResultColorType.ColorActive);
        header.setColorID(header.getColorTitleType().getColorResourceId());
        header.setWarningColorId(header.getColorTitleType().getColorResourceId());
        return header;
    }

    /** Looks a code up by its extended id. */
    public void getAuthCodeInfo(String extendedId, AuthCodeInfoCallback callback) {
        getAuthCodeInfo(CodeLookupRequest.LookupCommand.EXTENDED_ID, extendedId, callback);
    }

    /** Looks a code up by what the command names (an extended id from the camera or an NFC tag, a serial number…). */
    public void getAuthCodeInfo(CodeLookupRequest.LookupCommand command, String value, AuthCodeInfoCallback callback) {
        getApi().postCodeLookUp(new CodeLookupRequest(command, value),
                new STECallback<CodeLookupResponse>() {
                    @Override
                    public void onSuccess(Call<CodeLookupResponse> call, Response<CodeLookupResponse> response) {
                        callback.onCodeLookupInfo(response.body());
                    }

                    @Override
                    public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                        callback.onError(statusCode, errorMessageTitle, errorMessage);
                    }
                });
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

    /** Whether this phone's model settings are at hand. */
    public interface ModelSettingsManagerCallback {
        void onSuccess();

        void onFail();
    }

    /** Makes sure this phone's model settings are stored (fetching them once), then tells the callback. */
    public void checkModelSettingsManager(ModelSettingsManagerCallback callback) {
        if (SharedPreferencesHelper.getModelSettingsJson() != null) {
            callback.onSuccess();
            return;
        }
        ModelSettingsManager manager = new ModelSettingsManager();
        manager.getSetting(SharedPreferencesHelper.getDomain(), new ModelSettingsManager.Callback() {
            @Override
            public void onSuccess() {
                SharedPreferencesHelper.setModelSettingsJson(manager.getAsJsonString());
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onFail();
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

    public STTaskExecutor getStTaskExecutor() {
        return stTaskExecutor;
    }

    /** The code's extended id in a scanned message: the id of a Melletra code's URL, else the message as read. */
    public String getExtendedId(String message) {
        if (message == null) return null;
        MatcherResultBase result = new STMatcher(false).parseAndMakeResult(message);
        return result.getMatches() && result.getCodeId() != null ? result.getCodeId() : message;
    }

    /** The logged-in user's e-mail, which the records of SCM scans keep as their user. */
    public String getUserName() {
        return MainApplication.user == null ? null : MainApplication.user.getEmail();
    }

    // region Work orders (the older work-order list asks whether QA and calibration are open to this phone)

    /** Whether the phone may do QA and calibration: its model settings give it a QA support mode. */
    public Boolean isQaAndCalibSupported() {
        return getModelSettingsManagerInstance().getQaSupportMode() != com.melletra.mobile.android_sdk.def.QASupportMode.NONE;
    }

    // endregion
}
