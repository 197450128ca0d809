/*
 * Parses a JSON body into a BridgeMessage, logs parse failures with config.client and appId, and
 * posts each parsed message to the Handler for the custom event handler.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.model2.BridgeMessage
import app.model2.parseBridgeMessage
import app.handler.GarmeviaCustomEventHandler
import logging.Logger2
import org.json.JSONObject

class MessageDispatcher(
    private val appId: String,
    private val handler: Handler,
    private val events: GarmeviaCustomEventHandler,
    private val config: AppManager,
) {
    fun handleBody(body: String) {
        // Parsing runs on the calling thread and only delivery is posted, so a malformed body
        // never reaches the event handler.
        runCatching { JSONObject(body).parseBridgeMessage() }
            .onFailure { e -> Logger2.log(e, config.client, appId) }
            .onSuccess { message ->
                handler.post {
                    deliverEvent(message)
                }
            }
    }

    private fun deliverEvent(message: BridgeMessage) {
        events.handleCustomEvent(message)
    }
}
