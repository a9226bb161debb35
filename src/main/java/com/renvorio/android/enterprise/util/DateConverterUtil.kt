package com.renvorio.android.enterprise.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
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

    /** A server time (ISO 8601, UTC, e.g. a task's started_at) as a date; none yet (or unreadable): now. */
    fun convertDate(serverTime: String?): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            serverTime?.let { format.parse(it) } ?: getCurrentTimeInUTC()
        } catch (e: ParseException) {
            getCurrentTimeInUTC()
        }
    }

    /** A record's date as the History list shows it. */
    @JvmStatic
    fun convertDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
}
