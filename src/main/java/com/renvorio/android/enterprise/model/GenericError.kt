/*
 * A Parcelable holder for error fields; each defaults to null, or to 0 for error_code, so an
 * instance can be built from any subset.
 */
package com.renvorio.android.enterprise.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericError(@JvmField var detail: String? = null, @JvmField var error_detail: String? = null
                        , @JvmField var error_message: String? = null, @JvmField var otp_token: MutableList<String>? = null
                        , @JvmField var code: MutableList<String>? = null, @JvmField var error_code: Int = 0) : Parcelable
