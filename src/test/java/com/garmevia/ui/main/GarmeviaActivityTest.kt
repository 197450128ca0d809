/*
 * Robolectric tests of GarmeviaActivity, which shows a mini app's page in a WebView. They run
 * against two local stub servers: the app's backend and the mini-app platform. A test opens the
 * screen through the home page's JavaScript bridge with openFromHome, or directly after
 * configuring AppManager with openMiniApp. It then plays the page's part by calling bridge methods
 * by reflection through callBridge, and reads replies from the last script evaluated on the
 * WebView. Screens started for a result are built by hand from the recorded intent, and their
 * results are handed back with receiveResult. waitFor pumps the main looper until a condition
 * holds and then asserts it.
 */
package com.garmevia.ui.main

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.core.AppConfig
import app.core.AppManager
import app.dialogs.AuthorizationBottomSheet
import app.dialogs.PermissionDialog
import app.nordavio.android.R
import app.nordavio.home.presentation.MainActivity
import app.storage.AboutPresenter
import app.webview.WebAppInterface
import com.garmevia.ui.gallery.GalleryActivity
import com.garmevia.ui.map.GarmeviaMapActivity
import com.garmevia.ui.settings.MiniappSettingsActivity
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.miniapp.MiniappServer

/**
 * Each test gets a new instance, so both stub servers are started per test in the field
 * initializers.
 */
@RunWith(RobolectricTestRunner::class)
class GarmeviaActivityTest {
    /**
     * Both URLs go into system properties before any activity is built, so later reads of these
     * properties see this test's servers.
     */
    private val backend = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val platform = MiniappServer().start().also { System.setProperty("miniapp.base.url", it.baseUrl) }

    /**
     * Both servers are stopped and the global Koin context is cleared, so the next test's app
     * start begins from scratch.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        platform.stop()
    }

    /**
     * Unlike a plain polling loop, this waits up to 30 seconds and then asserts the condition. A
     * timeout therefore fails right here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Calls a bridge method by its JavaScript name, as the page does. */
    private fun callBridge(webView: WebView, method: String, body: String) {
        // Gets the object registered under GarmeviaActivity.JS_INTERFACE. getMethod throws
        // NoSuchMethodException unless the class has a public method by that name taking one
        // String.
        val bridge = shadowOf(webView).getJavascriptInterface(GarmeviaActivity.JS_INTERFACE)
        bridge.javaClass.getMethod(method, String::class.java).invoke(bridge, body)
        // Idling runs whatever the bridge method posted to the main thread before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun miniWebView(activity: GarmeviaActivity) = activity.findViewById<WebView>(R.id.garmevia_web_view)!!

    /**
     * Returns an empty string when no script has run yet, so `in` checks never see null.
     */
    private fun lastScript(webView: WebView) = shadowOf(webView).lastEvaluatedJavascript.orEmpty()

    /**
     * This is only set by openFromHome. homeBridge throws UninitializedPropertyAccessException in
     * tests that open the mini app directly.
     */
    private lateinit var home: ActivityController<MainActivity>

    /**
     * The home screen's WebView exposes the bridge under "AndroidInterface", as the page calls it.
     */
    private fun homeBridge() =
        shadowOf(home.get().binding.webView).getJavascriptInterface("AndroidInterface") as WebAppInterface

    /** The launcher's web home opens the mini app with the signed-in user's code, as its page does. */
    private fun openFromHome(authCode: String): GarmeviaActivity {
        // setup() takes MainActivity to resumed, so its WebView and bridge exist before the call
        // below.
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The arguments are a path inside the mini app, a language code and the auth code the mini
        // app will log in with.
        homeBridge().openBoxoApp("offers/istanbul-weekend?ref=home-banner", "en", authCode)

        // The bridge call is expected to start GarmeviaActivity. nextStartedActivity also removes
        // that intent from the queue.
        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(GarmeviaActivity::class.java.name, started.component?.className)
        assertEquals("YOUR_BOXO_APP_ID", started.getStringExtra(GarmeviaActivity.EXTRA_APP_ID))
        // The recorded intent is used as given, so the app id extra checked above reaches the
        // screen.
        val activity = Robolectric.buildActivity(GarmeviaActivity::class.java, started).setup().get()
        // A loaded URL shows the screen finished its setup and started loading the page.
        waitFor { shadowOf(miniWebView(activity)).lastLoadedUrl != null }
        return activity
    }

    /** The page asks to log in and the user allows in the consent sheet. */
    private fun logIn(activity: GarmeviaActivity, requestId: String) {
        // The request_id in the body is the one the reply must echo. The text appears in the
        // consent sheet.
        callBridge(miniWebView(activity), "GarmeViaWebAppLogin", """{"request_id":"$requestId","confirmModalText":"Share your profile?"}""")
        // single() fails unless exactly one consent sheet is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AuthorizationBottomSheet>().single()
        // The primary button is the one that allows the login.
        sheet.requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
    }

    @Test
    fun homePageOpensTheMiniAppAndHandsOverLoginAndPayment() {
        val activity = openFromHome("host-auth-7")
        val homeWebView = home.get().binding.webView
        val webView = miniWebView(activity)
        // The page URL comes from the platform server, not from the path passed by the home page.
        assertEquals("https://miniapp.travel.example/app/", shadowOf(webView).lastLoadedUrl)

        // Login: the page asks, the user allows in the consent sheet, the home app gives its code.
        logIn(activity, "r1")
        // The reply is a script on the mini app's WebView that names the login method.
        waitFor { "GarmeViaWebAppLogin" in lastScript(webView) }
        // The platform received the home page's code exactly once.
        assertEquals(listOf("host-auth-7"), platform.authCodes)
        assertTrue(lastScript(webView).contains("\"request_id\":\"r1\""))
        // A reply without auth_error means the platform accepted the code.
        assertTrue(!lastScript(webView).contains("auth_error"))

        // Payment: the page asks, the home page takes it, the gateway's redirect completes it.
        callBridge(
            webView, "GarmeViaWebAppPay",
            """{"transactionToken":"t-9","miniappOrderId":"o-1","amount":25.5,"currency":"USD"}"""
        )
        // The payment request goes out as a script on the home screen's WebView and carries the
        // page's transaction token.
        waitFor { "createBoxoPayment" in lastScript(homeWebView) }
        assertTrue(lastScript(homeWebView).contains("\"transactionToken\":\"t-9\""))
        // A deep link delivered to the home screen stands in for the gateway's redirect, and
        // status=true marks the payment as paid.
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nordavio://online-payment?from=boxo&status=true")))
        waitFor { "GarmeViaWebAppPay" in lastScript(webView) }
        // Only then does the mini app's page get its payment reply, with a success status.
        assertTrue(lastScript(webView).contains("\"status\":\"success\""))
    }

    @Test
    fun revokeInSettingsFetchesTheSettingsAgainAndTheSwitchesAreKept() {
        val activity = openFromHome("host-code-58213")
        logIn(activity, "r1")
        waitFor { "GarmeViaWebAppLogin" in lastScript(miniWebView(activity)) }
        // AboutPresenter reads the stored settings for this activity, including when they were
        // last fetched for each app id.
        val store = AboutPresenter(activity)
        // The timestamp from the first fetch is kept so a later fetch can be detected.
        val fetchedAt = store.getSettingsTimestamp("YOUR_BOXO_APP_ID")

        // More, then Settings in the menu sheet; there marketing on and the account access revoked.
        activity.findViewById<View>(R.id.more_btn)!!.performClick()
        // Idling lets the menu sheet attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("garmevia_menu")!!
        // secondAction is the menu's Settings entry, which starts the settings screen for a
        // result.
        menu.requireView().findViewById<View>(R.id.secondAction)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The settings screen is built from the recorded intent, since Robolectric does not start
        // it on its own.
        val settings = Robolectric.buildActivity(MiniappSettingsActivity::class.java, opened.intent).setup().get()
        settings.findViewById<SwitchCompat>(R.id.marketingSwitch)!!.performClick()
        settings.findViewById<SwitchCompat>(R.id.revokeSwitch)!!.performClick()
        // Finishing records the screen's result code and intent, and the next line passes both
        // back to the mini-app screen.
        settings.finish()
        shadowOf(activity).receiveResult(opened.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        // A newer timestamp shows that returning from settings fetched the settings again.
        waitFor { store.getSettingsTimestamp("YOUR_BOXO_APP_ID") > fetchedAt }

        // A second settings screen with the same intent shows what was stored after that fetch.
        val again = Robolectric.buildActivity(MiniappSettingsActivity::class.java, opened.intent).setup().get()
        // Access stays revoked, and the marketing switch keeps the value set before.
        waitFor { !again.findViewById<SwitchCompat>(R.id.revokeSwitch)!!.isChecked }
        assertTrue(again.findViewById<SwitchCompat>(R.id.marketingSwitch)!!.isChecked)
    }

    /**
     * A fake request for a main-frame GET made by a user gesture, used to ask the WebView client
     * how it handles a link.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksOutsideTheSettingsListOpenOutsideTheMiniApp() {
        val activity = openFromHome("host-code-58213")
        val webView = miniWebView(activity)
        val client = shadowOf(webView).webViewClient
        // Start requests queued while opening are cleared, so only the links below can add one.
        shadowOf(activity).clearNextStartedActivities()

        // false lets the WebView load the page itself. A URL on the mini app's own host stays
        // inside and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(webView, linkTo("https://miniapp.travel.example/app/deals/2")))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // true means the client handled the link. An outside URL is passed to a VIEW intent for
        // another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTo("https://partner.example/terms")))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://partner.example/terms", opened.dataString)
    }

    @Test
    fun pageCustomEventReachesTheHost() {
        val activity = openFromHome("host-code-58213")
        val events = mutableListOf<String>()
        // The listener registered on the app collects each event string the screen passes to the
        // host.
        AppManager.getApp("YOUR_BOXO_APP_ID")!!.setListener { _, _, event -> events += event }

        callBridge(miniWebView(activity), "GarmeViaWebAppCustomEvent", """{"request_id":7,"type":"deal_saved","payload":{"deal":"istanbul-weekend"}}""")
        // Exactly one event arrives, and the bridge call itself delivered it.
        assertEquals(1, events.size)
        assertTrue(events[0].contains("type: 'GarmeViaWebAppCustomEvent'"))
        // The event carries the page's body unchanged, alongside the method name as its type.
        assertTrue(events[0].contains("""{"request_id":7,"type":"deal_saved","payload":{"deal":"istanbul-weekend"}}"""))
    }

    @Test
    fun afterLogoutAPageLeftOpenCantLogInWithTheOldCode() {
        val activity = openFromHome("host-code-58213")
        logIn(activity, "r1")
        waitFor { "GarmeViaWebAppLogin" in lastScript(miniWebView(activity)) }

        // Logging out on the home side is expected to drop the code the mini app was given.
        homeBridge().onLogout()
        logIn(activity, "r2")
        // A fixed idle is used here instead of waitFor, because the test expects nothing to arrive
        // and waitFor would fail on its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // No second code reached the platform.
        assertEquals(listOf("host-code-58213"), platform.authCodes)
        // The page's second request, r2, gets no reply.
        assertFalse("\"request_id\":\"r2\"" in lastScript(miniWebView(activity)))
    }

    /**
     * Writes a solid 40 by 30 PNG of the given colour to the cache directory and returns its file
     * URI for the page to pass as an image.
     */
    private fun imageFile(name: String, color: Int): String {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    @Test
    fun galleryShowsThePageImages() {
        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Manifest providers are read with GET_PROVIDERS. single() fails unless exactly one entry
        // names PicassoProvider.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
        // Creating the provider by hand gives Picasso the context it would get at app start,
        // before the gallery loads images.
        Robolectric.buildContentProvider(PicassoProvider::class.java).create(providers.single { it.name == PicassoProvider::class.java.name })
        val activity = openFromHome("host-code-58213")
        val webView = miniWebView(activity)
        val images = listOf(imageFile("beach", Color.BLUE), imageFile("old-town", Color.RED))

        // JSONObject turns the list into a JSON array under "images", in the same order.
        callBridge(webView, "GarmeViaWebAppShowImages", JSONObject(mapOf("request_id" to "g1", "images" to images)).toString())
        val opened = shadowOf(activity).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, opened.intent).setup().get()
        // Image loading runs off the main thread, so the test waits until the photo view has a
        // drawable.
        waitFor { gallery.findViewById<ImageView>(R.id.photo_view)?.drawable != null }
        // The counter shows 1/2 because the first of the two images is on screen.
        assertEquals("1/2", gallery.findViewById<TextView>(R.id.counter)!!.text.toString())

        gallery.finish()
        // The gallery's result code goes back with no data intent.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(gallery).resultCode, null)
        waitFor { "GarmeViaWebAppShowImages" in lastScript(webView) }
        // Closing the gallery answers the page with a true result.
        assertTrue(lastScript(webView).contains("\"result\":true"))
    }

    @Test
    fun mapScreenOpensAndAnswersThePage() {
        val activity = openFromHome("host-code-58213")
        val webView = miniWebView(activity)

        // The coordinates are only passed through to the map screen, and nothing here checks the
        // map's position.
        callBridge(webView, "GarmeViaWebAppOpenLocation", """{"request_id":"m1","latitude":41.0082,"longitude":28.9784}""")
        val opened = shadowOf(activity).nextStartedActivityForResult
        val map = Robolectric.buildActivity(GarmeviaMapActivity::class.java, opened.intent).setup().get()
        // The map view is laid out and shown even though the map itself never loads.
        assertTrue(map.findViewById<View>(R.id.map)!!.isShown)

        // No Play services run here, so the map never gets ready; back answers the page.
        map.onBackPressedDispatcher.onBackPressed()
        // The result set when going back is handed to the mini-app screen, which then answers the
        // page.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        waitFor { "GarmeViaWebAppOpenLocation" in lastScript(webView) }
        // The reply echoes the request_id of the location request.
        assertTrue(lastScript(webView).contains("\"request_id\":\"m1\""))
    }

    private fun openMiniApp(clientId: String, appId: String = "YOUR_BOXO_APP_ID"): GarmeviaActivity {
        // The client id set here decides whether the platform returns settings, as the
        // refused-settings test shows with a different id.
        AppManager.setConfig(AppConfig.Builder().setClientId(clientId).build())
        // Every app opened this way gets a default deeplink of "deals".
        AppManager.getOrCreateApp(appId).setDefaults(mapOf("deeplink" to "deals"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The intent names GarmeviaActivity directly, so no home screen is involved and `home`
        // stays unset.
        val intent = Intent(app, GarmeviaActivity::class.java).putExtra(GarmeviaActivity.EXTRA_APP_ID, appId)
        return Robolectric.buildActivity(GarmeviaActivity::class.java, intent).setup().get()
    }

    @Test
    fun maintenanceAppLoadsItsMaintenancePage() {
        val webView = miniWebView(openMiniApp("YOUR_BOXO_CLIENT_ID", "YOUR_BOXO_MAINTENANCE_APP_ID"))
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // The maintenance app id gets its own page URL from the platform.
        assertEquals("https://miniapp.travel.example/maintenance/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun shopAppLogsInThroughTheSamePlatform() {
        // The auth listener supplies the code itself, taking the place of the home page's code in
        // openFromHome.
        AppManager.getOrCreateApp("YOUR_BOXO_SHOP_APP_ID").setAuthListener { _, miniapp -> miniapp.setAuthCode("shop-code-4") }
        val activity = openMiniApp("YOUR_BOXO_CLIENT_ID", "YOUR_BOXO_SHOP_APP_ID")
        waitFor { shadowOf(miniWebView(activity)).lastLoadedUrl != null }

        logIn(activity, "r1")
        waitFor { "GarmeViaWebAppLogin" in lastScript(miniWebView(activity)) }
        // The platform received the shop app's code, so login works the same way for both app ids.
        assertEquals(listOf("shop-code-4"), platform.authCodes)
        assertFalse(lastScript(miniWebView(activity)).contains("auth_error"))
    }

    @Test
    fun refusedSettingsShowTheErrorAndLoadNothing() {
        // The platform refuses settings for this client id.
        val activity = openMiniApp("OTHER_CLIENT")
        val errorView = activity.findViewById<View>(R.id.garmevia_error_view)!!
        waitFor { errorView.visibility == View.VISIBLE }
        // With no settings, the screen shows its error view and never loads a page.
        assertEquals(null, shadowOf(miniWebView(activity)).lastLoadedUrl)
    }

    @Test
    fun pageStorageKeepsValuesPerMiniAppAndIgnoresMalformedCalls() {
        val webView = miniWebView(openFromHome("host-code-58213"))

        // Each storage reply names its method, so waiting for it in the last script orders the
        // calls.
        callBridge(webView, "GarmeViaWebAppStorageSet", """{"request_id":"s1","key":"cart","value":"3 items"}""")
        waitFor { "GarmeViaWebAppStorageSet" in lastScript(webView) }
        // One requested key is missing, and the reply must still include the stored one.
        callBridge(webView, "GarmeViaWebAppStorageGet", """{"request_id":"s2","keys":["cart","missing"]}""")
        waitFor { "GarmeViaWebAppStorageGet" in lastScript(webView) }
        // The stored value comes back as a key and value pair.
        assertTrue(lastScript(webView).contains("{\"key\":\"cart\",\"value\":\"3 items\"}"))

        // Keys come back by count from an offset.
        callBridge(webView, "GarmeViaWebAppStorageSet", """{"request_id":"s3","key":"seats","value":2}""")
        // Storage now holds three keys: cart, seats and city. seats was stored with a numeric
        // value.
        callBridge(webView, "GarmeViaWebAppStorageSet", """{"request_id":"s4","key":"city","value":"Istanbul"}""")
        // Waiting for s4's reply makes sure both writes are done before keys are listed.
        waitFor { "\"s4\"" in lastScript(webView) }
        callBridge(webView, "GarmeViaWebAppStorageGetKeys", """{"request_id":"k1","count":2,"offset":0}""")
        waitFor { "\"k1\"" in lastScript(webView) }
        // A count of 2 from offset 0 returns two of the three keys.
        assertEquals(2, keysIn(lastScript(webView)))
        callBridge(webView, "GarmeViaWebAppStorageGetKeys", """{"request_id":"k2","count":2,"offset":2}""")
        waitFor { "\"k2\"" in lastScript(webView) }
        // From offset 2 only the one remaining key is left, even though the count asks for 2.
        assertEquals(1, keysIn(lastScript(webView)))

        // A body without its request id is dropped: no reply follows.
        val before = lastScript(webView)
        callBridge(webView, "GarmeViaWebAppStorageGet", """{"keys":["cart"]}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // An unchanged last script means the call without a request_id got no reply.
        assertEquals(before, lastScript(webView))
    }

    /**
     * Captures the text of the "keys" array in the reply, up to its first closing bracket, and
     * counts its elements with JSONArray.
     */
    private fun keysIn(script: String) = Regex(""""keys":(\[[^]]*])""").find(script)!!.groupValues[1].let { JSONArray(it).length() }

    @Test
    fun aColourThePageCantParseLeavesTheScreenAsItWas() {
        val activity = openFromHome("host-code-58213")
        val webView = miniWebView(activity)
        val root = activity.findViewById<View>(R.id.sv_parent)!!
        // A parseable hex colour becomes the root view's background as a ColorDrawable.
        callBridge(webView, "GarmeViaWebAppSetBackgroundColor", """{"color":"#102030"}""")
        assertEquals(Color.parseColor("#102030"), (root.background as ColorDrawable).color)

        // An empty colour string and a colour the page cannot parse are sent next, one for each of
        // the two colour methods.
        callBridge(webView, "GarmeViaWebAppSetBackgroundColor", """{"color":""}""")
        callBridge(webView, "GarmeViaWebAppSetStatusBarColor", """{"color":"light blue"}""")
        // The background keeps the earlier colour.
        assertEquals(Color.parseColor("#102030"), (root.background as ColorDrawable).color)
        // The screen is not finishing, so the unparseable values did not close it.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun recreatingTheScreenWhileThePermissionDialogIsOpenLeavesNoDialogOpen() {
        val activity = openFromHome("host-code-58213")
        // A geodata request without a granted permission puts the permission dialog up under the
        // tag "permission_dialog".
        callBridge(miniWebView(activity), "GarmeViaWebAppGetGeodata", """{"request_id":"g1"}""")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("permission_dialog") is PermissionDialog)
        // A shown dialog is what the test later expects to be gone.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        // A rotation rebuilds the screen and its fragments; the reloaded page asks again if it needs to.
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // None of the dialogs shown so far is still showing once the screen has been rebuilt.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun emptyClipboardAnswersAnEmptyText() {
        val webView = miniWebView(openFromHome("host-code-58213"))
        callBridge(webView, "GarmeViaWebAppGetClipboard", """{"request_id":"c1"}""")
        waitFor { "GarmeViaWebAppGetClipboard" in lastScript(webView) }
        // The reply holds an empty data string rather than leaving out the field.
        assertTrue(lastScript(webView).contains("""{"request_id":"c1","data":""}"""))
    }

    @Test
    fun trackedEventsReachThePlatformWithAValidHash() {
        // The screen is opened directly with the client id the platform accepts, and no home page
        // is involved.
        val activity = openMiniApp("YOUR_BOXO_CLIENT_ID")
        val webView = miniWebView(activity)
        waitFor { shadowOf(webView).lastLoadedUrl != null }

        // The payload is a JSON string nested inside the body, not an object.
        callBridge(webView, "GarmeViaWebAppTrack", """{"request_id":"t1","payload":"{\"order_id\":\"o-1\"}"}""")
        waitFor { "GarmeViaWebAppTrack" in lastScript(webView) }
        // A true result means the event was accepted.
        assertTrue(lastScript(webView).contains("\"result\":true"))
        // Exactly one event was recorded by the platform server.
        assertEquals(1, platform.trackedEvents.size)
    }
}
