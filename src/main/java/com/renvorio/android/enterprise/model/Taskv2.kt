package com.renvorio.android.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renvorio.android.enterprise.main.tasksv2.models.Access
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesModel
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.google.gson.annotations.SerializedName

@Entity
data class Taskv2(
    @PrimaryKey(autoGenerate = true) var _id: Long = 0,

    var appUser: String? = null,

    var campaignId: Long = 0,

    var campaignName: String = "",

    @SerializedName("version")
    var version: Int = 0,

    @SerializedName("enabled")
    var isEnabled: Boolean = false,

    var `$schema`: String? = null,

    @SerializedName("access")
    var access: List<Access>? = null,

    var translations: LanguagesModel? = null,

    var tasks: List<Task>? = null

) : Parcelable {

    /**
     * The sequence of writes here is the parcel format, and createFromParcel expects it unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(_id)
        dest.writeString(appUser)
        dest.writeLong(campaignId)
        dest.writeString(campaignName)
        dest.writeInt(this.version)
        // The Boolean is written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (this.isEnabled) 1 else 0)
        dest.writeString(this.`$schema`)
        // The 0 flag marks null, so a null list and an empty list stay distinct: an empty list
        // writes 1 and then a size of 0.
        if (access == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(access!!.size)
            for (access1 in access!!) {
                access1.writeToParcel(dest, flags)
            }
        }

        // Each LanguagesModel writes its own fields, which LanguagesModel.CREATOR must consume in
        // the same order.
        if (translations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            translations!!.writeToParcel(dest, flags)
        }

        if (tasks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tasks!!.size)
            for (task1 in tasks!!) {
                task1.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Taskv2> = Creator()
    }

    class Creator : Parcelable.Creator<Taskv2> {

        override fun createFromParcel(parcel: Parcel): Taskv2 {
            val _id = parcel.readLong()
            val appUser = parcel.readString()
            val campaignId = parcel.readLong()
            // The !! throws if the string read back is null; writeToParcel always writes
            // campaignName, which is non-null.
            val campaignName = parcel.readString()!!
            val version = parcel.readInt()
            val isEnabled = parcel.readInt() != 0
            val schema = parcel.readString()

            val access: MutableList<Access>?
            if (parcel.readInt() == 0) {
                access = null
            } else {
                // The count sets the list's capacity and the loop length; for example, flag 1 and
                // count 3 read three Access records in a row.
                val tempAccess = parcel.readInt()
                access = ArrayList(tempAccess)
                for (i in 0 until tempAccess) {
                    access.add(Access.CREATOR.createFromParcel(parcel))
                }
            }

            val trans: LanguagesModel? = if (parcel.readInt() == 0) {
                null
            } else {
                LanguagesModel.CREATOR.createFromParcel(parcel)
            }

            var task: MutableList<Task>? = null
            // A zero flag leaves task as null, mirroring the null case in writeToParcel.
            if (parcel.readInt() != 0) {
                val temptask = parcel.readInt()
                task = ArrayList(temptask)
                for (i in 0 until temptask) {
                    task.add(Task.CREATOR.createFromParcel(parcel))
                }
            }

            // The arguments are positional and must follow the order of the constructor's
            // parameters.
            val taskv2 = Taskv2(_id, appUser, campaignId, campaignName, version, isEnabled, schema, access, trans, task)
            return taskv2
        }

        override fun newArray(size: Int): Array<Taskv2?> {
            return arrayOfNulls(size)
        }
    }
}
