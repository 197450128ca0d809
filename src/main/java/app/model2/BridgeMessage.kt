/*
 * Serializes a bridge message to a JSON string; request_id and error_type are written only when
 * non-null, while type and payload are always written.
 */
package app.model2

import org.json.JSONObject

class BridgeMessage(
    private val requestId: Int?,
    private val type: String,
    private val errorType: String?,
    private val payload: Map<String, Any>,
) {
    fun toJsonString(): String = JSONObject().apply {
        if (requestId != null) put("request_id", requestId)
        if (errorType != null) put("error_type", errorType)
        put("type", type)
        put("payload", JSONObject(payload))
    }.toString()
}
