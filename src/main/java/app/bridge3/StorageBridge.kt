/*
 * Decodes JSON bodies for storage operations and forwards them to StorageEventListener on the
 * handler's thread. Each method reads all of its required fields before posting, so the listener
 * gets either a complete set of arguments or no call at all. Failures are logged with appId.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.listeners.StorageEventListener
import logging.Logger2
import org.json.JSONObject

internal class StorageBridge(
    private val appId: String,
    private val handler: Handler,
    private val events: StorageEventListener,
) {
    fun cancelTask(body: String) {
        runCatching { JSONObject(body).getString("request_id") }
            .onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { requestId -> handler.post { events.clear(requestId) } }
    }

    fun loadKeys(body: String) {
        runCatching {
            val json = JSONObject(body)
            val requestId = json.getString("request_id")
            val keysJson = json.getJSONArray("keys")
            // Copies the JSON array into a String array of the same length, so an empty keys array
            // posts an empty array.
            requestId to Array(keysJson.length()) { i -> keysJson.getString(i) }
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, keys) -> handler.post { events.getItems(requestId, keys) } }
    }

    fun readRange(body: String) {
        runCatching {
            val json = JSONObject(body)
            // offset is optional and falls back to 0 when it is missing or not numeric, while
            // count stays required. For example, {"request_id":"r","count":5} posts count 5 and
            // offset 0.
            Triple(
                json.getString("request_id"),
                json.getInt("count"),
                json.runCatching { getInt("offset") }.getOrDefault(0)
            )
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, count, offset) -> handler.post { events.getRange(requestId, count, offset) } }
    }

    fun removeEntry(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.getString("request_id") to json.getString("key")
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, key) -> handler.post { events.removeItem(requestId, key) } }
    }

    fun putValue(body: String) {
        runCatching {
            val json = JSONObject(body)
            // get returns the raw JSON value, so value may be a string, number, boolean, nested
            // object, array or JSONObject.NULL. Only a missing key fails.
            Triple(
                json.getString("request_id"),
                json.getString("key"),
                json.get("value")
            )
        }.onFailure { Logger2.log(it, AppManager.instance.client, appId) }
            .onSuccess { (requestId, key, value) -> handler.post { events.setItem(requestId, key, value) } }
    }
}
