/*
 * Describes one labelled value shown through a widget, with optional title and message colors, a
 * ResultColorType and ScanResultRules. It is built by Gson from JSON or by the label/value
 * constructor, and is passed between Android components as a Parcel. writeToParcel writes three
 * plain strings first. For each nullable field after them, it writes a 0/1 presence flag and then
 * the value only when present. createFromParcel must read in exactly that order.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.renvorio.android.enterprise.mvp.view.ResultColorType
import com.google.gson.annotations.SerializedName

data class Field(

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("widget")
    var widget: String? = null,

    @SerializedName("colorTitle")
    var colorTitle: Int? = null,

    @SerializedName("resultColorType")
    var resultColorType: ResultColorType? = ResultColorType.ColorTypeNull,

    @SerializedName("colorMsg")
    var colorMsg: Int? = null,

    @SerializedName("rules")
    var rules: ScanResultRules? = null

) : Parcelable {

    /**
     * Leaves widget, colors and rules at their defaults, so resultColorType starts as
     * ColorTypeNull rather than null.
     */
    constructor(label: String, value: String) : this() {
        this.label = label
        this.value = value
    }

    companion object CREATOR : Parcelable.Creator<Field> {

        override fun createFromParcel(parcel: Parcel): Field {
            return Field(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ResultColorType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ScanResultRules.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.label)
        parcel.writeString(this.value)
        parcel.writeString(this.widget)
        if (this.colorTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.colorTitle!!)
        }
        if (this.resultColorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels as its constant name. On reading, valueOf throws if the name
            // matches no ResultColorType constant.
            parcel.writeString(this.resultColorType!!.name)
        }
        if (this.colorMsg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.colorMsg!!)
        }
        if (this.rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The rules object writes its own fields inline after the flag.
            // ScanResultRules.CREATOR must therefore read back exactly what it wrote, or every
            // field after it shifts.
            this.rules!!.writeToParcel(parcel, flags)
        }
    }
}
