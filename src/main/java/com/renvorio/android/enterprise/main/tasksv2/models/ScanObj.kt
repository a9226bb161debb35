/*
 * Wraps the scan symbology names taken from the JSON key symbologies, and parcels them as a single
 * string list.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScanObj(
    @SerializedName("symbologies")
    var scanSymbologies: List<String>? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // writeStringList marks a null list with -1, which createStringArrayList reads back as
            // null, so no separate presence flag is needed here.
            writeStringList(scanSymbologies)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanObj> {
        override fun createFromParcel(parcel: Parcel): ScanObj {
            return ScanObj(parcel)
        }

        override fun newArray(size: Int): Array<ScanObj?> {
            return arrayOfNulls(size)
        }
    }
}
