package com.melletra.mobile.android_api.model.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.melletra.mobile.android_api.model.CustomPrefixRegexAdapterFactory

/** The custom code prefixes (`/api/v2/system/prefixes/`): for each prefix, its API host, code space and code regex. */
data class CustomPrefixes(
    @SerializedName("prefixes") @Expose val prefixes: Map<String, Prefix>? = null
) {

    /** Where codes with one prefix are routed, and how their id and custom key are read. */
    data class Prefix(
        @SerializedName("api") @Expose val api: String? = null,
        @SerializedName("code_space") @Expose val codeSpace: String? = null,
        @JsonAdapter(CustomPrefixRegexAdapterFactory::class)
        @SerializedName("regex") @Expose val regex: Regex = Regex()
    )

    /** A code pattern with the groups that hold the code id and the custom key (-1: none). */
    class Regex {
        @SerializedName("pattern") @Expose var pattern: String = ""
        @SerializedName("id_group") @Expose var idGroup: Int = 1
        @SerializedName("custom_key_group") @Expose var customKeyGroup: Int = -1
    }
}
