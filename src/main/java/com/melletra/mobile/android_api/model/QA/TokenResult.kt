package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A JWT from `auth/jwt/`, its refresh or its 2FA steps; errorCode 3000/3001 asks for the 2FA check/setup. */
data class TokenResult(
    @SerializedName("token") @Expose val token: String = "",
    @SerializedName("error_code") @Expose val errorCode: Int? = null,
    @SerializedName("error_message") @Expose val errorMessage: String? = null
)
