/*
 * Fetches an existing calibration session by id and passes the CalibrationSession body or the
 * error triple to SessionInfoCallback. Cancelling and the other session calls come from
 * CalibrationRepo.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;

import retrofit2.Call;
import retrofit2.Response;

public class RestoreSessionModel extends CalibrationRepo {
    public RestoreSessionModel(Context context) {
        super(context);
    }

    public interface SessionInfoCallback {
        void onSuccess(CalibrationSession calibrationSession);
        void onError(int errorCode, String message, String details);
    }

    public void getSessionInfo(int sessionId, SessionInfoCallback callback) {
        // Asynchronous: the id is sent unchecked and the reply body passes through as returned.
        getApi().getSessionInfoById(sessionId, new STECallback<CalibrationSession>() {
            @Override
            public void onSuccess(Call<CalibrationSession> call, Response<CalibrationSession> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }
}
