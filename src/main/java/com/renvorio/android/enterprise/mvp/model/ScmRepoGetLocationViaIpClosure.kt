/*
 * Forwards an IpLocation response to onFetched, and error responses' status, title and message to
 * onError.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.IpLocation
import retrofit2.Call
import retrofit2.Response

class ScmRepoGetLocationViaIpClosure(private val callback: ScmRepo.IpLocationCb) : STECallback<IpLocation>() {
        override fun onSuccess(call: Call<IpLocation>?, response: Response<IpLocation>?) {
            // A null response or a null body returns without calling back at all, so the caller
            // hears nothing in either case.
            if (response == null) {
                return
            }
            val ipLocation = response.body()
                    ?: return
            callback.onFetched(ipLocation)
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
