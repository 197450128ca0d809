/*
 * Translates JSON request bodies into RequestEventListener calls. Every method follows one
 * pattern: it parses inside runCatching and logs any failure with appId. On success it posts a
 * single listener call to the handler, so the call runs on that handler's thread rather than the
 * caller's. The methods that take only request_id share the same parse, and the two interval
 * methods also read an integer.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.jsapi.RequestEventListener
import logging.Logger2
import org.json.JSONObject

internal class RequestBridge(
    private val appId: String,
    private val handler: Handler,
    private val events: RequestEventListener,
) {
    fun setRequestInterval(body: String) {
        runCatching {
            val json = JSONObject(body)
            // getInt accepts numbers and numeric strings and truncates fractions, so an interval
            // of 2.9 arrives as 2.
            json.getString("request_id") to json.getInt("interval")
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, interval) -> handler.post { events.startAccelerometer(requestId, interval) } }
    }

    fun cancelRequest(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.startOrientation(requestId) } }
    }

    fun setRequestDelay(body: String) {
        runCatching {
            val json = JSONObject(body)
            // The value under interval is passed on as the delay argument, and without that key
            // the call is logged but not posted.
            json.getString("request_id") to json.getInt("interval")
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, delay) -> handler.post { events.startGyroscope(requestId, delay) } }
    }

    fun pauseRequest(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.stopAccelerometer(requestId) } }
    }

    fun resumeRequest(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.stopOrientation(requestId) } }
    }

    fun stopRequest(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.stopGyroscope(requestId) } }
    }
}
