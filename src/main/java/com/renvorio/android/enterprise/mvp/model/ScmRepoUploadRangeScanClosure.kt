/*
 * Passes a range-scan upload's response body to onUploaded, or an error response's status, title
 * and message to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse
import retrofit2.Call
import retrofit2.Response

class ScmRepoUploadRangeScanClosure(private val callback: ScmRepo.RangeScanUploadedCb) :
        STECallback<RangeUploadResponse>() {
        override fun onSuccess(call: Call<RangeUploadResponse>, response: Response<RangeUploadResponse>) {
            // Non-null is asserted, so a successful response with an empty body throws here
            // instead of calling back.
            callback.onUploaded(response.body()!!)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
