/*
 * Room type converter that maps Date to and from epoch milliseconds stored as a nullable Long,
 * passing null through unchanged in both directions.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
