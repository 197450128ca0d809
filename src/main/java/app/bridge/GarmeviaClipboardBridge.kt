/*
 * Reads and writes plain text on the system clipboard for the web page, answering each request
 * through evaluateJavascript. The clipboard service is looked up once, on first use.
 */
package app.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.bridge2.WebAppEventBuilder
import app.handler.GarmeviaClipboardHandler
import com.garmevia.ui.main.GarmeviaActivity

class GarmeviaClipboardBridge(
    private val activity: GarmeviaActivity,
    private val jsFunctions: WebAppEventBuilder,
    private val evaluateJavascript: (script: String) -> Unit
) : GarmeviaClipboardHandler {

    private val clipboardManager = lazy {
        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun readClipboard(requestId: String) {
        // Yields an empty string when there is no clip, or when its first item has no text.
        val text = clipboardManager.value.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
        evaluateJavascript(jsFunctions.getClipboard(requestId, text))
    }

    override fun writeClipboard(requestId: String, data: String) {
        val clip: ClipData = ClipData.newPlainText("GarmeviaSDK", data)
        clipboardManager.value.setPrimaryClip(clip)
        // The reply is sent only after the new clip has been set.
        evaluateJavascript(jsFunctions.setClipboard(requestId))
    }
}
