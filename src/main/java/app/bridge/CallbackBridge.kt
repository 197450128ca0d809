/*
 * Checks a payload for the web page: the view model verifies it, and the result goes back as
 * JavaScript tagged with the caller's request id.
 */
package app.bridge

import app.bridge2.WebAppEventBuilder
import app.listeners.PayloadEventListener
import app.miniapp.MiniappViewModel

internal class CallbackBridge(
    private val viewModel: MiniappViewModel,
    private val jsFunctions: WebAppEventBuilder,
    private val evaluateJavascript: (javaScript: String) -> Unit,
) : PayloadEventListener {
    override fun dispatch(
        requestId: String,
        payload: String,
    ) = viewModel.verifyPayload(payload) { isValid ->
        evaluateJavascript(jsFunctions.track(requestId, isValid))
    }
}
