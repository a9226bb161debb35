package com.renvorio.android.enterprise.mvp.model

import com.melletra.mobile.android_api.model.QA.TokenResult

/** What TwoFaModel.verifyOtp answers: the token the 2FA check gave, or its error. */
interface TokenCallback {
    fun onTokenResult(result: TokenResult?)
    fun onError(statusCode: Int, title: String, message: String?)
}
