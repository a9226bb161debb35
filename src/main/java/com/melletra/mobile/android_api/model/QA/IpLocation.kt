/*
 * Gson model of an IP geolocation reply. Every parameter has a default, so a no-argument
 * constructor exists, and keys absent from the JSON keep their defaults: null for most fields, an
 * empty string for loc.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IpLocation(
    @Expose
    @SerializedName("ip")
    val ip: String? = null,

    @Expose
    @SerializedName("city")
    val city: String? = null,

    @Expose
    @SerializedName("region")
    val region: String? = null,

    @Expose
    @SerializedName("country")
    val country: String? = null,

    @Expose
    @SerializedName("loc")
    val loc: String = "",

    @Expose
    @SerializedName("org")
    val org: String? = null,

    @Expose
    @SerializedName("timezone")
    val timezone: String? = null
)
