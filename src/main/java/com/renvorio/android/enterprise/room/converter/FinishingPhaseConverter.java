/*
 * Room type converter that stores one FinishingPhase as JSON text, with stringToObj reading the
 * column and objToString writing it.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.FinishingPhase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FinishingPhaseConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static FinishingPhase stringToObj(String data) {
        // A null column yields a fresh default FinishingPhase rather than null, so readers always
        // get an object, and saving it back stores its JSON.
        if (data == null) {
            return new FinishingPhase();
        }

        Type mType = new TypeToken<FinishingPhase>() {
        }.getType();
        return gson.fromJson(data, mType);
    }

    @TypeConverter
    public static String objToString(FinishingPhase someObjects) {
        return gson.toJson(someObjects);
    }
}
