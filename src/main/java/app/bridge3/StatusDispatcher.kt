/*
 * Parses a JSON body into a PaymentRequest and, on success, posts it to the Handler so the payment
 * interface receives it on that Handler's thread; parse errors are logged with config.client and
 * appId and then dropped.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.model2.PaymentRequest
import app.model2.parseStatus
import app.jsapi.PaymentInterface
import logging.Logger2
import org.json.JSONObject

class StatusDispatcher(
    private val appId: String,
    private val handler: Handler,
    private val events: PaymentInterface,
    private val config: AppManager,
) {
    fun handleStatus(body: String) {
        runCatching {
            JSONObject(body).parseStatus()
        }
            .onFailure { e -> Logger2.log(e, config.client, appId) }
            .onSuccess { request ->
                handler.post {
                    deliverStatus(request)
                }
            }
    }

    private fun deliverStatus(request: PaymentRequest) {
        events.handlePayment(request)
    }
}
