/*
 * Room type converter that stores ScmMode as its ordinal. The Gson field plays no part in either
 * conversion.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.ScmMode;
import com.google.gson.Gson;

public class ScmModeConverter {

    private static Gson gson = new Gson();

    @TypeConverter
    public static ScmMode intToMode(int data) {
        // A stored number outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException,
        // and adding constants anywhere but the end shifts meanings.
        return ScmMode.values()[data];
    }

    @TypeConverter
    public static int modeToInt(ScmMode object) {
        return object.ordinal();
    }
}
