/*
 * Refreshes the stored session token during the splash step. refreshToken asks the HTTP helper for
 * a new token. On a successful response it calls getUser, and it saves the token and reports
 * tokenUpdated only when that lookup finds a valid user. The HTTP helper is created lazily on
 * first use, and setApi can replace it.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.TokenResult;
import com.melletra.mobile.android_api.model.QA.User;

import retrofit2.Call;
import retrofit2.Response;

public class SplashModel extends CommonDataRepo {

    HttpHelper httpHelper;

    public SplashModel(Context context) {
        super(context);
    }

    /**
     * Creates the helper on first call and reuses it afterwards, so each call goes through the
     * same instance unless setApi swaps it.
     */
    @Override
    public HttpHelper getApi() {
        if (httpHelper == null)
            httpHelper = new HttpHelper();
        return httpHelper;
    }

    /**
     * Replaces the helper that getApi returns. Passing null makes the next getApi call build a
     * fresh one.
     */
    public void setApi(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * refreshToken calls at most one of these per request: apiError on a transport or server
     * error, tokenUpdated once a user is confirmed, or noUserFound.
     */
    public interface RefreshTokenCallback {
        void tokenUpdated();

        void apiError(int statusCode, final String errorMessageTitle, final String errorMessage);

        void noUserFound();

    }

    public void refreshToken(String apiKey, RefreshTokenCallback callback) {

        getApi().refreshToken(apiKey, new STECallback<TokenResult>() {
            @Override
            public void onErrorResponse(int statusCode, final String errorMessageTitle, final String errorMessage) {
                callback.apiError(statusCode, errorMessageTitle, errorMessage);
            }

            @Override
            public void onSuccess(Call<TokenResult> call, final Response<TokenResult> response) {
                // An unsuccessful response that still reaches onSuccess invokes no callback method
                // at all, so the caller gets no answer in that case.
                if (response.isSuccessful()) {
                    getUser(new GetUserCallback() {
                        @Override
                        public void onValidUser(User user) {
                            // The new token is written only after the user check passes. On
                            // onNoUser the fetched token is dropped and the stored one is left
                            // unchanged.
                            SharedPreferencesHelper.setToken(response.body().getToken());
                            Logger.d("refreshed token!!!");
                            callback.tokenUpdated();
                        }

                        @Override
                        public void onNoUser() {
                            callback.noUserFound();
                        }
                    });
                }
            }
        });
    }
}
