/*
 * Drives sign-in and the account checks around it. clearDatabaseAndLogin wipes all Room tables on
 * the disk-IO executor, then on the main thread clears the stored tokens and the static user, and
 * only then calls the login API. Replies become android.os.Message objects whose what is a
 * LoginState ordinal, or calls to dedicated callback methods for particular error codes;
 * fetchUserInfo follows the same scheme. The role and phone-support checks are synchronous
 * helpers.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.os.Message;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.AppConstants;
import com.melletra.mobile.android_api.model.QA.TokenResult;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_sdk.def.AuthSupportMode;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginModel extends CommonDataRepo {
    public LoginModel(Context context) {
        super(context);
    }

    /** Empties the database (off the main thread, as Room requires), then runs the callback on the main thread. */
    public void emptyDatabase(Runnable callback) {
        // The callback is posted to the main thread only after clearAllTables returns, so anything
        // it does sees empty tables.
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.clearAllTables();
            stTaskExecutor.executeOnMainThread(callback);
        });
    }

    /** Forgets the previous user: the stored tokens and user info. */
    public void resetUserPreferences() {
        SharedPreferencesHelper.removeAllTokens();
        // MainApplication.user is static, so this clears it for every screen at once.
        MainApplication.user = null;
    }

    /** Keeps the login name (the login screen prefills it) and the token the login answered. */
    public void saveLoginInfo(String username, String token) {
        SharedPreferencesHelper.putString("login_name", username);
        SharedPreferencesHelper.setToken(token);
    }

    /**
     * Drops the stored tokens only, unlike resetUserPreferences, which also clears
     * MainApplication.user.
     */
    public void clearToken() {
        SharedPreferencesHelper.removeAllTokens();
    }

    /** Whether the app is open to this role (the roles LoginRouter lets in). */
    public boolean isRoleAuthorised(String role) {
        // Needed because a switch on a null String throws NullPointerException.
        if (role == null) {
            return false;
        }
        // Matching is exact and case-sensitive, so "Designer" or "designer " is refused.
        switch (role) {
            case "brand_account_admin":
            case "brand_manager":
            case "scm_user":
            case "inspection_user":
            case "supply_chain_manager":
            case "designer":
            case "brand_protection_manager":
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores what this phone supports from its model settings, when they are at hand, and answers whether it can
     * authenticate codes.
     */
    public boolean updatePhoneSupportedStatus() {
        ModelSettingsManager manager = getModelSettingsManagerInstance();
        // When the settings are not set up, the stored flags keep their earlier values and
        // isPhoneCompatible alone decides the answer.
        if (manager.isSetup()) {
            AuthSupportMode mode = manager.getAuthSupportMode();
            // Any mode other than NONE counts as able to authenticate.
            SharedPreferencesHelper.setAuthSupported(mode != AuthSupportMode.NONE);
            // Optics is stored as supported only for WITH_OPTICS or ALL. For example, a mode that
            // is none of NONE, WITH_OPTICS and ALL stores auth true and optics false.
            SharedPreferencesHelper.setAuthOpticsSupported(mode == AuthSupportMode.WITH_OPTICS || mode == AuthSupportMode.ALL);
        }
        return isPhoneCompatible();
    }

    public void clearDatabaseAndLogin(String email, String password, UserLoginCallback callback) {
        //empty database first to ensure no previously logged in user's info is presisting in database
        emptyDatabase(() -> {
            //empty user's preferences
            resetUserPreferences();
            //call login api
            getApi().login(email, password, new STECallback<TokenResult>() {
                // Created once per login call as a field of this anonymous callback. It uses raw
                // types, so readers must cast the values they take out.
                Map result = new HashMap();

                @Override
                public void onSuccess(Call<TokenResult> call, Response<TokenResult> response) {
                    // The map holds the LOGIN_SUCCESS ordinal under "result" and the token under
                    // "token". message.what repeats that ordinal so receivers can switch on it.
                    result.put("result", AppConstants.LoginState.LOGIN_SUCCESS.ordinal());
                    result.put("token", response.body().getToken());

                    Message message = new Message();
                    message.what = AppConstants.LoginState.LOGIN_SUCCESS.ordinal();
                    message.obj = result;
                    callback.apiResponse(message);

                }

                @Override
                public void onErrorResponse(int errorCode, String errorBody, String details) {
                    // 400 means invalid credentials, 401 an expired token, and -2, which is not an
                    // HTTP status, goes to the network popup. Any other code, for example 500,
                    // becomes a LOGIN_FAILURE message carrying the details.
                    switch (errorCode) {
                        case 400:
                            callback.invalidInfo();
                            break;
                        case 401:
                            callback.tokenExpired();
                            break;
                        case -2:
                            callback.showNetworkIssuePopup();
                            break;
                        default:
                        reportLoginFailure(callback, details);
                        break;
                    }

                }
            });
        });
    }


    /** Tells the callback that the login failed, with the server's details. */
    private static void reportLoginFailure(UserLoginCallback callback, String details) {
        // Builds the failure message in the same shape as the success message: "result" holds the
        // LOGIN_FAILURE ordinal and "errors" holds the details string as passed.
        Map result = new HashMap();
        result.put("result", AppConstants.LoginState.LOGIN_FAILURE.ordinal());
        result.put("errors", details);
        Message message = new Message();
        message.what = AppConstants.LoginState.LOGIN_FAILURE.ordinal();
        message.obj = result;
        callback.apiResponse(message);
    }

    /**
     * Three outcomes get their own method. Everything else, whether success or generic failure,
     * arrives as a Message through apiResponse.
     */
    public interface UserLoginCallback {
        void invalidInfo();
        void tokenExpired();
        void showNetworkIssuePopup();
        void apiResponse(Message message);
    }

    /**
     * Adds userNotFound, which fetchUserInfo calls for HTTP 403.
     */
    public interface UserInfoCallback extends UserLoginCallback {
        void userNotFound();
    }

    public void fetchUserInfo(UserInfoCallback callback) {
        getApi().getUserInfo(new STECallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                // A message is produced only when the response reports success. The new User keeps
                // just the email, the company name and the role.
                if(response.isSuccessful()) {
                    com.melletra.mobile.android_api.model.QA.User user = new com.melletra.mobile.android_api.model.QA.User();
                    user.setEmail(response.body().getEmail());
                    // The company's name is what gets stored through setCompanyJsonString.
                    user.setCompanyJsonString(response.body().getCompany().getName());
                    user.setRole(response.body().getRole());
                    Message message = new Message();
                    // what is the MSG_GET_USER_INFO_SUCCESS ordinal and obj is the User itself,
                    // unlike the login messages, whose obj is a Map.
                    message.what = AppConstants.LoginState.MSG_GET_USER_INFO_SUCCESS.ordinal();
                    message.obj = user;
                    callback.apiResponse(message);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorBody, String details) {
                // Unlike login, 400 has no case here and falls to the default LOGIN_FAILURE
                // report, while 403 means the user was not found.
                switch (errorCode) {
                    case -2:
                        callback.showNetworkIssuePopup();
                        break;
                    case 401:
                        callback.tokenExpired();
                        break;
                    case 403:
                        callback.userNotFound();
                        break;
                    default:
                        reportLoginFailure(callback, details);
                        break;
                }

            }
        });
    }
}
