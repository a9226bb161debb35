/*
 * Room type converter that stores one LanguagesModel as JSON text, with fromString reading the
 * column and fromLanguageModel writing it.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LanguagesModelConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static LanguagesModel fromString(String data) {
        // A null column gives a new default LanguagesModel rather than null, so callers can use
        // the result without a null check.
        if (data == null) {
            return new LanguagesModel();
        }

        Type listType = new TypeToken<LanguagesModel>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String fromLanguageModel(LanguagesModel obj) {
        return gson.toJson(obj);
    }
}
