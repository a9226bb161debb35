/*
 * A TextWatcher that copies each finished edit into an InputField and does its work only in
 * afterTextChanged. The field always gets the new text as usableValue. A SKU-type field reports
 * the text to the adapter listener instead of overwriting value.
 */
package com.renvorio.android.enterprise.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import com.renvorio.android.enterprise.main.tasksv2.models.InputField

class TaskInputFieldsAdapterPlainTextWatcher(val item:InputField, val adapter: TaskInputFieldsAdapter, val holder:TaskInputFieldsAdapter.TextViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // item.value is read before any write, so the SKU check sees the value the field held
        // before this edit.
        var srcVar = item.value
        item.usableValue = s.toString()

        Log.d("CHECK SKU", "1")
        if (adapter.isSkuType(srcVar)) {
            Log.d("CHECK SKU", "2")
            adapter.listener?.onProductTyped(holder.adapterPosition, item, s.toString())
        } else {
            Log.d("CHECK SKU", "3")
            item.value = s.toString()
        }
    }
}
