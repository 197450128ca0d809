/*
 * Reads isLight and visible, using null when a key is absent.
 */
package app.model2

import org.json.JSONObject

fun JSONObject.parseToggleFlags(): BooleanPair {
    return BooleanPair(
        if (has("isLight")) optBoolean("isLight") else null,
        if (has("visible")) optBoolean("visible") else null,
    )
}
