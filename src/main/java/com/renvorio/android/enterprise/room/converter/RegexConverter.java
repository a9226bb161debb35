/*
 * Room type converter that stores one Regex object as JSON text. Unlike the other converters, it
 * creates a new Gson on every call and has no null branch of its own.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.Regex;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RegexConverter {
    @TypeConverter
    public static Regex fromString(String value) {
        Type listType = new TypeToken<Regex>() {
        }.getType();
        // A null column goes straight to Gson, which returns null for null input.
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromRegex(Regex list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
