/*
 * Parses a bridge message in which only type is required; a missing request_id or error_type
 * becomes null.
 */
package app.model2

import app.util.JsonMapper
import org.json.JSONObject

fun JSONObject.parseBridgeMessage(): BridgeMessage {
    val requestId = runCatching { getInt("request_id") }.getOrNull()
    val type = runCatching { getString("type") }.getOrThrow()
    // Any failure here, including a missing payload, yields an empty map.
    val payload = runCatching {
        val json = getJSONObject("payload")
        JsonMapper.toMap(json)
    }.getOrNull() ?: mapOf()
    val errorType = runCatching { getString("error_type") }.getOrNull()
    return BridgeMessage(requestId, type, errorType, payload)
}
