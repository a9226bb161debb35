package com.melletra.mobile.android_api

import com.google.gson.annotations.SerializedName

/** The JSON body of an API error: `{"error_code": "9000", "error_message": "..."}`. */
data class ErrorContent(
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("error_message") val errorMessage: String? = null
)
