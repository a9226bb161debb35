/*
 * Room type converter that stores one RangeSession as JSON text. Reads are tolerant: a missing
 * column and unparseable text both turn into a default session.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.RangeSession;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RangeScanConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static RangeSession stringToList(String data) {
        if (data == null) {
            // A null column gives a new default RangeSession.
            return new RangeSession();
        }

        Type listType = new TypeToken<RangeSession>() {
        }.getType();

        // Malformed text, or JSON whose shape does not fit RangeSession (for example an array
        // where an object is expected), yields a fresh default session instead of failing the
        // query.
        try {
            return gson.fromJson(data, listType);
        } catch (IllegalStateException e) {
            return new RangeSession();
        } catch (JsonSyntaxException e) {
            return new RangeSession();
        }

    }

    @TypeConverter
    public static String ListToString(RangeSession someObjects) {
        return gson.toJson(someObjects);
    }
}
