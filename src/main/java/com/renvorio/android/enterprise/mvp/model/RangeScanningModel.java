/*
 * Asks the ScmRepo API for the code record of one extended id and passes the outcome to a
 * ScmCodeCallback. On success the callback gets the response body; otherwise it gets the error
 * code, the message and the raw error body.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.melletra.mobile.android_api.model.QA.CodeInfo;

import retrofit2.Call;
import retrofit2.Response;

public class RangeScanningModel extends ScmRepo {

    public RangeScanningModel(Context context) {
        super(context);
    }

    public void verifyCodeInfo(String extendedId, ScmCodeCallback codeCallback) {
        getApi().getScmCodeInfo(extendedId, new STECallback<CodeInfo>() {
            @Override
            public void onSuccess(Call<CodeInfo> call, Response<CodeInfo> response) {
                codeCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String errorBody) {
                codeCallback.onError(errorCode, message, errorBody);
            }
        });
    }
}
