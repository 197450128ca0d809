/*
 * Maps four JSON bridge calls onto AppLaunchInterface actions, each delivered by posting to the
 * Handler: flush closes the interface, request start and end forward request_id, and app events
 * forward the body's app_id with the whole parsed object. Parse errors are logged with
 * config.client and this dispatcher's appId, and nothing is posted for them.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.jsapi.AppLaunchInterface
import logging.Logger2
import org.json.JSONObject

class SessionDispatcher(
    private val appId: String,
    private val handler: Handler,
    private val events: AppLaunchInterface,
    private val config: AppManager,
) {
    /**
     * The body is ignored and nothing is parsed, so every call posts a close and there is no
     * failure path.
     */
    fun handleFlush(@Suppress("UNUSED_PARAMETER") body: String) {
        handler.post {
            deliverFlush()
        }
    }

    fun handleRequestEnd(body: String) {
        runCatching {
            JSONObject(body).getString("request_id")
        }
            .onFailure { e -> Logger2.log(e, config.client, appId) }
            .onSuccess { requestId ->
                handler.post {
                    deliverRequestEnd(requestId)
                }
            }
    }

    fun handleRequestStart(body: String) {
        runCatching {
            JSONObject(body).getString("request_id")
        }
            .onFailure { e -> Logger2.log(e, config.client, appId) }
            .onSuccess { requestId ->
                handler.post {
                    deliverRequestStart(requestId)
                }
            }
    }

    fun handleAppEvent(body: String) {
        runCatching {
            val jsonObject = JSONObject(body)
            // payloadAppId comes from the body and can differ from the appId field, which is used
            // here only for logging.
            val payloadAppId = jsonObject.getString("app_id")
            payloadAppId to jsonObject
        }
            .onFailure { e -> Logger2.log(e, config.client, appId) }
            .onSuccess { (payloadAppId, eventPayload) ->
                handler.post {
                    deliverAppEvent(payloadAppId, eventPayload)
                }
            }
    }

    private fun deliverFlush() {
        events.close()
    }

    private fun deliverRequestEnd(requestId: String) {
        events.sendStorageValue(requestId)
    }

    private fun deliverRequestStart(requestId: String) {
        events.sendUserInfo(requestId)
    }

    private fun deliverAppEvent(payloadAppId: String, eventPayload: JSONObject) {
        events.launchApp(payloadAppId, eventPayload)
    }
}
