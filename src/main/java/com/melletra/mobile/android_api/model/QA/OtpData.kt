package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The TOTP device to set up for 2FA, from `api/v2/me/totp-device/`: its key, its secret and the otpauth URL for the QR code. */
data class OtpData(
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("secret") @Expose val secret: String = "",
    @SerializedName("url") @Expose val url: String = ""
)
