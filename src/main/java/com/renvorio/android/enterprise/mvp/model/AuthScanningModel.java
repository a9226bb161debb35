/*
 * Sends two kinds of auth capture through the API from CommonDataRepo, as named multipart request
 * bodies, and relays each reply to an AuthResultCallback. Both methods follow one pattern. On
 * success the body goes to the callback first, then an event is passed to logAuthEvent with the
 * round-trip time and the result's uuid. On error the callback gets the status and messages, and
 * the event is logged with zero time and an empty uuid. The second argument to logAuthEvent tells
 * the two apart: 0 for a normal capture and 1 for an insufficient one.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.auth.AuthResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AuthScanningModel extends CommonDataRepo {

    public AuthScanningModel(Context context) {
        super(context);
    }

    // ---------- Auth Capture ----------
    public void postAuthCapture(Map<String, RequestBody> pm, final AuthResultCallback callback) {
        getApi().postAuthCapture(pm, new STECallback<AuthResult>() {
            @Override
            public void onSuccess(Call<AuthResult> call, Response<AuthResult> response) {
                Logger.d("postAuthCapture result");
                Logger.json(response.body());
                callback.onAuthResult(response.body());
                // log success
                long requestSent = response.raw().sentRequestAtMillis();
                long responseReceived = response.raw().receivedResponseAtMillis();
                // The elapsed time comes from the raw HTTP timestamps: a request sent at 1000 ms
                // with its response received at 1200 ms logs 200.
                logAuthEvent("successful", 0, responseReceived - requestSent, response.body().getUuid());
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                callback.onError(statusCode, errorMessageTitle, errorMessage);
                // log error
                logAuthEvent(statusCode + " " + errorMessage, 0, 0, "");
            }
        });
    }

    // ---------- Insufficient Capture ----------
    public void postInsufficientCapture(Map<String, RequestBody> pm, final AuthResultCallback callback) {
        getApi().postInsufficientCapture(pm, new STECallback<AuthResult>() {
            @Override
            public void onSuccess(Call<AuthResult> call, Response<AuthResult> response) {
                // Unlike postAuthCapture, this path does not log the response body before handing
                // it to the callback.
                callback.onAuthResult(response.body());
                // log success
                long requestSent = response.raw().sentRequestAtMillis();
                long responseReceived = response.raw().receivedResponseAtMillis();
                logAuthEvent("successful", 1, responseReceived - requestSent, response.body().getUuid());
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                // The failure text logged is the status code and message joined by a space, for
                // example "404 Not found".
                callback.onError(statusCode, errorMessageTitle, errorMessage);
                // log error
                logAuthEvent(statusCode + " " + errorMessage, 1, 0, "");
            }
        });
    }

}
