/*
 * Holds a message, a pattern and group names, all nullable and mutable; Gson maps them by their
 * JSON keys.
 */
package com.renvorio.android.enterprise.regex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Operation (
    @SerializedName("message") var message: String? = null,
    @SerializedName("pattern") var pattern: String? = null,
    @SerializedName("groups") var groups: MutableList<String>? = null

) : Parcelable, Serializable
