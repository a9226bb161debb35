/*
 * Holds a task's upload settings, a data key and the next screen, both nullable and both named by
 * their JSON keys. The writer and the creator handle the two strings in the same order.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadObj(
    @SerializedName("data_key") var dataKey: String? = null,
    @SerializedName("next") var nextScreen: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Task writes its own presence flag before calling this, so only the two strings are written
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataKey)
        parcel.writeString(nextScreen)
    }

    companion object CREATOR: Parcelable.Creator<UploadObj> {

        /**
         * Reads dataKey and then nextScreen, in the writer's order; null strings come back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): UploadObj {
            return UploadObj(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadObj?> {
            return arrayOfNulls(size)
        }
    }
}
