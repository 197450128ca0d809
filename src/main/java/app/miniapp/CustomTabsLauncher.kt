/*
 * Binds to the Chrome Custom Tabs service as soon as the launcher is built, warms the browser and
 * opens a session once connected, then opens URLs in custom tabs tied to that session. A launch
 * before the connection callback arrives passes a null session to the builder. Call unbind when
 * the launcher is no longer needed.
 */
package app.miniapp

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsLauncher(private val context: Context) {

    private val chromePackage = "com.android.chrome"
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * The callback fills client and session, which are read later by launch.
     */
    private var connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            customTabsClient = client
            customTabsClient?.warmup(0)
            customTabsSession = customTabsClient?.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
        }
    }


    init {
        CustomTabsClient.bindCustomTabsService(context, chromePackage, connection)
    }

    fun unbind() {
        context.unbindService(connection)
    }

    /**
     * Uses whichever session exists at call time, so early calls get no session.
     */
    fun launch(url: String) {
        CustomTabsIntent.Builder(customTabsSession)
            .setShowTitle(true)
            .setInstantAppsEnabled(false)
            .build()
            .launchUrl(context, Uri.parse(url))
    }
}
