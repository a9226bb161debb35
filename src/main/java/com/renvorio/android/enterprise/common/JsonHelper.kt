/*
 * Flattens input into string maps for SCM data. One path parses a JSON object string with Gson.
 * The other walks input fields, matches each value against its regex through RegexManager, and
 * merges any named groups with the field's own key and value. Neither method keeps state between
 * calls.
 */
package com.renvorio.android.enterprise.common

import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.rci.RegexManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object JsonHelper {
    const val TAG = "JsonHelper"

    @JvmStatic
    fun getSCMFields(scmJson: String): Map<String?, String?> {
        // Doubling every backslash keeps each one literal after parsing, so a\q comes back as a\q
        // rather than being read as an escape sequence.
        val scm_json = scmJson.replace("\\", "\\\\")
        var fields: MutableMap<String?, String?> = mutableMapOf<String?, String?>()
        val gson = GsonBuilder().create()
        try {
            val type = object : TypeToken<MutableMap<String?, String?>?>() {
            }.type
            fields = gson.fromJson<MutableMap<String?, String?>>(scm_json,
                type)
            for (entry in fields.entries) {
                fields[entry.key] = entry.value
            }
            Logger.d(fields)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fields
    }

    fun getSCMFieldsFromInputFields(inputFields: List<InputField>): MutableMap<String, String> {
        Logger.d("$TAG: getSCMFieldsFromInputFields")
        Logger.json(inputFields)
        val resultMap: MutableMap<String, String> = HashMap<String, String>()
        for (item in inputFields) {
            // match group
            val regex = item.regex
            val usableValue = item.usableValue
            var groupValue = ""
            if (regex != null && usableValue != null) {
                val regexManager = RegexManager()
                val matchResult = regexManager.tryMatching(regex.pattern,
                    usableValue.trim { it <= ' ' },
                    regex.message)
                groupValue = matchResult.usableValue
                Logger.d("start to add scan result groups into " + "scm_data")
                Logger.json(matchResult)
                // named groups are skipped only when the regex explicitly declares no groups
                if (item.regex?.groups?.size != 0) {
                    val namedGroups = matchResult.namedGroups
                    if (namedGroups != null && namedGroups.isNotEmpty()) {
                        // Only the first named-group map is merged, and the field key written
                        // below overwrites a group with the same name.
                        resultMap.putAll(namedGroups[0])
                    }
                }
                Logger.json(resultMap)
            }


            // A null key throws here, after that item's named groups were already merged.
            val inputKey: String = item.key!!
            // Without a group value the untrimmed raw value is stored; if that is null too, the
            // key is left out.
            if (groupValue.isNotEmpty()) {
                resultMap.put(inputKey, groupValue)
            } else {
                item.usableValue?.let { resultMap.put(inputKey, it) }
            }
        }

        Logger.d("$TAG: CHECK VALUES AGAIN")
        Logger.json(resultMap)
        return resultMap
    }
}
