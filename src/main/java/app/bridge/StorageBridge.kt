/*
 * Serves the web page's key-value storage requests from preferences scoped to the view model's app
 * id. Each request is answered by evaluating a JavaScript call built for the same request id.
 * Writes, removals and clears all send back the same acknowledgement, while reads send back values
 * or a list of keys.
 */
package app.bridge

import app.bridge2.WebAppEventBuilder
import app.listeners.StorageEventListener
import app.miniapp.MiniappViewModel
import app.storage.AppPreferences
import com.garmevia.ui.main.GarmeviaActivity

internal class StorageBridge(
    private val activity: GarmeviaActivity,
    private val jsFunctions: WebAppEventBuilder,
    private val viewModel: MiniappViewModel,
    private val evaluateJavascript: (javaScript: String) -> Unit,
) : StorageEventListener {
    /**
     * Built on first use, so the view model's app id is read at the first storage request rather
     * than when the bridge is constructed.
     */
    private val storage: AppPreferences by lazy {
        AppPreferences(activity, viewModel.appId)
    }

    override fun getItems(requestId: String, keys: Array<String>) {
        val items = storage.getValues(keys)
        evaluateJavascript(jsFunctions.storageGet(requestId, items))
    }

    override fun clear(requestId: String) {
        storage.clear()
        evaluateJavascript(jsFunctions.storageSet(requestId))
    }

    override fun removeItem(requestId: String, key: String) {
        storage.remove(key)
        evaluateJavascript(jsFunctions.storageSet(requestId))
    }

    override fun setItem(requestId: String, key: String, value: Any) {
        storage.putValue(key, value)
        evaluateJavascript(jsFunctions.storageSet(requestId))
    }

    override fun getRange(requestId: String, start: Int, end: Int) {
        val keys = storage.listKeys(start, end)
        evaluateJavascript(jsFunctions.storageGetKeys(requestId, keys))
    }
}
