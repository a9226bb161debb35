/*
 * Base repository for the calibration screens. Each method makes one asynchronous call through the
 * inherited getApi() and adapts the STECallback into a small listener interface declared next to
 * it. Success passes the response body straight through and errors pass the code, message and
 * details untouched, so callers do all of the interpreting. The init, scanning, status,
 * new-session and restore models extend this class and share these three calls.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.Substrate;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationRepo extends CommonDataRepo {
    public CalibrationRepo(Context context) {
        super(context);
    }

    /**
     * Receives the server's SessionCreationResult for a new calibration session, or the error
     * triple.
     */
    public interface CreateSessionCallback {
        void onSessionCreated(CalibrationSession.SessionCreationResult sessionCreationResult);
        void onError(int errorCode, String message, String details);
    }

    public void createNewSession(CalibrationSession.SessionCreator sessionCreator, CreateSessionCallback callback) {
        getApi().createNewSession(sessionCreator, new STECallback<CalibrationSession.SessionCreationResult>() {
            @Override
            public void onSuccess(Call<CalibrationSession.SessionCreationResult> call, Response<CalibrationSession.SessionCreationResult> response) {
                callback.onSessionCreated(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }

    public interface SubstrateCallback {
        void onSuccess(Substrate substrate);
        void onError(int errorCode, String message, String details);
    }

    /**
     * Both ids go to the API in the order given. Nothing is checked here, so a zero or negative id
     * reaches the server as it is.
     */
    public void getSubstrateForEquipmentId(int equipmentId, int typeId, SubstrateCallback substrateCallback) {
        getApi().getSubstrateForEquipmentId(equipmentId, typeId, new STECallback<Substrate>() {
            @Override
            public void onSuccess(Call<Substrate> call, Response<Substrate> response) {
                substrateCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                substrateCallback.onError(errorCode, message, details);
            }
        });
    }

    /**
     * Used for calls whose reply is Void. It is a separate type from QaRepo.ApiUpdateCallback
     * despite the same shape, so an instance of one cannot be passed where the other is expected.
     */
    public interface ApiUpdateCallback {
        void onSuccess();
        void onError(int errorCode, String message, String details);
    }

    /**
     * Success carries no payload because the response is typed Void.
     */
    public void cancelExistingSession(int sessionId, ApiUpdateCallback apiUpdateCallback) {
        getApi().cancelExistingSession(sessionId, new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                apiUpdateCallback.onSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                apiUpdateCallback.onError(errorCode, message, details);
            }
        });
    }
}
