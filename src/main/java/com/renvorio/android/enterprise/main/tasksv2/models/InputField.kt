/*
 * Models one input of a task form: a key and label, entered and usable values, error text,
 * visibility, optional scan settings, selectable options, a regex Operation, selected text and
 * widget. Gson maps it from JSON, and it is passed between Android components as a Parcel.
 * writeToParcel and createFromParcel walk the fields in the same order. They use a 0/1 flag before
 * each nullable nested object and a count before the options. Any new field must be written and
 * read at the same position in both.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.renvorio.android.enterprise.regex.Operation
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class InputField(

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("input")
    var input: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("usable_value")
    var usableValue: String? = null,

    var error: String? = null,

    @SerializedName("hidden")
    var hidden: Boolean = false,

    @SerializedName("scan")
    var scan: ScanObj? = null,

    var options: List<Option>? = null,

    @SerializedName("regex")
    var regex: Operation? = null,

    @SerializedName("selectedText")
    var selectedText: String? = null,

    @SerializedName("widget")
    var widget: String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InputField> {
        override fun createFromParcel(parcel: Parcel): InputField {
            return InputField(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ScanObj.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // Options come back as an ArrayList of count entries. A count of zero gives an
                    // empty list, which is different from the null produced by a 0 flag.
                    val count = parcel.readInt()
                    arrayListOf<Option>().apply {
                        for (i in 0 until count) {
                            this.add(Option.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() != 0) parcelableCreator<Operation>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InputField?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Includes only key, label, input, both values and regex. Error, hidden, scan, options,
     * selectedText and widget are left out.
     */
    override fun toString(): String {
        return "key:$key label:$label input:$input value:$value usable_value:$usableValue regex:$regex"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.key)
        parcel.writeString(this.label)
        parcel.writeString(this.input)
        parcel.writeString(this.value)
        parcel.writeString(this.usableValue)
        parcel.writeString(this.error)
        // The hidden flag is stored as 1 or 0 and is read back as true for any nonzero int.
        parcel.writeInt(if (this.hidden) 1 else 0)
        if (this.scan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.scan!!.writeToParcel(parcel, flags)
        }
        if (this.options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.options!!.size)
            for (option in this.options!!) {
                option.writeToParcel(parcel, flags)
            }
        }
        if (this.regex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.regex!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.selectedText)
        parcel.writeString(this.widget)
    }
}
