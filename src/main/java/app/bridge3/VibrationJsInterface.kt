/*
 * Parses a haptic feedback request from the page with parseFeedbackRequest and posts it to
 * VibrationEvents.performHaptic on the Handler's thread; a body that fails to parse is logged and
 * produces no haptic.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.model2.FeedbackRequest
import app.model2.parseFeedbackRequest
import app.events.VibrationEvents
import logging.Logger2
import org.json.JSONObject

class VibrationJsInterface(
    private val appId: String,
    private val handler: Handler,
    private val events: VibrationEvents,
) {
    private fun notifyVibrate(request: FeedbackRequest) = events.performHaptic(request)

    fun vibrate(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.parseFeedbackRequest()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyVibrate(it) }
        }
    }
}
