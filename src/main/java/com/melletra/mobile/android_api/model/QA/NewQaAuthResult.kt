/*
 * Holds the parsed reply to a QA authentication scan: a status, an id, a good-scan count and
 * optional measurements.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Status defaults to ERROR, so a reply without it reads as a failure; the first three fields are
 * var and can change after parsing.
 */
data class NewQaAuthResult(
        @SerializedName("status") @Expose var status: QaAuthResStatus = QaAuthResStatus.ERROR,
        @SerializedName("id") @Expose var id: Int = 0,
        @SerializedName("good_scan_count") @Expose var goodScanCount: Int = 0,
        @SerializedName("core_response") @Expose val coreResponse: CoreResponse? = null
) {
    /**
     * Capture quality parses as Float while other metrics are Double.
     */
    data class CoreResponse(
            @SerializedName("capture_quality") @Expose val captureQuality: Float = 0f,
            @SerializedName("contrast") @Expose val contrast: Double = 0.0,
            @SerializedName("print_quality") @Expose val printQuality: Double = 0.0,
            @SerializedName("result") @Expose val result: String? = null,
            @SerializedName("sharpness") @Expose val sharpness: Double = 0.0,
            @SerializedName("surface_coverage") @Expose val surfaceCoverage: Double = 0.0,
            @SerializedName("surface_coverage_otsu") @Expose val surfaceCoverageOtsu: Double = 0.0,
            @SerializedName("sync_algorithm") @Expose val syncAlgo: String? = null
    )
}
