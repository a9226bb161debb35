/*
 * Room type converter that stores ResultColorType as an int column and logs each conversion
 * through the app Logger.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.mvp.view.ResultColorType;
import com.renvorio.android.enterprise.util.Logger;

public class ResultColorTypeConverter {

    @TypeConverter
    public static ResultColorType intToType(int index) {
        Logger.d("start to convert to type "+ index);
        // The stored int is used as a position in declaration order. Any value outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException.
        return ResultColorType.values()[index];
    }

    @TypeConverter
    public static int typeToInt(ResultColorType object) {
        Logger.d("start to convert to int "+ (object == null ? null : object.getIndex()));
        // A null type is stored as the index of ColorTypeNull, because the column is a primitive
        // int and cannot hold SQL NULL.
        if (object == null) {
            return ResultColorType.ColorTypeNull.getIndex();
        }
        return object.getIndex();
    }
}
