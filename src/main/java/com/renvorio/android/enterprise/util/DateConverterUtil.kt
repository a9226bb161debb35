package com.renvorio.android.enterprise.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the app shows them and as the API sends them (ISO 8601, UTC). */
object DateConverterUtil {
    private const val SHOWN = "yyyy-MM-dd HH:mm"
    private val API_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX")

    /** A date as the app shows it, in the phone's time zone. */
    @JvmStatic
    fun convertDate(date: Date?): String = if (date == null) "" else SimpleDateFormat(SHOWN, Locale.getDefault()).format(date)

    /** A date that the API sent; now when it sent none or one that can't be read. */
    @JvmStatic
    fun convertDate(date: String?): Date {
        for (pattern in API_FORMATS) {
            try {
                return SimpleDateFormat(pattern, Locale.ENGLISH).parse(date?.replace(Regex("(\\.\\d{3})\\d+"), "\$1") ?: break)!!
            } catch (e: ParseException) {
                // the next pattern
            }
        }
        return Date()
    }

    /** The date so many calendar days after (or, negative, before) the given one. */
    @JvmStatic
    fun getDateByCalDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    /** Now, as a UTC calendar reads it. */
    @JvmStatic
    fun getCurrentTimeInUTC(): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
}
