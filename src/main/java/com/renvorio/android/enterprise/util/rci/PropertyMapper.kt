package com.renvorio.android.enterprise.util.rci

import com.google.gson.Gson
import com.google.gson.JsonObject

/** Reads a value out of an object by a dot separated path of its JSON names (a task's "@product.…" values). */
class PropertyMapper {

    /** The value at [path] in [source] as text, "" when the path leads nowhere. */
    fun processSimplification(path: String, source: Any?): String {
        if (source == null) return ""
        var node = Gson().toJsonTree(source)
        for (name in path.split(".")) {
            node = if (node is JsonObject && node.has(name)) node.get(name) else return ""
        }
        return if (node.isJsonPrimitive) node.asString else if (node.isJsonNull) "" else node.toString()
    }
}
