/*
 * Gson maps the JSON token field to jwt, along with a state string.
 */
package com.melletra.mobile.login.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SsoResultDto(
    @SerializedName("token")
    val jwt: String,
    @SerializedName("state")
    val state: String
)
