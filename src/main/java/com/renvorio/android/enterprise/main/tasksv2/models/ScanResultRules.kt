/*
 * Holds a rule made of a logic string, its variable names and two optional ScanresultRulesLogic
 * branches, filled from JSON by Gson and parcelled field by field. The Parcel constructor reads
 * logic, the variable list, then each branch as a 0/1 flag followed by that branch's payload.
 * writeToParcel uses the same order, so adding or moving a field means changing both together.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScanResultRules(
    @SerializedName("logic")
    var logic: String? = null,
    @SerializedName("variables")
    var variables: MutableList<String>? = null,
    @SerializedName("logic_true")
    var logicTrue: ScanresultRulesLogic? = null,
    @SerializedName("logic_false")
    var logicFalse: ScanresultRulesLogic? = null

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        if(parcel.readInt() == 0) null else ScanresultRulesLogic.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else ScanresultRulesLogic.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(logic)
            writeStringList(variables)
            // A null branch writes only 0, so the reader consumes no payload for it; otherwise a 1
            // precedes the nested write, and logicTrue always comes before logicFalse.
            if (logicTrue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                logicTrue!!.writeToParcel(this, flags)
            }
            if (logicFalse == null) {
                writeInt(0)
            } else {
                writeInt(1)
                logicFalse!!.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanResultRules> {
        override fun createFromParcel(parcel: Parcel): ScanResultRules {
            return ScanResultRules(parcel)
        }

        override fun newArray(size: Int): Array<ScanResultRules?> {
            return arrayOfNulls(size)
        }
    }
}
