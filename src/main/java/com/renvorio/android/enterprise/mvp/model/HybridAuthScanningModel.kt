package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.util.AppInfo
import com.melletra.mobile.android_sdk.util.DeviceInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

/** The hybrid (optics) scanner's model: a task's checks and uploads (ScmRepo) and the captures sent for authentication. */
class HybridAuthScanningModel(context: Context) : ScmRepo(context) {

    /** This phone, as the capture requests describe it. */
    val deviceInfo: DeviceInfo?
        get() = MelletraSystemUtils.getDeviceInfo()

    /** This app's version, as the capture requests describe it. */
    val mobileAppInfo: AppInfo
        get() = AppInfo.getMobileAppInfo(context)

    /** Sends a capture good enough to authenticate. */
    fun postAuthCapture(request: Map<String, RequestBody>, callback: AuthResultCallback) {
        api.postAuthCapture(request, resultCallback(callback))
    }

    /** Sends a capture whose quality was not enough to authenticate. */
    fun postInsufficientCapture(request: Map<String, RequestBody>, callback: AuthResultCallback) {
        api.postInsufficientCapture(request, resultCallback(callback))
    }

    private fun resultCallback(callback: AuthResultCallback) = object : STECallback<AuthResult>() {
        override fun onSuccess(call: Call<AuthResult>?, response: Response<AuthResult>?) {
            callback.onAuthResult(response?.body())
        }

        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
            callback.onError(statusCode, errorMessageTitle, errorMessage)
        }
    }
}
