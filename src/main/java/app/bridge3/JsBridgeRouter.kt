/*
 * Exposes one method per page-callable bridge function and forwards each raw body string,
 * unparsed, to one of the injected objects. WebView runs @JavascriptInterface methods on its own
 * background thread, so the shown targets parse there and then post to their Handler. This table
 * alone decides which target method serves which page name, and most targets serve several names.
 */
package app.bridge3

import android.webkit.JavascriptInterface

/**
 * Every constructor argument is used by at least one method below, and each page-callable name
 * maps to exactly one target call.
 */
internal class JsBridgeRouter(
    private val uiJsI: UiJsInterface,
    private val miniappJsI: SessionDispatcher,
    private val authJsI: AuthJsInterface,
    private val transactionJsI: PayloadBridge,
    private val customEventsJsI: MessageDispatcher,
    private val clipboardJsI: ClipboardJsInterface,
    private val vibrationJsI: VibrationJsInterface,
    private val storageJsI: StorageBridge,
    private val locationJsI: RequestDispatcher,
    private val sensorJsI: RequestBridge,
    private val systemJsI: FileBridge,
    private val paymentEventsJsI: StatusDispatcher,
) {
    /**
     * The four mini-app names share miniappJsI; for instance GetInitData reaches handleRequestEnd
     * and GetMiniappSettings reaches handleRequestStart, so follow the call rather than the name.
     */
    @JavascriptInterface
    fun GarmeViaWebAppCloseMiniApp(body: String) = miniappJsI.handleFlush(body)

    @JavascriptInterface
    fun GarmeViaWebAppGetInitData(body: String) = miniappJsI.handleRequestEnd(body)

    @JavascriptInterface
    fun GarmeViaWebAppGetMiniappSettings(body: String) = miniappJsI.handleRequestStart(body)

    @JavascriptInterface
    fun GarmeViaWebAppOpenMiniApp(body: String) = miniappJsI.handleAppEvent(body)

    /**
     * AuthJsInterface catches parse errors and logs them, so a bad login or logout body does not
     * throw back into the page.
     */
    @JavascriptInterface
    fun GarmeViaWebAppLogin(body: String) = authJsI.login(body)

    @JavascriptInterface
    fun GarmeViaWebAppLogout(body: String) = authJsI.logout(body)

    @JavascriptInterface
    fun GarmeViaWebAppPay(body: String) = paymentEventsJsI.handleStatus(body)

    @JavascriptInterface
    fun GarmeViaWebAppTrack(body: String) = transactionJsI.postPayload(body)

    @JavascriptInterface
    fun GarmeViaWebAppCustomEvent(body: String) = customEventsJsI.handleBody(body)

    @JavascriptInterface
    fun GarmeViaWebAppGetClipboard(body: String) = clipboardJsI.getClipboard(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetClipboard(body: String) = clipboardJsI.setClipboard(body)

    @JavascriptInterface
    fun GarmeViaWebAppVibrate(body: String) = vibrationJsI.vibrate(body)

    /**
     * All five storage names share storageJsI; Clear maps to cancelTask and GetKeys to readRange.
     */
    @JavascriptInterface
    fun GarmeViaWebAppStorageClear(body: String) = storageJsI.cancelTask(body)

    @JavascriptInterface
    fun GarmeViaWebAppStorageGet(body: String) = storageJsI.loadKeys(body)

    @JavascriptInterface
    fun GarmeViaWebAppStorageGetKeys(body: String) = storageJsI.readRange(body)

    @JavascriptInterface
    fun GarmeViaWebAppStorageRemove(body: String) = storageJsI.removeEntry(body)

    @JavascriptInterface
    fun GarmeViaWebAppStorageSet(body: String) = storageJsI.putValue(body)

    /**
     * systemJsI serves Share, DownloadFile and GetSystemInfo, the last one through stopDownload.
     */
    @JavascriptInterface
    fun GarmeViaWebAppShare(body: String) = systemJsI.shareContent(body)

    @JavascriptInterface
    fun GarmeViaWebAppShowAlert(body: String) = uiJsI.showAlert(body)

    @JavascriptInterface
    fun GarmeViaWebAppShowImages(body: String) = uiJsI.showImages(body)

    @JavascriptInterface
    fun GarmeViaWebAppGetGeodata(body: String) = locationJsI.handleRequestStart(body)

    @JavascriptInterface
    fun GarmeViaWebAppChooseLocation(body: String) = locationJsI.handleRequestEnd(body)

    @JavascriptInterface
    fun GarmeViaWebAppOpenLocation(body: String) = locationJsI.handleRequestResult(body)

    /**
     * The body is forwarded, but UiJsInterface.openQRCodeReader never reads it.
     */
    @JavascriptInterface
    fun GarmeViaWebAppOpenQRCodeReader(body: String) = uiJsI.openQRCodeReader(body)

    @JavascriptInterface
    fun GarmeViaWebAppDownloadFile(body: String) = systemJsI.downloadFile(body)

    @JavascriptInterface
    fun GarmeViaWebAppGetSystemInfo(body: String) = systemJsI.stopDownload(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetActionButton(body: String) = uiJsI.setActionButton(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetNavigationBar(body: String) = uiJsI.setNavigationBar(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetBackgroundColor(body: String) = uiJsI.setBackgroundColor(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetTabBar(body: String) = uiJsI.setTabBar(body)

    @JavascriptInterface
    fun GarmeViaWebAppSetStatusBarColor(body: String) = uiJsI.setStatusBarColor(body)

    @JavascriptInterface
    fun GarmeViaWebAppShowActionSheet(body: String) = uiJsI.showActionSheet(body)

    @JavascriptInterface
    fun GarmeViaWebAppLoadingIndicator(body: String) = uiJsI.setLoadingIndicator(body)

    /**
     * All six sensor names share sensorJsI: the Start names reach cancelRequest,
     * setRequestInterval and setRequestDelay, and the Stop names reach resumeRequest, pauseRequest
     * and stopRequest.
     */
    @JavascriptInterface
    fun GarmeViaWebAppStartCompass(body: String) = sensorJsI.cancelRequest(body)

    @JavascriptInterface
    fun GarmeViaWebAppStartAccelerometer(body: String) = sensorJsI.setRequestInterval(body)

    @JavascriptInterface
    fun GarmeViaWebAppStartGyroscope(body: String) = sensorJsI.setRequestDelay(body)

    @JavascriptInterface
    fun GarmeViaWebAppStopCompass(body: String) = sensorJsI.resumeRequest(body)

    @JavascriptInterface
    fun GarmeViaWebAppStopAccelerometer(body: String) = sensorJsI.pauseRequest(body)

    @JavascriptInterface
    fun GarmeViaWebAppStopGyroscope(body: String) = sensorJsI.stopRequest(body)
}
