package com.renvorio.android.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.parcelableCreator
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * A simple Rci object containing values which represent a Rci upload. It implements
 * [Parcelable] for android communication purpose
 *
 * ****
 *
 * - [synced] determines if the tuple is outside the system (server side - only if the field is "true")
 * or not (inside the system - different from "true" values
 *
 * @property id the id of the object
 * @property appUser the app user which wanted / realized this rci
 * @property constraints the constraints - [ConcurrentHashMap] - key = rule, value = list of values related to the rule
 * @property campaignName the campaign name of the rci stored in this object
 * @property taskName the task name of the rci stored in this object
 * @property scmData the scm reference data
 * @property taskId the id related with respect to rcis table
 * @property campaign the id related with respect to campaign table
 * @property codesChanged the num of changed scanned rci codes
 * @property synced if the rci tuple is outside the system (if true, to be found on server side db)
 * @property startDate the start date of the rci related operation
 * @property finishDate the finish date of the rci related operation
 * @property state the result of the operation performed
 * @property reference if an error occurs, some data related with is stored here
 * @property error if an error occurs its error is stored here
 */
@Entity(tableName = "rci_upload")
data class RciUploadModel (

    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "rciId") var id:Int = 0,
    @ColumnInfo(name = "email") var appUser:String? = null,
    var constraints: ConcurrentHashMap<String,List<String>> = ConcurrentHashMap(),
    var campaignName:String? = null,
    var taskName:String? = null,
    var scmData: ConcurrentHashMap<String,String> = ConcurrentHashMap(),
    var taskId:String? = null,
    var campaign:Int = 0,
    var codesChanged:Int = 0,
    @ColumnInfo(name = "synchronized") var synced:Boolean = false,
    @ColumnInfo(name = "sendTime") var startDate:Date = Date(System.currentTimeMillis()),
    var finishDate:Date = Date(System.currentTimeMillis()),
    var state:String = "",
    var reference:String = "",
    var error: GenericError? = null

    ):Parcelable{



    /**
     * Compares every constructor property. hashCode uses the same set, so a property added to one
     * must be added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RciUploadModel) return false

        if (id != other.id) return false
        if (appUser != other.appUser) return false
        if (constraints != other.constraints) return false
        if (campaignName != other.campaignName) return false
        if (taskName != other.taskName) return false
        if (scmData != other.scmData) return false
        if (taskId != other.taskId) return false
        if (campaign != other.campaign) return false
        if (codesChanged != other.codesChanged) return false
        if (synced != other.synced) return false
        if (startDate != other.startDate) return false
        if (finishDate != other.finishDate) return false
        if (state != other.state) return false
        if (reference != other.reference) return false
        if (error != other.error) return false

        return true
    }

    /**
     * Uses the 31-multiplier fold, and null properties contribute 0. All properties are var, so a
     * model mutated while used as a hash key will no longer be found.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (appUser?.hashCode() ?: 0)
        result = 31 * result + constraints.hashCode()
        result = 31 * result + (campaignName?.hashCode() ?: 0)
        result = 31 * result + (taskName?.hashCode() ?: 0)
        result = 31 * result + scmData.hashCode()
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + campaign.hashCode()
        result = 31 * result + codesChanged.hashCode()
        // Same 1/0 encoding as the parcel uses.
        result = 31 * result + (if (synced) 1 else 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + finishDate.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RciUploadModel(id=$id, appUser=$appUser, constraints=$constraints, campaignName=$campaignName, taskName=$taskName, scmData=$scmData, taskId=$taskId, campaign=$campaign, codesChanged=$codesChanged, synced=$synced, startDate=$startDate, finishDate=$finishDate, state=$state, reference=$reference, error=$error)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel layout. createFromParcel reads in exactly this sequence, so
     * any field added, removed or moved must be mirrored there, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(id)
        parcel.writeString(appUser)

        // The count is written first so the reader knows how many key/list pairs follow. An empty
        // map writes only 0.
        parcel.writeInt(constraints.size)
        constraints.forEach{
            entry: Map.Entry<String, List<String>> ->

            parcel.writeString(entry.key)
            // Paired with createStringArrayList on the read side.
            parcel.writeStringList(entry.value)

        }

        parcel.writeString(campaignName)
        parcel.writeString(taskName)

        // Same count-then-pairs layout as constraints, with one string value per key.
        parcel.writeInt(scmData.size)
        scmData.forEach {
            entry:Map.Entry<String,String> ->

            parcel.writeString(entry.key)
            parcel.writeString(entry.value)

        }

        parcel.writeString(taskId)
        parcel.writeInt(campaign)
        parcel.writeInt(codesChanged)

        // Boolean stored as 1/0. The reader treats any non-zero int as true.
        parcel.writeInt(if (synced) 1 else 0)

        // Dates go through Java serialization. The reader casts the result straight back to Date.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(finishDate)
        parcel.writeString(state)
        parcel.writeString(reference)

        // Presence flag: 0 means null and nothing follows. 1 means the GenericError's own data
        // follows.
        if (error == null){

            parcel.writeInt(0)
        } else{

            parcel.writeInt(1)
            error!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RciUploadModel> {

        override fun createFromParcel(parcel: Parcel): RciUploadModel {

            val id = parcel.readInt()
            val appUser = parcel.readString()
            // A negative count makes the ConcurrentHashMap constructor below throw
            // IllegalArgumentException.
            val constraintLength = parcel.readInt()
            val constraint = ConcurrentHashMap<String,List<String>>(constraintLength)

            for (i in 0 until constraintLength){

                // ConcurrentHashMap rejects null keys and values. A null string in the parcel
                // fails earlier, at the !! here.
                constraint.put(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }
            val campaignName = parcel.readString()
            val taskName = parcel.readString()
            val scmDataLength = parcel.readInt()
            val scmData = ConcurrentHashMap<String,String>(scmDataLength)

            for (i in 0 until scmDataLength){

                scmData.put(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }
            val taskId = parcel.readString()
            // Read into campaignId but passed positionally as the campaign property.
            val campaignId = parcel.readInt()
            val codesChanged = parcel.readInt()
            val synced = parcel.readInt() != 0
            val startDate = parcel.readSerializable() as Date
            val finishDate = parcel.readSerializable() as Date
            // Both were written from non-null Strings, so !! holds for parcels produced by
            // writeToParcel.
            val state = parcel.readString()!!
            val reference = parcel.readString()!!

            val error = if (parcel.readInt() == 0){
                null
            } else {

                // Consumes exactly the bytes error.writeToParcel wrote, so the flag must stay
                // immediately before them.
                parcelableCreator<GenericError>().createFromParcel(parcel)
            }


            return RciUploadModel(
                id,
                appUser,
                constraint,
                campaignName,
                taskName,
                scmData,
                taskId,
                campaignId,
                codesChanged,
                synced,
                startDate,
                finishDate,
                state,
                reference,
                error
            )

        }

        override fun newArray(size: Int): Array<RciUploadModel?> = arrayOfNulls(size)
    }

}
