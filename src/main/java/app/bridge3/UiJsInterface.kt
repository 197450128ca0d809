/*
 * Parses UI requests from the page into a string, a flag, a list or a model object, and posts the
 * result to UiEvents through the Handler. Every public method except openQRCodeReader wraps the
 * parse in runCatching. On failure, the error is logged with the AppManager client and the app id,
 * and the event is not sent. Only the posted lambdas touch events, so UiEvents methods run on the
 * Handler's thread, not on the caller's.
 */
package app.bridge3

import android.os.Handler
import app.core.AppManager
import app.model2.AlertRequest
import app.model2.BooleanPair
import app.model2.SheetContent
import app.model2.parseAlertRequest
import app.model2.parseNavigationBar
import app.model2.parseSheetContent
import app.model2.parseToggleFlags
import app.events.UiEvents
import com.garmevia.js.params.NavigationBar
import com.garmevia.js.params.TabBar
import com.garmevia.js.params.fromJson
import logging.Logger2
import org.json.JSONObject

class UiJsInterface(
    private val appId: String,
    private val handler: Handler,
    private val events: UiEvents,
) {
    private fun notifyAlert(request: AlertRequest) = events.showAlert(request)

    private fun notifyImages(images: List<String>) = events.setImages(images)

    /**
     * Several helpers feed differently named UiEvents methods: the loading flag goes to
     * setFullscreen, the background colour to setBackgroundColor2 and the status bar colour to
     * setNavigationColor.
     */
    private fun notifyLoadingIndicator(show: Boolean) = events.setFullscreen(show)

    private fun notifyQRCodeReader() = events.requestCameraPermissionOrShow()

    private fun notifyActionButton(buttons: BooleanPair) = events.setActionButtons(buttons)

    private fun notifyBackgroundColor(color: String) = events.setBackgroundColor2(color)

    private fun notifyNavigationBar(bar: NavigationBar) = events.setNavigationBar(bar)

    private fun notifyStatusBarColor(color: String) = events.setNavigationColor(color)

    private fun notifyTabBar(bar: TabBar) = events.setTabBar(bar)

    private fun notifyActionSheet(sheet: SheetContent) = events.showActionSheet(sheet)

    fun showAlert(body: String) {
        runCatching {
            val json = JSONObject(body)
            // parseAlertRequest and the other parse extensions run inside runCatching, so their
            // exceptions end up in the log and not in the page.
            json.parseAlertRequest()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyAlert(it) }
        }
    }

    fun showImages(body: String) {
        runCatching {
            val json = JSONObject(body)
            // images is required, so a missing key fails the call, while an empty array posts an
            // empty list.
            val array = json.getJSONArray("images")

            buildList {
                for (i in 0..<array.length()) {
                    add(array.getString(i))
                }
            }
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyImages(it) }
        }
    }

    fun setLoadingIndicator(body: String) {
        runCatching {
            val json = JSONObject(body)
            // A missing show key fails the call instead of defaulting to false.
            json.getBoolean("show")
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyLoadingIndicator(it) }
        }
    }

    /**
     * The body is ignored and there is no failure path, so every call posts notifyQRCodeReader.
     */
    fun openQRCodeReader(body: String) {
        handler.post { notifyQRCodeReader() }
    }

    fun setActionButton(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.parseToggleFlags()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyActionButton(it) }
        }
    }

    fun setBackgroundColor(body: String) {
        runCatching {
            val json = JSONObject(body)
            // The colour string is passed on as given, with no format check here.
            json.getString("color")
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyBackgroundColor(it) }
        }
    }

    fun setNavigationBar(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.parseNavigationBar()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyNavigationBar(it) }
        }
    }

    fun setStatusBarColor(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.getString("color")
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyStatusBarColor(it) }
        }
    }

    fun setTabBar(body: String) {
        runCatching {
            val json = JSONObject(body)
            // fromJson must return a TabBar for notifyTabBar to accept it; any exception it throws
            // is caught and logged like the others.
            json.fromJson()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyTabBar(it) }
        }
    }

    fun showActionSheet(body: String) {
        runCatching {
            val json = JSONObject(body)
            json.parseSheetContent()
        }.onFailure {
            Logger2.logError(it, AppManager.instance.client, appId)
        }.onSuccess {
            handler.post { notifyActionSheet(it) }
        }
    }
}
