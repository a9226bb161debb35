/*
 * Makes Gson lowercase every key when reading JSON objects into Map fields, while writing still
 * goes through Gson's regular map adapter. create claims only parameterized Map types and pairs
 * the map delegate with an adapter for the value type. LowercaseAdapter then reads entries one by
 * one through that value adapter.
 */
package com.melletra.mobile.android_api.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Locale

/**
 * Type adapter that lowercases keys in a Map's Json.
 */
class LowercaseMapTypeAdapterFactory : TypeAdapterFactory {
    class LowercaseAdapter<E, T>(
        private val delegateAdapter: TypeAdapter<T?>,
        private val elementAdapter: TypeAdapter<E?>
    ) : TypeAdapter<Map<String, E?>?>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Map<String, E?>?) {
            // A null or empty map is written as JSON null, so {} does not round-trip; non-empty
            // maps are written with keys as stored, not lowercased.
            if (value == null || value.isEmpty()) {
                out.nullValue()
                return
            }

            delegateAdapter.write(out, value as T?)
        }

        @Throws(IOException::class)
        override fun read(input: JsonReader): Map<String, E?>? {
            if (input.peek() == JsonToken.NULL) {
                input.nextNull()
                return null
            }

            // A HashMap, so the order of keys in the JSON is not kept.
            val map: MutableMap<String, E?> = HashMap()
            input.beginObject()
            while (input.hasNext()) {
                // Locale.ROOT keeps the result independent of the device locale; keys differing
                // only in case collide and the later wins, so {"Foo":1,"FOO":2} reads as
                // {"foo":2}.
                val key: String = input.nextName().toString().lowercase(Locale.ROOT)
                val value: E? = elementAdapter.read(input)
                map[key] = value
            }
            input.endObject()
            return map
        }
    }

    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val type: Type = typeToken.type
        // Returning null lets Gson try other factories; the raw type must be exactly Map, so raw
        // Maps and fields typed as HashMap or another map class are not handled here.
        if (typeToken.rawType != Map::class.java || type !is ParameterizedType) {
            return null
        }

        // Index 1 is the value type, so Map<String, Int> gets the adapter for Int.
        val paramType: Type = type.actualTypeArguments[1]
        val valueType = TypeToken.get(paramType)
        val valueAdapter = gson.getAdapter(valueType)
        val mapAdapter = gson.getDelegateAdapter(this, typeToken)

        return LowercaseAdapter(mapAdapter, valueAdapter as TypeAdapter<Any?>) as TypeAdapter<T>
    }
}
