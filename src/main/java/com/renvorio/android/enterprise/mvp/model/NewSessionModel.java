/*
 * Fetches the calibration equipment record for an equipment id and passes the body or the error
 * triple to EquipmentInfoCallback. Session creation and the other session calls come from
 * CalibrationRepo.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;

import retrofit2.Call;
import retrofit2.Response;

public class NewSessionModel extends CalibrationRepo {
    public NewSessionModel(Context context) {
        super(context);
    }

    public interface EquipmentInfoCallback {
        void onSuccess(CalibEquipment calibEquipment);
        void onError(int errorCode, String message, String details);
    }

    /**
     * Returns before the reply arrives. The id is sent without checks.
     */
    public void getEquipmentInfo(int equipmentId, EquipmentInfoCallback callback) {
        getApi().getEquipmentInfo(equipmentId, new STECallback<CalibEquipment>() {
            @Override
            public void onSuccess(Call<CalibEquipment> call, Response<CalibEquipment> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }
}
