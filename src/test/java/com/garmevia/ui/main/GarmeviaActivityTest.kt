package com.garmevia.ui.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.core.AppConfig
import app.core.AppManager
import app.dialogs.AuthorizationBottomSheet
import app.nordavio.android.R
import app.nordavio.home.presentation.MainActivity
import app.webview.WebAppInterface
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.miniapp.MiniappServer

@RunWith(RobolectricTestRunner::class)
class GarmeviaActivityTest {
    private val backend = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val platform = MiniappServer().start().also { System.setProperty("miniapp.base.url", it.baseUrl) }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        platform.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Calls a bridge method by its JavaScript name, as the page does. */
    private fun callBridge(webView: WebView, method: String, body: String) {
        val bridge = shadowOf(webView).getJavascriptInterface(GarmeviaActivity.JS_INTERFACE)
        bridge.javaClass.getMethod(method, String::class.java).invoke(bridge, body)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun miniWebView(activity: GarmeviaActivity) = activity.findViewById<WebView>(R.id.garmevia_web_view)!!

    private fun lastScript(webView: WebView) = shadowOf(webView).lastEvaluatedJavascript.orEmpty()

    @Test
    fun homePageOpensTheMiniAppAndHandsOverLoginAndPayment() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val homeWebView = home.get().binding.webView
        val homeBridge = shadowOf(homeWebView).getJavascriptInterface("AndroidInterface") as WebAppInterface
        homeBridge.openBoxoApp("deals/today", "en", "host-auth-7")

        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(GarmeviaActivity::class.java.name, started.component?.className)
        assertEquals("YOUR_BOXO_APP_ID", started.getStringExtra(GarmeviaActivity.EXTRA_APP_ID))

        val activity = Robolectric.buildActivity(GarmeviaActivity::class.java, started).setup().get()
        val webView = miniWebView(activity)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://miniapp.travel.example/app/", shadowOf(webView).lastLoadedUrl)

        // Login: the page asks, the user allows in the consent sheet, the home app gives its code.
        callBridge(webView, "GarmeViaWebAppLogin", """{"request_id":"r1","confirmModalText":"Share your profile?"}""")
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AuthorizationBottomSheet>().single()
        sheet.requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
        waitFor { "GarmeViaWebAppLogin" in lastScript(webView) }
        assertEquals(listOf("host-auth-7"), platform.authCodes)
        assertTrue(lastScript(webView).contains("\"request_id\":\"r1\""))
        assertTrue(!lastScript(webView).contains("auth_error"))

        // Payment: the page asks, the home page takes it, the gateway's redirect completes it.
        callBridge(
            webView, "GarmeViaWebAppPay",
            """{"transactionToken":"t-9","miniappOrderId":"o-1","amount":25.5,"currency":"USD"}"""
        )
        waitFor { "createBoxoPayment" in lastScript(homeWebView) }
        assertTrue(lastScript(homeWebView).contains("\"transactionToken\":\"t-9\""))
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nordavio://online-payment?from=boxo&status=true")))
        waitFor { "GarmeViaWebAppPay" in lastScript(webView) }
        assertTrue(lastScript(webView).contains("\"status\":\"success\""))
    }

    private fun openMiniApp(clientId: String): GarmeviaActivity {
        AppManager.setConfig(AppConfig.Builder().setClientId(clientId).build())
        AppManager.getOrCreateApp("YOUR_BOXO_APP_ID").setDefaults(mapOf("deeplink" to "deals"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, GarmeviaActivity::class.java).putExtra(GarmeviaActivity.EXTRA_APP_ID, "YOUR_BOXO_APP_ID")
        return Robolectric.buildActivity(GarmeviaActivity::class.java, intent).setup().get()
    }

    @Test
    fun refusedSettingsShowTheErrorAndLoadNothing() {
        val activity = openMiniApp("OTHER_CLIENT")
        val errorView = activity.findViewById<View>(R.id.garmevia_error_view)!!
        waitFor { errorView.visibility == View.VISIBLE }
        assertEquals(null, shadowOf(miniWebView(activity)).lastLoadedUrl)
    }

    @Test
    fun pageStorageKeepsValuesPerMiniAppAndIgnoresMalformedCalls() {
        val activity = openMiniApp("YOUR_BOXO_CLIENT_ID")
        val webView = miniWebView(activity)
        waitFor { shadowOf(webView).lastLoadedUrl != null }

        callBridge(webView, "GarmeViaWebAppStorageSet", """{"request_id":"s1","key":"cart","value":"3 items"}""")
        waitFor { "GarmeViaWebAppStorageSet" in lastScript(webView) }
        callBridge(webView, "GarmeViaWebAppStorageGet", """{"request_id":"s2","keys":["cart","missing"]}""")
        waitFor { "GarmeViaWebAppStorageGet" in lastScript(webView) }
        assertTrue(lastScript(webView).contains("{\"key\":\"cart\",\"value\":\"3 items\"}"))

        // A body without its request id is dropped: no reply follows.
        val before = lastScript(webView)
        callBridge(webView, "GarmeViaWebAppStorageGet", """{"keys":["cart"]}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(before, lastScript(webView))
    }

    @Test
    fun trackedEventsReachThePlatformWithAValidHash() {
        val activity = openMiniApp("YOUR_BOXO_CLIENT_ID")
        val webView = miniWebView(activity)
        waitFor { shadowOf(webView).lastLoadedUrl != null }

        callBridge(webView, "GarmeViaWebAppTrack", """{"request_id":"t1","payload":"{\"order_id\":\"o-1\"}"}""")
        waitFor { "GarmeViaWebAppTrack" in lastScript(webView) }
        assertTrue(lastScript(webView).contains("\"result\":true"))
        assertEquals(1, platform.trackedEvents.size)
    }
}
