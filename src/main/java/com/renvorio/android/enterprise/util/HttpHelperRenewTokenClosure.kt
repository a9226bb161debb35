/*
 * Callback for a token renewal call. It stores the new token from a successful response, logs the
 * outcome, and calls onDone whether the renewal succeeded or failed.
 */
package com.renvorio.android.enterprise.util

import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.melletra.mobile.android_api.model.QA.TokenResult
import retrofit2.Call
import retrofit2.Response

class HttpHelperRenewTokenClosure(private val callback: TokenRenewalCallback) : STECallback<TokenResult>() {

    override fun onSuccess(call: Call<TokenResult>, response: Response<TokenResult>) {
        SharedPreferencesHelper.setToken(response.body()!!.token)
        Logger.d("token renew ok")
        callback.onDone()
    }

    override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
        Logger.d("token renew fail::$errorMessage")
        // Failure still calls onDone, so the caller continues without a new token.
        callback.onDone()
    }
}
