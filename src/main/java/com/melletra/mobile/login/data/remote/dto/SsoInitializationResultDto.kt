/*
 * Gson maps a JSON object holding the company, the provider name and a url onto these classes.
 */
package com.melletra.mobile.login.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SsoInitializationResultDto(
    @SerializedName("company")
    val company: Company,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("url")
    val url: String
) {
    /**
     * A type separate from CompanyLoginInfoDto.Company, even though its fields match.
     */
    data class Company(
        @SerializedName("slug")
        val slug: String,
        @SerializedName("name")
        val name: String
    )
}
