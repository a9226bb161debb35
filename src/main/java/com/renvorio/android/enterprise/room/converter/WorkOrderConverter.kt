/*
 * Room type converter that stores a WorkOrder as Gson JSON text and reads it back.
 */
package com.renvorio.android.enterprise.room.converter

import androidx.room.TypeConverter
import com.renvorio.android.enterprise.room.WorkOrder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WorkOrderConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToWo(data: String?): WorkOrder {
        // For a null column this returns a new default WorkOrder.
        if (data == null) {
            return WorkOrder()
        }

        val listType = object : TypeToken<WorkOrder>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun woToString(someObjects: WorkOrder): String {
        return gson.toJson(someObjects)
    }

}
