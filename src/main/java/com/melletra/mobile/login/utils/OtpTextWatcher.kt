/*
 * Reformats an OTP field as the user types into two groups of three separated by a space, such as
 * 123456 shown as 123 456. beforeTextChanged records the previous text and whether a deletion sits
 * just after a space; afterTextChanged rebuilds the text, rewrites the field and puts the cursor
 * back.
 */
package com.melletra.mobile.login.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OtpTextWatcher(private val field: EditText) : TextWatcher {
    /**
     * Text as it stood before the latest edit, spaces included; it is refreshed again when setText
     * below fires the watcher.
     */
    private var before: String? = null

    private var deleteDivider = false

    override fun afterTextChanged(s: Editable?) {
        val output = s.toString().replace(" ", "")
        val stringBuilder = StringBuilder()
        // Stops the re-entrant call triggered by setText below, and also ignores edits that only
        // add or remove spaces.
        if (output == before?.replace(" ", "")) {
            return
        }
        // Deleting the character just after the space, e.g. 123 4 down to 123, drops the trailing
        // space by cutting the old text at its last space.
        if (deleteDivider && output.length <= 3) {
            field.setText(before?.substringBeforeLast(" "))
            field.setSelection(field.text.length)
            return
        }
        var lastPointer = 0
        var hasMore = false
        // Two passes of three characters; a short pass throws and the remainder is appended as is,
        // so 12345 gives 123 45, 12 gives 12 and 1234567 gives 123 456.
        for (i in 0..1) {
            try {
                val part = output.substring(lastPointer, lastPointer + 3)
                stringBuilder.append(part)
            } catch (e: StringIndexOutOfBoundsException) {
                hasMore = true
                break
            }
            if (i != 1) {
                stringBuilder.append(" ")
            }
            lastPointer += 3
        }
        if (hasMore) {
            val part = output.substring(lastPointer, output.length)
            stringBuilder.append(part)
        }
        val cursorPos = field.selectionStart
        // read before setText, which calls beforeTextChanged and overwrites it
        val beforeLength = before?.length ?: 0
        field.setText(stringBuilder.toString())
        // A cursor at or one past the old end follows the text to its new end; otherwise it stays
        // at the same index.
        if (cursorPos == beforeLength || cursorPos == beforeLength + 1) {
            field.setSelection(field.text.length)
        } else {
            field.setSelection(cursorPos)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before = s.toString()
        if (s.isNullOrEmpty()) {
            return
        }
        if (s.length > start) {
            // Only a pure deletion (after is 0) right behind a space sets the flag; any other edit
            // at a nonzero start clears it.
            deleteDivider = start >= 1 && after == 0 && s[start - 1].toString() == " "
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
