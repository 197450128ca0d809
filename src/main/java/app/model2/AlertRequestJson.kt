/*
 * Builds an AlertRequest from a JSON object in which only request_id is required; every other
 * field falls back to null, an empty list or a default value.
 */
package app.model2

import org.json.JSONObject

fun JSONObject.parseAlertRequest(): AlertRequest {
    val requestId = runCatching { getString("request_id") }.getOrThrow()
    val header = runCatching { getString("header") }.getOrNull()
    val message = runCatching { getString("message") }.getOrNull()
    // A missing buttons array, or any element that is not an object, drops all buttons: for
    // example [{"id":1},5] gives an empty list, not one button.
    val buttons = runCatching {
        getJSONArray("buttons").let { array ->
            (0 until array.length())
                .map { array.getJSONObject(it) }
                .map {
                    AlertRequest.AlertButton(
                        id = runCatching { it.getInt("id") }.getOrDefault(0),
                        text = runCatching { it.getString("text") }.getOrDefault(""),
                        role = runCatching { it.getString("role") }.getOrNull(),
                    )
                }
        }
    }.getOrNull() ?: emptyList()
    return AlertRequest(requestId, header, message, buttons)
}
