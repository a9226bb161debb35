/*
 * Room type converter between ScmOptions and Gson JSON, with reads that fall back to a default
 * ScmOptions.
 */
package com.renvorio.android.enterprise.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melletra.mobile.android_api.model.QA.ScmOptions

class ScmOptionsConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToList(data: String?): ScmOptions {
        var scmOptions = ScmOptions()
        // ListToString passes a null object to Gson, which writes the text "null", so that text is
        // treated like a missing value.
        if (data == null || data == "null") {
            return ScmOptions()
        }
        val listType = object : TypeToken<ScmOptions>() {}.type
        try {
            // Malformed JSON is caught below and replaced by a default object.
            scmOptions = gson.fromJson(data, listType)

        } catch (e: Exception) {
            e.printStackTrace()
            scmOptions = ScmOptions()
        }
        return scmOptions
    }

    @TypeConverter
    fun ListToString(someObjects: ScmOptions?): String? {
        return gson.toJson(someObjects)
    }
}
