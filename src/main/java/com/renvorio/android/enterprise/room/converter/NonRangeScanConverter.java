/*
 * Room type converter that keeps one NonRangeSession in a JSON text column, even though its
 * methods are named as if they handled lists.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.NonRangeSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NonRangeScanConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static NonRangeSession stringToList(String data) {
        // A null column gives a new default NonRangeSession rather than null.
        if (data == null) {
            return new NonRangeSession();
        }

        // Gson maps the JSON object onto NonRangeSession fields by name. JSON properties that have
        // no matching field are skipped.
        Type listType = new TypeToken<NonRangeSession>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(NonRangeSession someObjects) {
        return gson.toJson(someObjects);
    }
}
