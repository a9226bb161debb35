/*
 * Gson maps a JSON object holding a company (slug and name) and a login method string onto these
 * classes.
 */
package com.melletra.mobile.login.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CompanyLoginInfoDto(
    @SerializedName("company")
    val company: Company,
    @SerializedName("method")
    val loginMethod: String
) {
    data class Company(
        @SerializedName("slug")
        val slug: String,
        @SerializedName("name")
        val name: String
    )
}
