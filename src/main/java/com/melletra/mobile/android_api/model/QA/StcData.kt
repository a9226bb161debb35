/*
 * Models product-origin and pack-size data that Gson maps from the JSON keys named by
 * @SerializedName; because every parameter has a default, keys missing from the JSON leave those
 * defaults in place.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StcData(
    @Expose
    @SerializedName("product_origin")
    val product_origin: String? = null,
    @Expose
    @SerializedName("number_per_case")
    val number_per_case: String? = null,
    @Expose
    @SerializedName("product_origin_latlng")
    val product_origin_latlng: String? = null,
    @Expose
    @SerializedName("packSizes")
    val packSizes: List<Pack>? = null
) : Serializable {
    /**
     * Also Serializable, because serializing StcData writes each Pack held in packSizes and would
     * fail on an element that is not serializable.
     */
    data class Pack(
        @Expose
        @SerializedName("LU")
        val lu: String? = null,
        @Expose
        @SerializedName("quantity")
        val quantity: Int = 0,
        @Expose
        @SerializedName("enforceQtyCheck")
        val enforceQtyCheck: Boolean = false,
        @Expose
        @SerializedName("applyToRemaining")
        val applyToRemaining: Boolean = false,
        @Expose
        @SerializedName("autosubmission")
        val autosubmission: Boolean = false
    ) : Serializable
}
