/*
 * Holds one result record that Room stores as a table row and that can also be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. Nullable ints, enums and nested
 * parcelables are each written after an int flag, 0 for null and 1 for present. The CREATOR
 * companion rebuilds instances from a Parcel.
 */
package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.mvp.view.ResultColorType
import java.util.Date

/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert. appUser and finishDate are
 * stored under the columns "email" and "displayDate". finishDate defaults to the moment the object
 * is built.
 */
@Entity
data class DBLookupResultBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "email") var appUser: String? = "",
    @ColumnInfo(name = "displayDate") var finishDate: Date = Date(System.currentTimeMillis()),
    var colorInt: Int? = 0,
    var resultColorType: ResultColorType? = ResultColorType.ColorTypeNull,
    var scanResultType: String? = "",
    var scanResultText: String? = "",
    var task: Task? = null,
    var scanResultDetails: String = "",
    var codeInfo: String? = "",
    var NFCLookupInfo: String? = "",
    var authResponse: String? = "",
    var topHeader: ScanResult? = ScanResult()
) : Parcelable {
    /**
     * Each read must match the write order in writeToParcel. For example, colorInt 5 arrives as 1
     * then 5, while a null arrives as a single 0. scanResultDetails is forced non-null with !!, so
     * it must always have been written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Date,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ResultColorType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Task.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ScanResult.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(appUser)
        parcel.writeSerializable(finishDate)
        if (colorInt == null) parcel.writeInt(0) else { parcel.writeInt(1)
            parcel.writeInt(colorInt!!) }
        // The enum travels by its constant name and is rebuilt with valueOf, which throws if the
        // name is unknown.
        if (resultColorType == null) parcel.writeInt(0) else { parcel.writeInt(1)
            parcel.writeString(resultColorType!!.name) }
        parcel.writeString(scanResultType)
        parcel.writeString(scanResultText)
        if (task == null) parcel.writeInt(0) else { parcel.writeInt(1)
            task!!.writeToParcel(parcel, flags) }
        parcel.writeString(scanResultDetails)
        parcel.writeString(codeInfo)
        parcel.writeString(NFCLookupInfo)
        parcel.writeString(authResponse)
        if (topHeader == null) parcel.writeInt(0) else { parcel.writeInt(1)
            topHeader!!.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<DBLookupResultBean> {
        override fun createFromParcel(parcel: Parcel): DBLookupResultBean {
            return DBLookupResultBean(parcel)
        }

        override fun newArray(size: Int): Array<DBLookupResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
