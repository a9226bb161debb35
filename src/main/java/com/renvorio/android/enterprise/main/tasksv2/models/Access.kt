/*
 * Holds one team's access entry, made of a team name, a numeric id and a list of task names,
 * filled from JSON by Gson and flattened into an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order: name, id, then list.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Access(
    @SerializedName("team")
    var teamName: String? = null,

    @SerializedName("team-id")
    var teamId: Int? = 0,

    @SerializedName("tasks")
    var taskNames: List<String>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Access> {
        override fun createFromParcel(parcel: Parcel): Access = Access(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<Access?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.teamName)
        // A 0/1 flag goes before the id so that a null id survives the round trip. The reader
        // takes the value only after a 1.
        if (this.teamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.teamId!!)
        }
        parcel.writeStringList(this.taskNames)
    }
}
