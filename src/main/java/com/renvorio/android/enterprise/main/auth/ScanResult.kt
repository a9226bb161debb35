/*
 * Carries one scan outcome (nullable text fields, optional title and message colors, a color type
 * and an ok flag) and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes every field in constructor order, and Creator.createFromParcel reads them
 * back in that same order. Nullable Int and enum values are written with a presence flag first, so
 * both methods must stay in lockstep.
 */
package com.renvorio.android.enterprise.main.auth

import android.os.Parcel
import android.os.Parcelable
import com.renvorio.android.enterprise.mvp.view.ResultColorType

data class ScanResult(  var extended_id:String? = null,
                        var activation_status:String?=null,
                        var blacklisted_reason:String?=null,
                        var is_blacklisted:String?=null,
                        var training_status:String?=null,
                        var is_consumed:String?=null,
                        var result:String?=null,
                        var consumer_url:String?=null,
                        var uuid:String?=null,
                        var colorTitle: Int?=null,
                        var colorMsg: Int?=null,
                        var resultColorType: ResultColorType? = ResultColorType.ColorTypeNull,
                        var isResultOk: Boolean = false
):Parcelable{

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ScanResult> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(extended_id)
            writeString(activation_status)
            writeString(blacklisted_reason)
            writeString(is_blacklisted)
            writeString(training_status)
            writeString(is_consumed)
            writeString(result)
            writeString(consumer_url)
            writeString(uuid)
            // A null color writes only the flag 0, and a set color writes 1 and then the value, so
            // colorTitle = 5 writes 1, 5.
            if (colorTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(colorTitle!!)
            }
            if (colorMsg == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(colorMsg!!)
            }
            if (resultColorType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum travels as its name and is rebuilt with ResultColorType.valueOf on
                // read.
                writeString(resultColorType!!.name)
            }
            // Written as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (isResultOk) 1 else 0)
        }
  }

    override fun describeContents(): Int {
  return 0
 }

 /**
  * Any new field must be added at the same position in both writeToParcel and this reader.
  */
 class Creator : Parcelable.Creator<ScanResult> {
  // Nullable values are preceded by a presence flag (0 = null)
  override fun createFromParcel(parcel: Parcel) = ScanResult(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) ResultColorType.valueOf(parcel.readString()!!) else null,
        parcel.readInt() != 0)
  override fun newArray(size: Int): Array<ScanResult?> = arrayOfNulls(size)
 }
}
