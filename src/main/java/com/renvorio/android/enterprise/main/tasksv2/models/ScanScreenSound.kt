/*
 * Carries a nullable flag for enabling sound through a Parcel, or through a Gson JSON copy.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ScanScreenSound(
    @SerializedName("enabled")
    var enabled: Boolean? = null
) : Parcelable {
    /** Parcelable implementation */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )
    /**
     * A nullable Boolean takes two ints so that null stays distinct from false. Null writes 0,
     * false writes 1 then 0, and true writes 1 then 1. The private constructor reads the second
     * int only when the first is non-zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enabled == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ScanScreenSound> {
            override fun createFromParcel(parcel: Parcel): ScanScreenSound {
                return ScanScreenSound(parcel)
            }
            override fun newArray(size: Int): Array<ScanScreenSound?> {
                return arrayOfNulls(size)
            }
        }
    }
    /** Create a deep copy */
    fun deepCopy(): ScanScreenSound {
        val json = Gson().toJson(this)
        return Gson().fromJson(json, this::class.java)
    }
}
