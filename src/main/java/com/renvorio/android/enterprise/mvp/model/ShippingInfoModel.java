/*
 * Submits a shipping bundle with its tracking number through the API and turns the outcome into a
 * success or error call on SubmitShippingCallback.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.ScmBundle;
import com.melletra.mobile.android_api.model.QA.ShippingSubmitResult;

import retrofit2.Call;
import retrofit2.Response;

public class ShippingInfoModel extends CommonDataRepo {

    public ShippingInfoModel(Context context) {
        super(context);
    }

    /**
     * The response body is ignored on success; the callback is not null-checked, so it must be
     * supplied.
     */
    public void submitShippingWo(String trackingNumber, ScmBundle bundleBeen, SubmitShippingCallback callback) {
        getApi().submitShipping(trackingNumber, bundleBeen, new STECallback<ShippingSubmitResult>() {
            @Override
            public void onSuccess(Call<ShippingSubmitResult> call, Response<ShippingSubmitResult> response) {
                callback.onSubmit();
            }

            @Override
            public void onErrorResponse(int code, final String status, final String errorBody) {
                callback.onError(code, status, errorBody);
            }
        });
    }

    /**
     * On failure onError receives the code, status and error body exactly as STECallback reports
     * them.
     */
    public interface SubmitShippingCallback {

        void onSubmit();

        void onError(int code, final String status, final String errorBody);
    }
}
