/*
 * Turns JSON bodies sent by the web page into login and logout requests for a
 * GarmeviaLoginHandler. Each public method parses its body on the calling thread. A parse failure
 * is logged with the app id and nothing is sent on. Only on success is the notify call posted to
 * the given Handler, so the login handler runs on that Handler's thread.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.handler.GarmeviaLoginHandler
import logging.Logger2
import org.json.JSONObject

class AuthJsInterface(
    private val appId: String,
    private val handler: Handler,
    private val events: GarmeviaLoginHandler,
    private val garmevia: AppManager,
) {
    private fun notifyLogin(requestId: String, message: String, requestedData: List<String>) =
        events.handleLoginRequest(requestId, message, requestedData)

    private fun notifyLogout(requestId: String) = events.logout(requestId)

    fun login(body: String) {
        runCatching {
            val json = JSONObject(body)
            val requestId = json.getString("request_id")
            val msg = json.getString("confirmModalText")
            // A requested_data key that is absent or not an array gives an empty list; e.g.
            // {"request_id":"r1","confirmModalText":"Ok?"} posts ("r1", "Ok?", []).
            val array = json.optJSONArray("requested_data")
            val data = array?.let {
                buildList(it.length()) {
                    for (i in 0..<it.length()) add(it.getString(i))
                }
            }.orEmpty()

            Triple(requestId, msg, data)
        }.onFailure {
            Logger2.logError(it, garmevia.client, appId)
        }.onSuccess { (requestId, message, requestedData) ->
            handler.post { notifyLogin(requestId, message, requestedData) }
        }
    }

    fun logout(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.getString("request_id")
        }.onFailure {
            Logger2.logError(it, garmevia.client, appId)
        }.onSuccess {
            handler.post { notifyLogout(it) }
        }
    }
}
