/*
 * Holds UI text either as a ready string or as a resource id with format arguments, and turns it
 * into a string only when asString is given a Context.
 */
package com.melletra.mobile.login.utils

import android.content.Context

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    class StringResource(val resId: Int, vararg val args: Any) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId, *args)
        }
    }
}
