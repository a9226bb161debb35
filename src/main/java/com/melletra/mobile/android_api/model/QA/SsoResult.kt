/*
 * Sign-on outcome: the "token" key is stored in jwt, beside a state string.
 */
package com.melletra.mobile.android_api.model.QA

import com.google.gson.annotations.SerializedName

data class SsoResult(@SerializedName("token") val jwt: String,
                     @SerializedName("state") val state: String)
