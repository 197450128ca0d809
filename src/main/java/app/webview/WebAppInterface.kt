/*
 * Exposes native hooks to page JavaScript: each @JavascriptInterface method forwards its arguments
 * to a constructor callback, so the host decides what login, logout, downloads, payment links,
 * sharing and review prompts do. Only the first three callbacks are required, and the rest have
 * defaults.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.logging.AppLogger

class WebAppInterface(
    private val onLoginSuccessCallback: (String) -> Unit,
    private val onDownloadTicketCallback: (String) -> Unit,
    private val onOpenBoxo: (String, String, String) -> Unit,
    private val onShowStoreRateReview: () -> Unit = {},
    private val onOpenPaymentLink: (String) -> Unit = {},
    private val onOpenOsShare: (String, String) -> Unit = { _, _ -> },
    private val onLogoutNative: () -> Unit = {},
    private val onWebOpened: () -> Unit = {},
    private val onSendBranchCustomEvent: (String) -> Unit = {},
    private val onGetDeviceInfo: () -> String = { "" },
) {

    // WebView calls these methods on a background thread rather than the main thread, so callbacks
    // that touch the UI must switch threads themselves.
    @JavascriptInterface
    fun getDeviceInfo(): String = onGetDeviceInfo()

    @JavascriptInterface
    fun onDownloadTicket(ticketBase64: String) {
        onDownloadTicketCallback(ticketBase64)
    }

    @JavascriptInterface
    fun onLoginSuccess(token: String) {
        onLoginSuccessCallback(token)
        // Logs only the event name, never the token.
        AppLogger.log("onLoginSuccess")
    }

    @JavascriptInterface
    fun onLogout() {
        onLogoutNative()
    }

    @JavascriptInterface
    fun onOpenApp() {
        onWebOpened()
    }

    @JavascriptInterface
    fun onPaymentLinkCreated(link: String) {
        onOpenPaymentLink(link)
    }

    @JavascriptInterface
    fun openBoxoApp(orderId: String?, orderToken: String?, callbackUrl: String?) {
        // Null arguments from JavaScript become empty strings before reaching the callback.
        onOpenBoxo(orderId ?: "", orderToken ?: "", callbackUrl ?: "")
    }

    @JavascriptInterface
    fun openNativeShare(fileType: String, data: String) {
        // Arguments reach the callback in reversed order: data first, then fileType.
        onOpenOsShare(data, fileType)
    }

    @JavascriptInterface
    fun sendBranchCustomEvent(eventName: String) {
        onSendBranchCustomEvent(eventName)
    }

    @JavascriptInterface
    fun showStoreRateReview() {
        onShowStoreRateReview()
    }
}
