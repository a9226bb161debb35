/*
 * Describes one scanning setting node (symbologies, enabled flag, sound, mode and count), read
 * from JSON by the serialized names and passed as a Parcelable or Serializable.
 */
package com.renvorio.android.enterprise.model

import android.os.Parcelable
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreenSound
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Scanning setting screen node model class
 */
@Parcelize
data class ScanNode(
    @SerializedName(value = "symbologies")
    var symbologies: List<String>? = emptyList(),

    @SerializedName(value = "enabled")
    var isEnabled: Boolean = true,

    @SerializedName(value = "sound")
    var sound: ScanScreenSound? = null,

    @SerializedName(value = "mode")
    var mode: String? = null,

    @SerializedName(value = "count")
    var count: String = "0"

) : Parcelable, Serializable {

    fun deepCopy(): ScanNode {
        // Round-trips through Gson JSON, so the result shares no list or sound object with this
        // node. Gson omits null fields, so a null symbologies list comes back as the default empty
        // list.
        val json = Gson().toJson(this)

        return Gson().fromJson(json, this.javaClass)
    }
}
