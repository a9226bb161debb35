/*
 * Room type converter that stores an Access as a JSON string through Gson and reads it back.
 */
package com.renvorio.android.enterprise.room.converter

import androidx.room.TypeConverter
import com.renvorio.android.enterprise.main.tasksv2.models.Access
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AccessConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToAccess(data: String?): Access {
        // A null column yields a fresh default Access instead of null.
        if (data == null) {
            return Access()
        }

        val listType = object : TypeToken<Access>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun accessToString(someObjects: Access): String {
        return gson.toJson(someObjects)
    }

}
