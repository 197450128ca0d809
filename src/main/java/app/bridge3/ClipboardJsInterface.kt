/*
 * Parses clipboard read and write requests from the page and posts them to a
 * GarmeviaClipboardHandler through the Handler, with the same flow as the other bridge classes:
 * log on failure, post on success. The client used in error logs comes from AppManager.instance,
 * not from a constructor argument.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.handler.GarmeviaClipboardHandler
import logging.Logger2
import org.json.JSONObject

class ClipboardJsInterface(
    private val appId: String,
    private val handler: Handler,
    private val events: GarmeviaClipboardHandler,
) {
    private fun notifyGetClipboard(requestId: String) = events.readClipboard(requestId)

    private fun notifySetClipboard(requestId: String, data: String) = events.writeClipboard(requestId, data)

    fun getClipboard(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.getString("request_id")
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyGetClipboard(it) }
        }
    }

    /**
     * Both request_id and data must be present strings; if either is missing, the call is logged
     * and nothing is posted.
     */
    fun setClipboard(body: String) {
        runCatching {
            val json = JSONObject(body)
            val requestId = json.getString("request_id")
            val data = json.getString("data")
            requestId to data
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess { (requestId, data) ->
            handler.post { notifySetClipboard(requestId, data) }
        }
    }
}
