/*
 * Room type converter between GenericError and its Gson JSON text.
 */
package com.renvorio.android.enterprise.room.converter

import androidx.room.TypeConverter
import com.renvorio.android.enterprise.model.GenericError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GenericErrorConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToGe(data: String?): GenericError? {
        // Both null and empty text yield a new default GenericError, so readers get an object even
        // when nothing was stored.
        if (data == null || data.isEmpty()) {
            return GenericError()
        }

        val listType = object : TypeToken<GenericError>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun geToString(someObjects: GenericError?): String {
        return gson.toJson(someObjects)
    }

}
