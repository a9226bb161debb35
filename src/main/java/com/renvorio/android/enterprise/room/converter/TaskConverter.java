/*
 * Room type converter that stores one Task as JSON text, creating a new Gson on every call.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.main.tasksv2.models.Task;
import com.google.gson.Gson;

public class TaskConverter {
    @TypeConverter
    public static Task fromString(String str) {
        // Null maps to null in both directions, so a missing task stays missing and is not
        // replaced by a default object.
        if (str == null) {
            return null;
        }
        // Task.class is enough here because the top-level type is not generic.
        return new Gson().fromJson(str, Task.class);
    }

    @TypeConverter
    public static String toString(Task mTask) {
        if (mTask == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(mTask);
    }
}
