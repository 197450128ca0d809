// Stand-in for the passport scanner SDK's scan view (io.anyline:anylinesdk, served by no reachable registry;
// the in-tree copy under io/anyline/view needs the SDK's camera and plug-in classes and stays out of the build).
// There is no camera here and no licence key is ever set up, so start() refuses as the SDK's own view does
// without one: it tells the user in a popup, once per view, and does not start.
package io.anyline.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.anyline.plugin.ScanViewPlugin

class ScanViewPluginConfig(val configFile: String)

class ScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val flashView: View = View(context).also { addView(it) }
    var scanViewPluginConfig: ScanViewPluginConfig? = null
        private set
    private var scanViewPlugin: ScanViewPlugin? = null
    private var popupShown = false

    fun setScanConfig(jsonFile: String) {
        scanViewPluginConfig = ScanViewPluginConfig(jsonFile)
    }

    fun setScanViewPlugin(plugin: ScanViewPlugin) {
        scanViewPlugin = plugin
    }

    fun start() {
        if (scanViewPlugin == null) throw RuntimeException("Plugin was not initialized")
        if (popupShown) return
        popupShown = true
        AlertDialog.Builder(context).setMessage(LICENSE_NOT_INITIALIZED).setPositiveButton(android.R.string.ok, null).show()
    }

    fun stop() {
        if (scanViewPlugin == null) throw RuntimeException("Plugin was not initialized")
    }

    /**
     * Does nothing here, while the SDK's view releases its camera on a background thread.
     */
    fun releaseCameraInBackground() = Unit
}

const val LICENSE_NOT_INITIALIZED = "The passport scanner has no licence on this device, so it can't start."
