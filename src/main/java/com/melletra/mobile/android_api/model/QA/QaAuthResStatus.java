/*
 * Enum for the status strings ok, capture-quality, print-quality and error; Gson yields null for
 * any other string.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.SerializedName;

public enum QaAuthResStatus {
    @SerializedName("ok")   OK,
    @SerializedName("capture-quality")  CAPTURE_QUALITY,
    @SerializedName("print-quality") PRINT_QUALITY,
    @SerializedName("error") ERROR
}
