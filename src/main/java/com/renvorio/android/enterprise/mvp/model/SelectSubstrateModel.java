/*
 * Wraps two calibration API calls so presenters get plain result objects or an error triple
 * instead of Retrofit types. Each public method passes its arguments to the API object from the
 * inherited getApi() and supplies an STECallback. On success, that callback hands response.body()
 * to the presenter callback. On error, it passes the error code, title and message on unchanged.
 * No state is kept between calls, so both methods can be called in any order.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectSubstrateModel extends CalibrationRepo {

    /**
     * The presenter receives the response body as is; this class applies no checks or filtering to
     * the list.
     */
    public interface SubstratesListCallback {
        void onSuccess(List<Substrate> substratesList);
        void onError(int errCode, String title, String errMsg);
    }

    public interface CalibrationSessionsListCallback {
        void onSuccess(PaginatedList<CalibrationSession> paginatedData);
        void onError(int errCode, String title, String errMsg);
    }

    public SelectSubstrateModel(Context context) {
        super(context);
    }

    /**
     * The result is not returned; it arrives later through presenterCallback, once the API call
     * completes.
     */
    public void getSubstratesForPs(int psId, final SubstratesListCallback presenterCallback) {
        getApi().getSubstratesForPs(psId, new STECallback<List<Substrate>>() {
            @Override
            public void onSuccess(Call<List<Substrate>> call, Response<List<Substrate>> response) {
                presenterCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int callErrorType, String title, String errMsg) {
                presenterCallback.onError(callErrorType, title, errMsg);
            }
        });
    }

    /**
     * The page and limit values are passed to the API unchanged and are not validated here, so
     * paging rules depend only on the values the caller supplies.
     */
    public void getCalibrationSessions(int equipmentId, int substrate, int page, int limit,
                                       final CalibrationSessionsListCallback presenterCallback) {

        getApi().getCalibSessions(equipmentId, substrate, page, limit, new STECallback<PaginatedList<CalibrationSession>>() {
            @Override
            public void onSuccess(Call<PaginatedList<CalibrationSession>> call, Response<PaginatedList<CalibrationSession>> response) {
                presenterCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int callErrorType, String title, String errMsg) {
                presenterCallback.onError(callErrorType, title, errMsg);
            }
        });

    }
}
