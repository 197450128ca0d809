/*
 * Converts JSON into maps and lists, or flattens it into string parameters.
 */
package app.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns page JSON into plain Kotlin maps and lists; JSON null values are dropped.
 */
object JsonMapper {

    /**
     * Works recursively; for example {"a":1,"b":null,"c":{"d":2}} becomes a=1 and c={d=2}.
     */
    fun toMap(json: JSONObject): Map<String, Any> = buildMap {
        for (key in json.keys()) {
            toValue(json.get(key))?.let { put(key, it) }
        }
    }

    /**
     * Only one level deep; the same input gives a="1", b=null and c="{\"d\":2}", so nulls stay
     * here as keys.
     */
    fun toExtraParams(json: JSONObject): Map<String, String?> = buildMap {
        for (key in json.keys()) {
            put(key, if (json.isNull(key)) null else json.get(key).toString())
        }
    }

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).mapNotNull { toValue(value.get(it)) }
        // Matches the JSON null marker by equality, and toMap then skips the key.
        JSONObject.NULL -> null
        else -> value
    }
}
