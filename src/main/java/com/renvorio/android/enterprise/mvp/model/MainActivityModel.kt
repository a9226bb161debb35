/*
 * Checks whether the app's mobile API version is still supported and reports the outcome through
 * one of CompatibilityCheck's four callbacks. checkAppCompatibility sends the version through
 * api.checkVersionCompatibility. A response carrying an error code means obsolete. Otherwise the
 * version is compared with the newest supported one, giving latest or older, and failed responses
 * are passed on to onError.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context

import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.common.VersionCompatibilityResult

import retrofit2.Call
import retrofit2.Response

class MainActivityModel(context: Context) : CommonDataRepo(context) {
    interface CompatibilityCheck {
        fun onLatest()
        fun onOlder()
        fun onObsolete()
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }

    fun checkAppCompatibility(mobileApiVersion: String, callback: CompatibilityCheck) {
        api.checkVersionCompatibility(mobileApiVersion, object : STECallback<VersionCompatibilityResult>() {
            override fun onSuccess(call: Call<VersionCompatibilityResult>?, response: Response<VersionCompatibilityResult>) {
                var result: VersionCompatibilityResult? = response.body()
                // The response body must be present, or the !! throws.
                if (result!!.errorCode != null) {
                    callback.onObsolete()
                } else {
                    // The last entry of the supported list is treated as the newest, so with [3,
                    // 4, 5], version "5" gives onLatest and "4" gives onOlder.
                    var latest: Int? = result.versions.supported.get(result.versions.supported.size - 1)
                    // mobileApiVersion must be numeric text, otherwise toInt throws
                    // NumberFormatException.
                    if (latest == mobileApiVersion.toInt()) {
                        callback.onLatest()
                    } else {
                        callback.onOlder()
                    }
                }
            }

            override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                callback.onError(statusCode, errorMessageTitle, errorMessage)
            }
        })
    }
}
