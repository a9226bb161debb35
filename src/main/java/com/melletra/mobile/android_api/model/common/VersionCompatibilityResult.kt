package com.melletra.mobile.android_api.model.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer of `/api/v2/mobile/version-compatibility/`: an error code if the version is obsolete, else the supported versions. */
data class VersionCompatibilityResult(
    @SerializedName("error_code") @Expose val errorCode: Int? = null,
    @SerializedName("versions") @Expose val versions: Versions = Versions()
) {

    /** The supported mobile API versions, oldest first. */
    data class Versions(
        @SerializedName("supported") @Expose val supported: List<Int> = emptyList()
    )
}
