/*
 * Holds one scan screen's JSON-mapped settings and moves them between Android components through a
 * Parcel, or copies them through Gson. writeToParcel and the private Parcel constructor must
 * handle the same seven fields in the same order, with an int flag before each nested object so
 * that null survives the trip. CREATOR is what Android calls to rebuild an instance. deepCopy
 * makes an independent copy by serializing to JSON and parsing the result back.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.renvorio.android.enterprise.model.ScanNode
import com.renvorio.android.enterprise.regex.Operation
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ScanScreen(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("input")
    var input: String? = null,
    @SerializedName("scan")
    var scan: ScanNode? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("regex")
    var regex: Operation? = null,
    @SerializedName("widget")
    var widget: String? = null
) : Parcelable {
    /** Parcelable implementation */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<ScanNode>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<Operation>().createFromParcel(parcel) else null,
        parcel.readString()
    )
    /**
     * Strings are written directly because writeString accepts null. Each of the two nested
     * objects gets a 0 or 1 presence flag first: for example, scan == null writes only 0, so the
     * reader knows whether to call the creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(input)
        if (scan == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            scan!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(value)
        if (regex == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            regex!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(widget)
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ScanScreen> {
            override fun createFromParcel(parcel: Parcel): ScanScreen {
                return ScanScreen(parcel)
            }
            override fun newArray(size: Int): Array<ScanScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
    /** Create a deep copy */
    fun deepCopy(): ScanScreen {
        // The round trip through JSON builds new nested objects, so the copy shares none with this
        // instance. Only the fields Gson maps through their SerializedName names are carried over.
        val json = Gson().toJson(this)
        return Gson().fromJson(json, this::class.java)
    }
}
