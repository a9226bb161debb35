/*
 * Room type converter that stores ScmScanningMode as its ordinal, so reordering or inserting enum
 * constants changes what the stored numbers mean.
 */
package com.renvorio.android.enterprise.room.converter;

import androidx.room.TypeConverter;

import com.renvorio.android.enterprise.model.ScmScanningMode;

public class ScanningModeConverter {

    @TypeConverter
    public static ScmScanningMode intToMode(int data) {
        // Numbers outside the range of constants throw ArrayIndexOutOfBoundsException.
        return ScmScanningMode.values()[data];
    }

    @TypeConverter
    public static int modeToInt(ScmScanningMode object) {
        return object.ordinal();
    }
}
