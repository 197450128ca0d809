/*
 * Turns JSON request bodies into calls on a FileEventListener. Each method parses its fields on
 * the calling thread and then posts the listener call through the handler, so the listener runs on
 * that handler's thread. A parse error goes to Logger2.log with appId, and nothing is posted.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.listeners.FileEventListener
import logging.Logger2
import org.json.JSONObject

internal class FileBridge(
    private val appId: String,
    private val handler: Handler,
    private val events: FileEventListener,
) {
    fun downloadFile(body: String) {
        runCatching {
            val json = JSONObject(body)
            // Both keys are required, and a missing one throws JSONException before anything is
            // posted.
            json.getString("url") to json.getString("file_name")
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (url, fileName) -> handler.post { events.downloadFile(url, fileName) } }
    }

    fun stopDownload(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.getDeviceInfo(requestId) } }
    }

    fun shareContent(body: String) {
        runCatching {
            val json = JSONObject(body)
            // optString makes all three fields optional and gives an empty string for a missing
            // key, so a body of {} still posts a share call.
            Triple(
                json.optString("text").orEmpty(),
                json.optString("url").orEmpty(),
                json.optString("file_name").orEmpty()
            )
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (text, url, fileName) -> handler.post { events.shareFile(text, url, fileName) } }
    }
}
