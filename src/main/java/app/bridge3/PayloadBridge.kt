/*
 * Parses request_id and payload from a JSON body and posts them to PayloadEventListener.dispatch
 * on the handler's thread. Malformed input is only logged.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.listeners.PayloadEventListener
import logging.Logger2
import org.json.JSONObject

/** Bridge dispatcher for payload operations. */
internal class PayloadBridge(
    private val appId: String,
    private val handler: Handler,
    private val events: PayloadEventListener,
) {
    fun postPayload(body: String) {
        runCatching {
            val json = JSONObject(body)
            // A missing request_id or payload throws here, which sends control to the logging
            // branch.
            json.getString("request_id") to json.getString("payload")
        }.onFailure {
            Logger2.log(it, AppManager.instance.client, appId)
        }.onSuccess { (requestId, payload) ->
            handler.post { events.dispatch(requestId, payload) }
        }
    }
}
