/*
 * Room type converters that store a ScmField as a Gson JSON string and rebuild the object from
 * that string.
 */
package com.renvorio.android.enterprise.room;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.ScmField;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Converters {
    @TypeConverter
    public static ScmField fromString(String value) {
        // The TypeToken captures ScmField as the target type for Gson's parsing.
        Type listType = new TypeToken<ScmField>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ScmField list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
