/*
 * Holds a Gson-named enabled flag, a version number and a map from field names to Regex patterns.
 */
package com.renvorio.android.enterprise.model

import com.google.gson.annotations.SerializedName

class Taskv1 {
    var `$schema`: String? = null

    @SerializedName("enabled")
    var isEnabled = false

    @SerializedName("version")
    var version = 0

    @SerializedName("fields")
    var fields: Map<String, Regex> = HashMap()
}
