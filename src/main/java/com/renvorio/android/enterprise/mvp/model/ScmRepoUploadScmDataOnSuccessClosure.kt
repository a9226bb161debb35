/*
 * Passes an SCM data upload's response body to onUploaded, or an error response's status, title
 * and message to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse
import retrofit2.Call
import retrofit2.Response

class ScmRepoUploadScmDataOnSuccessClosure(private val callback: ScmRepo.ScmDataUploadedCb) :
        STECallback<ScmUploadResponse?>() {
        override fun onSuccess(call: Call<ScmUploadResponse?>, response: Response<ScmUploadResponse?>) {
            // The type allows a null body, but !! throws on one instead of passing it on.
            callback.onUploaded(response.body()!!)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
