package com.renvorio.android.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.renvorio.android.enterprise.regex.Operation
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * A class which represents a regex structure and its related matched value.
 *
 * **Note**: this class is serializable.
 *
 * @property regex the Operation object representing a regex structure
 * @property scan the scanned matched value related to the regex structure
 */
data class Regex(

        var regex: Operation? = null,
        var scan: ScanNode = ScanNode()

):Parcelable, Serializable{

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is Regex) return false

        if (regex != other.regex) return false
        if (scan != other.scan) return false

        return true
    }

    /**
     * Uses the same properties as equals. A null regex contributes 0.
     */
    override fun hashCode(): Int {
        var result = regex?.hashCode() ?: 0
        result = 31 * result + scan.hashCode()
        return result
    }

    override fun toString(): String {
        return "Regex(regex=$regex, scan=$scan)"
    }


    override fun describeContents() = 0

    /**
     * Writes a presence flag for regex, then the Operation data only if the flag is 1, then scan.
     * Scan is always written because it cannot be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (regex == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            regex!!.writeToParcel(parcel, flags)
        }

        scan.writeToParcel(parcel, flags)

    }

    companion object CREATOR : Parcelable.Creator<Regex> {
        override fun createFromParcel(parcel: Parcel): Regex {

            // A flag of 0 means regex was null and no Operation data follows.
            val operation = if (parcel.readInt() == 0){
                null
            } else{
                parcelableCreator<Operation>().createFromParcel(parcel)
            }
            // Scan is read after the optional Operation, matching the write order.
            return Regex(
                operation,
                parcelableCreator<ScanNode>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Regex?> {
            return arrayOfNulls(size)
        }

    }


}
