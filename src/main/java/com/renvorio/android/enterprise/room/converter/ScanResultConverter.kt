/*
 * Room type converter that writes a ScanResult as Gson JSON and parses it back by class.
 */
package com.renvorio.android.enterprise.room.converter

import androidx.room.TypeConverter
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.google.gson.Gson

class ScanResultConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToScanResult(data: String?): ScanResult {
        // A null column gives a default ScanResult rather than null.
        if (data == null) {
            return ScanResult()
        }

        return gson.fromJson(data, ScanResult::class.java)

    }

    @TypeConverter
    fun scanResultToString(scanResult: ScanResult): String {
        return gson.toJson(scanResult)
    }

}
