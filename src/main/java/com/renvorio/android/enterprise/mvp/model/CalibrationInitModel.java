/*
 * Looks up code information for a calibration setup by sending a CodeInfoPS.Request to the API and
 * handing the reply to a CodeInfoPSCallback. Session, substrate and cancel calls come from
 * CalibrationRepo.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationInitModel extends CalibrationRepo {
    public CalibrationInitModel(Context context) {
        super(context);
    }

    public interface CodeInfoPSCallback {
        void onSuccess(CodeInfoPS response);

        void onError(int errorCode, String message, String details);
    }

    /**
     * Returns before the server answers. On success the callback gets response.body() unchanged;
     * on error it gets the code, message and details exactly as STECallback reports them.
     */
    public void getPSCodeInfo(CodeInfoPS.Request request, CodeInfoPSCallback codeInfoPSCallback) {
        getApi().getPSCodeInfo(request, new STECallback<CodeInfoPS>() {
            @Override
            public void onSuccess(Call<CodeInfoPS> call, Response<CodeInfoPS> response) {
                codeInfoPSCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                codeInfoPSCallback.onError(errorCode, message, details);
            }
        });
    }
}
