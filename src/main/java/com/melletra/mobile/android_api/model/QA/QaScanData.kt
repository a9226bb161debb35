/*
 * Holds one QA scan record parsed by Gson: its id and stage, plus an optional "core_response"
 * block of image measurements and a result string.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor and Gson leaves absent keys
 * at 0 or null; id and stage match JSON keys by their own names.
 */
data class QaScanData (
        val id: Int = 0,
        val stage: Int = 0,
        @Expose
        @SerializedName("core_response")
        val coreResponse: CoreResponse? = null
) {
    /**
     * capture_quality parses as Float, while the other measures parse as Double.
     */
    data class CoreResponse (
            @Expose
            @SerializedName("capture_quality")
            val captureQuality: Float = 0.toFloat(),
            @Expose
            @SerializedName("contrast")
            val contrast: Double = 0.toDouble(),
            @Expose
            @SerializedName("print_quality")
            val printQuality: Double = 0.toDouble(),
            @Expose
            @SerializedName("result")
            val result: String? = null,
            @Expose
            @SerializedName("sharpness")
            val sharpness: Double = 0.toDouble(),
            @Expose
            @SerializedName("surface_coverage")
            val surfaceCoverage: Double = 0.toDouble(),
            @Expose
            @SerializedName("surface_coverage_otsu")
            val surfaceCoverageOtsu: Double = 0.toDouble(),
            @Expose
            @SerializedName("sync_algorithm")
            val syncAlgo: String? = null)
}
