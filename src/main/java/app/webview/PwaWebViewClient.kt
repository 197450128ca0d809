/*
 * Intercepts WebView navigation: custom-scheme links become in-app callbacks, while other non-web
 * links, PDFs and links flagged for an external browser go to startActivity as ACTION_VIEW
 * intents. Everything else loads in the WebView. It also reports page-load completion and logs
 * load errors.
 */
package app.webview

import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.AppLogger

class PwaWebViewClient(
    private val onLoadingPageFinished: () -> Unit,
    private val handlePwaBack: () -> Unit,
    private val goToMyTrips: () -> Unit,
    private val startActivity: (intent: Intent) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoadingPageFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Logs only the error description, and a null error logs the text null.
        AppLogger.log(error?.description.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request returns false, so the WebView loads as usual.
        val uri = request?.url ?: return false

        // Branch order matters: the custom scheme contains no http, so its two hosts must be
        // checked before the non-http branch or they would be sent to an external app; https
        // passes that test because it contains http.
        when {
            // Handle back navigation
            uri.scheme == "nordavio" && uri.host?.equals("backToHome", ignoreCase = true) == true -> {
                handlePwaBack()
            }
            // Handle my trips navigation
            uri.scheme == "nordavio" && uri.host?.equals("backToMyTrips", ignoreCase = true) == true -> {
                goToMyTrips()
            }
            // Handle non-http links in an external app
            uri.scheme != null && !uri.scheme!!.contains("http") -> {
                // Failures to launch, for example when no app handles the scheme, are printed, and
                // the URL is still treated as handled.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Handle PDF files
            uri.toString().contains(".pdf") -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Handle external browser links
            uri.getBooleanQueryParameter("openInExternalBrowser", false) -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Continue loading normally
                return false
            }
        }
        // True tells the WebView not to load the URL itself.
        return true
    }

    companion object
}
