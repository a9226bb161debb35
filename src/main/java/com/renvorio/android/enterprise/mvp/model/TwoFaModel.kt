/*
 * Submits a one-time code to the two-factor validation endpoint and turns each outcome into a call
 * on the caller's TokenCallback. A response body carrying error code 400 becomes an error with the
 * generic title "Error". Any other success, even a missing body, becomes a token result.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import android.util.Log
import com.renvorio.android.enterprise.common.http.STECallback
import com.melletra.mobile.android_api.model.QA.TokenResult
import retrofit2.Call
import retrofit2.Response

class TwoFaModel(context: Context) : CommonDataRepo(context) {

  fun verifyOtp(otp: String, callback: TokenCallback) {
    api.validate2Fa(
      otp, object :
      STECallback<TokenResult>() {
        override fun onSuccess(
          call: Call<TokenResult?>?,
          response: Response<TokenResult?>?
        ) {
          // Only the code 400 counts; a body with any other error code, or none, still goes to
          // onTokenResult.
          if (response?.body()?.errorCode != null && response.body()
              ?.errorCode == 400
          ) {
            callback.onError(
              response.body()?.errorCode!!,
              "Error",
              response.body()?.errorMessage
            )
          } else {
            callback.onTokenResult(response?.body())
          }
        }

        // Transport or HTTP failures are logged and passed on unchanged.
        override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
          Log.d("CHECK F", ":" + errorMessage + ":" + statusCode)
          callback.onError(statusCode,errorMessageTitle, errorMessage)
        }
      })
  }
}
