/*
 * Holds one task as parsed by Gson from JSON (the @SerializedName keys) and lets it travel between
 * Android components as a Parcelable. The parcel holds five strings, then one block each for the
 * upload object and the three lists. Each block starts with a 1/0 presence flag; list blocks then
 * add the size and the elements. createFromParcel must read in exactly the writer's order, or
 * later values are read from the wrong place. deepCopy instead goes through JSON and does not
 * touch the parcel code.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Task(
    var campaignId: String,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("campaign_name") var campaignName: String = "",
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("upload") var uploadObject: UploadObj? = null,
    @SerializedName("scm_fields") var scmFields: List<InputField>? = null,
    @SerializedName("scan_screen")  var scanScreens: List<ScanScreen>? = null,
    @SerializedName("result_screen") var resultScreens: List<ResultScreen>? = null
) : Parcelable {

    // Copies the task by a JSON round trip through Gson
    fun deepCopy(): Task {
        val gson = Gson()
        // The whole tree, nested lists included, is written out and parsed back, so the copy
        // shares no mutable objects with the original.
        val jsonString = gson.toJson(this)
        return gson.fromJson(jsonString, this::class.java)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(campaignId)
            writeString(key)
            writeString(name)
            writeString(campaignName)
            writeString(comment)

            // A null upload object writes only 0; otherwise 1 comes first, then the object's own
            // fields, which carry no flag of their own.
            uploadObject?.let {
                parcel.writeInt(1)
                it.writeToParcel(this, flags)
            } ?: parcel.writeInt(0)


            // For a list of two fields this writes 1, 2 and then both elements; an empty list
            // writes 1, 0 and comes back as an empty list, not null.
            scmFields?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { it.writeToParcel(this, flags)}
            } ?: parcel.writeInt(0)

            scanScreens?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                scanScreens!!.forEach { it.writeToParcel(this, flags) }
            } ?: parcel.writeInt(0)

            resultScreens?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                resultScreens!!.forEach { it.writeToParcel(this, flags) }
            } ?: parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Task> {

        /**
         * The non-null assertions hold because the writer always writes non-null strings for
         * campaignId, name and campaignName.
         */
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(
                parcel.readString()!!, //campaignId
                parcel.readString(),
                parcel.readString()!!, //name must not be null
                parcel.readString()!!, //campaignName must not be null
                parcel.readString(),

                if (parcel.readInt() != 0) { // UploadObj
                    UploadObj.createFromParcel(parcel)
                } else null,

                if (parcel.readInt() != 0) { // List<InputField>?
                    // The size follows the presence flag directly, and exactly that many elements
                    // are then read.
                    val size = parcel.readInt()
                    val contents = ArrayList<InputField>(size)
                    repeat(size) { contents.add(InputField.createFromParcel(parcel)) }
                    contents
                } else null,

                if (parcel.readInt() !=0) { // List<ScanScreen>?
                    val size = parcel.readInt()
                    val contents = ArrayList<ScanScreen>(size)
                    repeat(size) { contents.add(ScanScreen.CREATOR.createFromParcel(parcel)) }
                    contents
                } else null,

                if (parcel.readInt() != 0) { // List<ResultScreen>?
                    val size = parcel.readInt()
                    val contents = ArrayList<ResultScreen>(size)
                    repeat(size) { contents.add(ResultScreen.createFromParcel(parcel)) }
                    contents
                } else null
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

}
