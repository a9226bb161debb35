/*
 * Holds one option record whose fields are all nullable, and carries it through an Android Parcel.
 * The Parcel constructor must read values in exactly the order writeToParcel writes them. The
 * nullable Int and Boolean fields are each preceded by a 0/1 presence flag.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable

data class Option(
    var id: String? = null,
    var value: String? = null,
    var name: String? = null,
    var position: Int? = null,
    var isArchived: Boolean? = null,
    var productDisplayKey: String? = null,
    var sku: String? = null

    ) : Parcelable {
    /**
     * For position and isArchived, the first readInt is the flag; the second read happens only
     * when the flag is nonzero, and for isArchived any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(value)
            writeString(name)
            // For example, position 3 writes 1 then 3, while null writes only 0, so the reader
            // skips the value read.
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(position!!)
            }
            if (isArchived == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isArchived!!) 1 else 0)
            }
            writeString(productDisplayKey)
            writeString(sku)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
