/*
 * Reports whether a string parses as a JSON object; empty strings and top-level arrays such as
 * "[1]" give false.
 */
package json

import org.json.JSONObject

abstract class JsonUtils {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) {
                return false
            }
            return try {
                JSONObject(jsonString)
                true
            } catch (_: Exception) {
                false
            }
        }
    }
}
