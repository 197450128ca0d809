/*
 * Forwards WebView page events to the four callbacks the owner passes in: a toolbar hide at each
 * page start, a loaded signal at each finish, a failure signal for main-frame errors, and an
 * intent for non-web links.
 */
package web

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web client of the home WebView. Pages stay in the WebView; links with another scheme (tel:,
 * mailto:, intent apps) go out as ACTION_VIEW intents.
 */
class AppWebViewClient(
    private val onLoadingFailed: () -> Unit,
    private val onSourceLoaded: () -> Unit,
    private val onHideToolbar: () -> Unit,
    private val onLoadUrl: (Intent) -> Unit
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onHideToolbar()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onSourceLoaded()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed images or scripts leave the page usable; only the page itself counts.
        if (request?.isForMainFrame == true) onLoadingFailed()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Without a URL, the WebView handles the load itself.
        val uri = request?.url ?: return false
        // Web links return false, so the WebView loads them in place.
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            onLoadUrl(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns true even when the intent callback threw, so the WebView never tries to load the
        // other scheme itself.
        return true
    }
}
