/*
 * Reads a prefix-regex JSON object into CustomPrefixes.Regex, filling in defaults for missing
 * group numbers, and leaves writing to Gson's ordinary adapter. The factory hands Gson a
 * CustomPrefixRegexAdapter that wraps the next adapter in line for the requested type. The adapter
 * uses that delegate only when serializing.
 */
package com.melletra.mobile.android_api.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.melletra.mobile.android_api.model.common.CustomPrefixes

import java.io.IOException

class CustomPrefixRegexAdapterFactory : TypeAdapterFactory {
    class CustomPrefixRegexAdapter<T>(
        private val delegateAdapter: TypeAdapter<T?>,
    ) : TypeAdapter<CustomPrefixes.Regex>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: CustomPrefixes.Regex) {
            // The Regex is cast to the delegate's type and written exactly as the delegate would
            // write it.
            delegateAdapter.write(out, value as T?)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): CustomPrefixes.Regex? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // Absent keys keep these defaults and unknown keys are skipped:
            // {"pattern":"a(b)","id_group":2} gives pattern "a(b)", idGroup 2, customKeyGroup -1.
            var idGroup = 1
            var customKeyGroup = -1
            var pattern = ""
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "pattern" -> pattern = reader.nextString()
                    "id_group" -> idGroup = reader.nextInt()
                    "custom_key_group" -> customKeyGroup = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // An empty or missing pattern yields a plain Regex() and drops any group numbers read,
            // so {"id_group":3} gives Regex() untouched.
            return if (pattern.isEmpty()) {
                CustomPrefixes.Regex()
            } else {
                CustomPrefixes.Regex().apply {
                    this.pattern = pattern
                    this.idGroup = idGroup
                    this.customKeyGroup = customKeyGroup
                }
            }
        }
    }

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the delegate cannot call back into it and
        // recurse.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        return CustomPrefixRegexAdapter(delegateAdapter) as TypeAdapter<T>
    }
}
