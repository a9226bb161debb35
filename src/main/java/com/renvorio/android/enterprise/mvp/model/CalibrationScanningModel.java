/*
 * Uploads one calibration capture, given as a map of named RequestBody parts, and reports the
 * server's CaptureResult2. The caller builds the map, and its keys and contents reach the API
 * unchanged.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CaptureResult2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationScanningModel extends CalibrationRepo {
    public CalibrationScanningModel(Context context) {
        super(context);
    }

    public interface CalibrationCaptureResultCallback {
        void onSuccess(CaptureResult2 captureResult);
        void onError(int errorCode, String message, String details);
    }

    /**
     * Returns at once. Whatever response.body() returns goes to onSuccess without a null check,
     * and errors are relayed as received.
     */
    public void postCalibrationCapture(Map<String, RequestBody> body, CalibrationCaptureResultCallback calibrationCaptureResultCallback) {
        getApi().postCalibrationCapture(body, new STECallback<CaptureResult2>() {
            @Override
            public void onSuccess(Call<CaptureResult2> call, Response<CaptureResult2> response) {
                calibrationCaptureResultCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                calibrationCaptureResultCallback.onError(errorCode, message, details);
            }
        });
    }
}
