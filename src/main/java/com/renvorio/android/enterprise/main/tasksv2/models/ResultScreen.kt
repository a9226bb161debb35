/*
 * Holds a labelled section and its list of Field entries, mapped from JSON keys by Gson and passed
 * on as a Parcelable. The list is parcelled as a presence flag, then a count, then each Field's
 * own payload in order.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResultScreen(
    @SerializedName("section_label")
    var sectionLabel: String? = null,
    @SerializedName("fields")
    var fields: List<Field>? = null

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Field>().apply {
            repeat(parcel.readInt()) {
                add(Field.createFromParcel(parcel))
            }
        })

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(sectionLabel)
            // Two fields write 1, 2, then both payloads; an empty list writes 1, 0 and reads back
            // as an empty list rather than null.
            if (fields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fields!!.size)
                for (field in fields!!) {
                    field.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultScreen> {
        override fun createFromParcel(parcel: Parcel): ResultScreen {
            return ResultScreen(parcel)
        }

        override fun newArray(size: Int): Array<ResultScreen?> {
            return arrayOfNulls(size)
        }
    }
}
