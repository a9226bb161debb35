package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.os.Message;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.util.AppConstants;
import com.melletra.mobile.android_api.model.QA.TokenResult;
import com.melletra.mobile.android_api.model.QA.User;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginModel extends CommonDataRepo {
    public LoginModel(Context context) {
        super(context);
    }

    public void clearDatabaseAndLogin(String email, String password, UserLoginCallback callback) {
        //empty database first to ensure no previously logged in user's info is presisting in database
        emptyDatabase(() -> {
            //empty user's preferences
            resetUserPreferences();
            //call login api
            getApi().login(email, password, new STECallback<TokenResult>() {
                Map result = new HashMap();

                @Override
                public void onSuccess(Call<TokenResult> call, Response<TokenResult> response) {
                    result.put("result", AppConstants.LoginState.LOGIN_SUCCESS.ordinal());
                    result.put("token", response.body().getToken());

                    Message message = new Message();
                    message.what = AppConstants.LoginState.LOGIN_SUCCESS.ordinal();
                    message.obj = result;
                    callback.apiResponse(message);

                }

                @Override
                public void onErrorResponse(int errorCode, String errorBody, String details) {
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
                        result.put("result", AppConstants.LoginState.LOGIN_FAILURE.ordinal());
                        result.put("errors", details);
                        Message message = new Message();
                        message.what = AppConstants.LoginState.LOGIN_FAILURE.ordinal();
                        message.obj = result;
                        callback.apiResponse(message);
                        break;
                    }

                }
            });
        });
    }


    public interface UserLoginCallback {
        void invalidInfo();
        void tokenExpired();
        void showNetworkIssuePopup();
        void apiResponse(Message message);
    }

    public interface UserInfoCallback extends UserLoginCallback {
        void userNotFound();
    }

    public void fetchUserInfo(UserInfoCallback callback) {
        getApi().getUserInfo(new STECallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                if(response.isSuccessful()) {
                    com.melletra.mobile.android_api.model.QA.User user = new com.melletra.mobile.android_api.model.QA.User();
                    user.setEmail(response.body().getEmail());
                    user.setCompanyJsonString(response.body().getCompany().getName());
                    user.setRole(response.body().getRole());
                    Message message = new Message();
                    message.what = AppConstants.LoginState.MSG_GET_USER_INFO_SUCCESS.ordinal();
                    message.obj = user;
                    callback.apiResponse(message);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorBody, String details) {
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
                }

            }
        });
    }
}
