/*
 * A TextWatcher that validates each edit of an InputField against an Operation's regex pattern
 * through RegexManager and writes the outcome into the field. afterTextChanged shows the match
 * message as the layout error. It then takes one of three paths: a non-empty usable value from the
 * match, no pattern at all, or a pattern that gave no usable value. SKU-type fields send the text
 * to the adapter listener together with the holder's position.
 */
package com.renvorio.android.enterprise.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.regex.Operation
import com.renvorio.android.enterprise.util.rci.RegexManager

class TaskInputFieldsAdapterRegexTextWatcher(  private val regexManager: RegexManager,  private val op: Operation  , private val adapter:TaskInputFieldsAdapter, private val holder:TaskInputFieldsAdapter.TextViewHolder, private val item:InputField, private val value:String?) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        //try mathcing the value with given regex pattern
        val result = regexManager.tryMatching(op.pattern, s.toString(),
            LocalStringUtils.getStrFromMap(adapter.translationString, adapter.defaultTranslationStrings, op.message))
        // This runs on every edit, so the error shown is always the message from the latest match.
        holder.binding.textInputLayout.error = result.message
        //asiging the validated value to the field
        if (result.usableValue.length > 0) {
            //save the changed value to user interface field and then save
            //it into scandata bean
            if (!adapter.isSkuType(item.value)) {
                // A SKU-type value is left in place, and only other fields take the raw text.
                item.value = s.toString()
            }
            item.usableValue = result.usableValue
            // This checks the value captured when the watcher was created, not item.value, which
            // the branches may overwrite.
            if (adapter.isSkuType(value)) {
                Log.d("CHECK SKUx", "2")
                adapter.listener?.onProductTyped(holder.adapterPosition,
                    item, result.usableValue)
            }
        } else {
            //populating the raw value if the item does not have any validators
            if (op.pattern.isNullOrEmpty()) {
                // With no pattern, the raw text serves as both the display value and the usable
                // value.
                item.usableValue = s.toString()
                item.value = s.toString()
                Log.d("CHECK SKUx", "3")
                if (adapter.isSkuType(value)) {
                    Log.d("CHECK SKUx", "4")
                    adapter.listener?.onProductTyped(holder.adapterPosition,
                        item, s.toString())
                }
            }
            else {
                Log.d("CHECK SKUx", "5" + item.usableValue + ":" + result.usableValue + ":" + item.value)
                if (adapter.isSkuType(value)) {
                    item.usableValue = s.toString()
                    // On a failed match, a SKU field still forwards the raw text, and its value is
                    // set to the literal @product.sku.
                    item.value = "@product.sku"
                    adapter.listener?.onProductTyped(holder.adapterPosition,
                        item, s.toString())
                } else {
                    // For other fields, a failed match clears usableValue but keeps the typed text
                    // as value.
                    item.usableValue = null
                    item.value = s.toString()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }


}
