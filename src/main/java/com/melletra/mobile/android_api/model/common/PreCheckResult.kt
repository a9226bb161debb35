package com.melletra.mobile.android_api.model.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer of `/api/scan/pre-check/`: whether the code exists and the parameters to scan it with. */
data class PreCheckResult(
    @SerializedName("exists") @Expose val isExists: Boolean = false,
    @SerializedName("auth_settings") @Expose val authSettings: AuthSettings? = null,
    @SerializedName("blur_threshold_adjustment") @Expose val blurThresholdAdjustment: Int = 0,
    @SerializedName("activation_status") @Expose val activationStatus: Int = 0,
    @SerializedName("training_status") @Expose val trainingStatus: Int = 0
) {

    /** The code's authentication settings. */
    data class AuthSettings(
        @SerializedName("encoded_parameters") @Expose val encodedParameters: String? = null
    )
}
