/*
 * Each call turns one page request into a change on the hosting screen. Colours arrive as strings,
 * and the implementer parses them.
 */
package app.events

import app.model2.AlertRequest
import app.model2.BooleanPair
import app.model2.SheetContent
import com.garmevia.js.params.NavigationBar
import com.garmevia.js.params.TabBar

/**
 * Screen changes a page asks for: dialogs, bars, colours, the loading indicator and the QR reader.
 */
interface UiEvents {
    fun setImages(images: List<String>)

    fun setActionButtons(actionButton: BooleanPair)

    fun setTabBar(tabBar: TabBar)

    fun showAlert(alert: AlertRequest)

    fun setBackgroundColor2(color: String)

    fun setFullscreen(enable: Boolean)

    fun setNavigationBar(navigationBar: NavigationBar)

    fun setNavigationColor(color: String)

    /**
     * Takes no arguments, so the implementer decides between asking for camera access and showing
     * the reader.
     */
    fun requestCameraPermissionOrShow()

    fun showActionSheet(actionSheet: SheetContent)
}
