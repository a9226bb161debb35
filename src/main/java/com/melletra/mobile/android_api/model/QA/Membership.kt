/*
 * Maps a membership JSON object through Gson, nesting the company as an object while user stays a
 * bare integer.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can construct it with keys absent from the JSON keeping
 * these values.
 */
data class Membership(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("is_default") @Expose val isDefault: Boolean = false,
    @SerializedName("company") @Expose val company: Company? = null,
    @SerializedName("role") @Expose val role: Int = 0,
    @SerializedName("accepted") @Expose val accepted: Boolean = false,
    @SerializedName("created_at") @Expose val createdAt: String? = null,
    @SerializedName("user") @Expose val user: Int = 0
) {

    /**
     * loginMethod stays a raw string, not an enum.
     */
    data class Company(
        @SerializedName("id") @Expose val id: Int = 0,
        @SerializedName("name") @Expose val name: String? = null,
        @SerializedName("slug") @Expose val slug: String? = null,
        @SerializedName("login_method") @Expose val loginMethod: String? = null
    )
}
