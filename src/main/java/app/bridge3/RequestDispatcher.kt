/*
 * Turns three kinds of JSON bodies into location calls: start and end bodies yield their
 * request_id string, and result bodies parse into a MapLocation. Each method parses on the calling
 * thread, logs failures through the shared AppManager.client with this appId, and posts only
 * successful results to the Handler.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.model2.MapLocation
import app.model2.parseMapLocation
import app.jsapi.LocationJsInterface
import logging.Logger2
import org.json.JSONObject

class RequestDispatcher(
    private val appId: String,
    private val handler: Handler,
    private val events: LocationJsInterface
) {
    fun handleRequestEnd(body: String) {
        runCatching {
            // getString throws when request_id is missing, so such a body is logged and nothing is
            // posted.
            JSONObject(body).getString("request_id")
        }.onFailure { e -> Logger2.log(e, AppManager.client, appId) }
            .onSuccess { requestId ->
                handler.post {
                    deliverText(requestId)
                }
            }
    }

    fun handleRequestStart(body: String) {
        runCatching {
            // onSuccess is chained before onFailure here, which changes nothing because only one
            // of them runs for a given result.
            JSONObject(body).getString("request_id")
        }.onSuccess { requestId ->
            handler.post {
                deliverRequestId(requestId)
            }
        }.onFailure { e -> Logger2.log(e, AppManager.client, appId) }
    }

    fun handleRequestResult(body: String) {
        runCatching {
            JSONObject(body).parseMapLocation()
        }.onFailure { e -> Logger2.log(e, AppManager.client, appId) }
            .onSuccess { result ->
                handler.post {
                    deliverResult(result)
                }
            }
    }

    private fun deliverText(requestId: String) {
        events.watchLocation(requestId)
    }

    private fun deliverRequestId(requestId: String) {
        events.startLocation(requestId)
    }

    private fun deliverResult(result: MapLocation) {
        events.sendLocationState(result)
    }
}
