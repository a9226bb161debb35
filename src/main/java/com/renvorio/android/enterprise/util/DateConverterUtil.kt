package com.renvorio.android.enterprise.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Dates of the app's local records (History). */
object DateConverterUtil {

    /** Now, on the UTC clock. */
    fun getCurrentTimeInUTC(): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time

    /** The date moved by the number of calendar days (negative: back). */
    fun getDateByCalDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }
}
