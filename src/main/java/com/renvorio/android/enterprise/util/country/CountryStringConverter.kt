package com.renvorio.android.enterprise.util.country

import java.util.Locale

/** Turns a two-letter country code (ISO 3166) into the country's English name. */
object CountryStringConverter {

    /** The English name of the country [code] names; the text as it is when it names no country. */
    @JvmStatic
    fun getLongName(code: String?): String {
        if (code.isNullOrBlank()) return ""
        val name = Locale("", code.trim()).getDisplayCountry(Locale.ENGLISH)
        return if (name.isEmpty() || name.equals(code.trim(), ignoreCase = true)) code else name
    }
}
