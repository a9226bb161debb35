/*
 * Room type converter that stores a String-to-String ConcurrentHashMap as a JSON object, where
 * each map entry becomes one JSON property.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class HashMapConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static ConcurrentHashMap<String, String> stringToList(String data) {
        // A null column yields a new, empty and mutable map, unlike the list converters, which
        // return an immutable empty list.
        if (data == null) {
            return new ConcurrentHashMap<String, String>();
        }

        // Naming ConcurrentHashMap in the TypeToken makes Gson build that concrete map type, so
        // the declared return type holds.
        Type listType = new TypeToken<ConcurrentHashMap<String, String>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(ConcurrentHashMap<String, String> someObjects) {
        return gson.toJson(someObjects);
    }
}
