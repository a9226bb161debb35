/*
 * Serves the calibration status step: it fetches the scan status of a session and submits that
 * session, both by session id. Results come back through SessionScanStatusCallback and through the
 * ApiUpdateCallback inherited from CalibrationRepo. Both methods return before the server answers.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CodeStatusPS2;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationStatusModel extends CalibrationRepo {
    public CalibrationStatusModel(Context context) {
        super(context);
    }

    public interface SessionScanStatusCallback {
        void onSuccess(CodeStatusPS2 codesList);
        void onError(int errorCode, String message, String details);
    }

    /**
     * Forwards to the API's getSessionScanStatusById. The status arrives as a single CodeStatusPS2
     * body.
     */
    public void getSessionScanStatus(int sessionId, SessionScanStatusCallback callback) {
        getApi().getSessionScanStatusById(sessionId, new STECallback<CodeStatusPS2>() {
            @Override
            public void onSuccess(Call<CodeStatusPS2> call, Response<CodeStatusPS2> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }

    /**
     * Takes CalibrationRepo.ApiUpdateCallback, not QaRepo's interface of the same name. Success
     * carries nothing since the reply is Void.
     */
    public void submitCalibrationSession(int sessionId, ApiUpdateCallback callback) {
        getApi().submitSession(sessionId, new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                callback.onSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }
}
