/*
 * Room type converter that stores a list of Strings as a JSON array, for example ["a","b"],
 * through a shared Gson instance.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StringConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<String> stringToList(String data) {
        // A null column gives an immutable empty list, so callers that need to add items must copy
        // it first.
        if (data == null) {
            return Collections.emptyList();
        }

        // The TypeToken keeps the List<String> element type at runtime for Gson.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<String> someObjects) {
        return gson.toJson(someObjects);
    }
}
