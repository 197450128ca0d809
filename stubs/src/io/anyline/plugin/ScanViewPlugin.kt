// Stand-in for the passport scanner SDK's plugin and result types (see io/anyline/view/ScanView.kt).
package io.anyline.plugin

import at.nineyards.anyline.models.AnylineImage

open class ScanViewPlugin {
    protected val listeners = mutableListOf<ScanResultListener<*>>()

    fun addScanResultListener(listener: ScanResultListener<*>) {
        listeners += listener
    }
}

class ScanResult<T>(val result: T, val cutoutImage: AnylineImage?, val fullImage: AnylineImage?)

interface ScanResultListener<T> {
    fun onResult(result: T)
}
