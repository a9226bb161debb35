/*
 * Request body that Gson serializes to start a single sign-on flow for a company.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, appState and redirectionUrl are left out when null, but restore is
 * always written.
 */
data class SsoInitializationRequest(@SerializedName("company") val company: String,
                                    @SerializedName("app_state") val appState: String?,
                                    @SerializedName("redirect") val redirectionUrl: String?,
                                    @SerializedName("restore") val restore: Boolean)
