/*
 * Holds a message, color, font value and icon for a scan result rule, and passes them through a
 * Parcel. The four fields are written and read in one fixed order.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScanresultRulesLogic(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("font")
    var font: Float? = null,
    @SerializedName("icon")
    var icon: String? = null
) : Parcelable {
    /** Parcelable implementation */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString()
    )
    /**
     * Parcel has no nullable float write, so the Float is guarded by a presence flag. For example,
     * font = 14.5 writes 1 then 14.5, while null writes only 0. The constructor must check that
     * flag before calling readFloat, or the icon string would be read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(color)
        if (font == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeFloat(font!!)
        }
        parcel.writeString(icon)
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ScanresultRulesLogic> {
            override fun createFromParcel(parcel: Parcel): ScanresultRulesLogic {
                return ScanresultRulesLogic(parcel)
            }
            override fun newArray(size: Int): Array<ScanresultRulesLogic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
