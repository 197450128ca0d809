// Stand-in for the passport scanner SDK's scan view (io.anyline:anylinesdk, served by no reachable registry;
// the in-tree copy under io/anyline and at/bravalia needs the SDK's native core and stays out of the build).
// There is no camera here and no licence key is ever set up, so start() refuses as the SDK does without one.
package io.anyline.view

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

    fun setScanConfig(jsonFile: String) {
        scanViewPluginConfig = ScanViewPluginConfig(jsonFile)
    }

    fun setScanViewPlugin(plugin: ScanViewPlugin) {
        scanViewPlugin = plugin
    }

    fun start() {
        if (scanViewPlugin == null) throw RuntimeException("Plugin was not initialized")
        throw LicenseException("License not initialized")
    }

    fun stop() {
        if (scanViewPlugin == null) throw RuntimeException("Plugin was not initialized")
    }

    fun releaseCameraInBackground() = Unit
}

class LicenseException(reason: String) : RuntimeException(reason)
