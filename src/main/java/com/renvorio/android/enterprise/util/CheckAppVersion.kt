/*
 * Requests version info from a fixed remote address through the inherited api and forwards the
 * outcome to an AppUpdateCheck listener. On success the listener gets the parsed body, and on
 * failure it gets the status code and error texts.
 */
package com.renvorio.android.enterprise.util

import android.content.Context
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.melletra.mobile.android_api.model.QA.VersionInfo
import retrofit2.Call
import retrofit2.Response

class CheckAppVersion(context: Context) : CommonDataRepo(context) {
    fun checkAppUpdate(callback: AppUpdateCheck) {

        api.checkAppVersion("https://downloads.example/mobile/versions.json", object : STECallback<VersionInfo>() {
            override fun onSuccess(call: Call<VersionInfo>?, response: Response<VersionInfo>) {
                callback.onResult(response.body() as VersionInfo)
            }

            override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                callback.onError(statusCode, errorMessageTitle, errorMessage)
            }
        })
    }

    /**
     * Receives the result of checkAppUpdate; onError carries the status code and texts unchanged
     * from the callback.
     */
    public interface AppUpdateCheck {
        fun onResult(result: VersionInfo)
        fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String)
    }
}
