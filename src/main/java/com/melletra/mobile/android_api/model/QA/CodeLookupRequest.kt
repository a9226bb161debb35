/*
 * Builds the JSON body of a code lookup: the command string from the chosen LookupCommand, the
 * scanned value and, when a device Location is given, its coordinates and positioning source. The
 * constructor converts the Location once into an InternalLocation. JSON names come from
 * @SerializedName: command, value and location.
 */
package com.melletra.mobile.android_api.model.QA

import android.location.Location
import android.location.LocationManager
import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CodeLookupRequest @JvmOverloads constructor(
    enumCommand: LookupCommand,
    @field:Expose
    @field:SerializedName("value")
    val value: String,
    location: Location? = null
) {
    enum class LookupCommand(val content: String) {
        EXTENDED_ID("lookup"),
        SERIAL_NUM("lookup:serial_number"),
        NFC_EXTENDED_ID("lookup:nfc:extended_id"),
        NFC_SCM("lookup:nfc:scm"),
        QUICKSCAN("lookup:quickscan")
    }

    enum class LocationMethod(val value: Int) {
        UNKNOWN(0),
        NETWORK(3),
        GPS(4)
    }

    /**
     * Taken from the enum's content, e.g. NFC_SCM gives "lookup:nfc:scm".
     */
    @field:Expose
    @field:SerializedName("command")
    val command: String = enumCommand.content

    data class InternalLocation(
        @field:Expose
        @field:SerializedName("lat")
        val latitude: String = "0.0",

        @field:Expose
        @field:SerializedName("lng")
        val longitude: String = "0.0",

        @field:Expose
        @field:SerializedName("geo_method")
        val geoMethod: Int = LocationMethod.UNKNOWN.value
    )

    /**
     * Here location is the constructor parameter, not this property; a null Location gives a null
     * field.
     */
    @field:Expose
    @field:SerializedName("location")
    val location: InternalLocation? = fromLocation(location)

    private fun fromLocation(location: Location?) =
        location?.let {
            /**
             * Coordinates become decimal-degree strings, and replacing ',' with '.' keeps a dot as
             * the separator whatever the formatter produced, so "48,1" becomes "48.1".
             */
            InternalLocation(
                latitude = Location.convert(it.latitude, Location.FORMAT_DEGREES).replace(',', '.'),
                longitude = Location.convert(it.longitude, Location.FORMAT_DEGREES).replace(',', '.'),
                geoMethod = getMelleTraPositioning(it.provider)
            )
        }

    /**
     * TextUtils.equals accepts null; the network provider gives 3, GPS gives 4, and any other name
     * or null gives 0.
     */
    fun getMelleTraPositioning(provider: String?): Int {
        return if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
            LocationMethod.NETWORK.value
        } else if (TextUtils.equals(provider, LocationManager.GPS_PROVIDER)) {
            LocationMethod.GPS.value
        } else {
            LocationMethod.UNKNOWN.value
        }
    }
}
