/*
 * Starts MainActivity under Robolectric against a local BackendServer. One test feeds Branch app
 * links through an in-process BranchRemoteInterface and checks which page the WebView loads.
 * Another hands a page's camera request to the activity's WebChromeClient. The last one lets the
 * launcher's start finish, then opens a hotel page and counts the support options it offers. Koin
 * and the server are stopped after each test.
 */
package app.nordavio.home.presentation

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.navigation.HotelDetailsAction
import app.navigation.ScreenName
import app.nordavio.android.R
import app.nordavio.fendaro.presentation.SelbeVanActivity
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.support.ui.SupportFragment
import destination.DestinationSource
import domain.model.PropertyType
import hotel.funnel.access.PdpParamSaver
import hotelsearch.HotelTestKit
import io.branch.referral.Branch
import io.branch.referral.network.BranchRemoteInterface
import java.time.Duration
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPausedAsyncTask
import stubs.backend.BackendServer
import viewmodel.MainViewModel

/** The launcher's links and what its start loads for the other screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    /**
     * The base URL property is set while this field is built. Because LazyApplication defers the
     * application, the app is created only later and reads the test server's address.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * lastLoadedUrl is the URL most recently handed to the WebView to load, as recorded by its
     * shadow.
     */
    private fun lastLoaded(activity: MainActivity) = shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl

    /** Branch's server, which can't be had here: a session start answers with the data of the link it was handed. */
    private val branchLinks = mapOf(
        "https://links.example/a1b2" to "https://voyago.example/flights/BGW-IST",
        "https://links.example/c3d4" to "https://voyago.example/hotels/H101",
    )
    /**
     * Any GET answers with an empty object. A POST answers with the link it was sent and, for a
     * known link, the clicked flag set to true and the mapped canonical URL; an unknown link gets
     * false and no URL.
     */
    private val branchServer = object : BranchRemoteInterface() {
        override fun doRestfulGet(url: String) = BranchResponse("{}", 200)
        override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
            val link = payload.optString("android_app_link_url")
            // The backslash escapes Kotlin's template sign, so the key keeps its leading dollar.
            val data = JSONObject().put("+clicked_branch_link", link in branchLinks).put("\$canonical_url", branchLinks[link])
            // The data field is nested as a JSON string, not as an object.
            return BranchResponse(JSONObject().put("session_id", "1").put("link", link).put("data", data.toString()).toString(), 200)
        }
    }

    @Test
    fun branchLinksOpenTheirPageInTheWebHome() {
        // A new app process: Branch's SDK starts afresh with the application, not from an earlier test's.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        // Each earlier app start left a thread of AsyncTask's shared pool to Facebook's SDK, waiting for Play services'
        // advertising-id service, which the host accepts and never connects; Branch's requests, AsyncTasks, get a pool of their own.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool())
        // An app link for Branch's host is the launcher's to open.
        val appLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/a1b2")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest must route a browsable VIEW intent for this host to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(appLink, 0)!!.activityInfo.name)
        // The interface swap sits between create() and start(), so everything Branch sends from
        // the start onward goes to branchServer.
        val controller = Robolectric.buildActivity(MainActivity::class.java, appLink).create()
        Branch.getInstance().setBranchRemoteInterface(branchServer)
        val activity = controller.start().resume().visible().get()
        // The expected page is the canonical URL that branchServer returned, with device=android
        // added as a query parameter.
        HotelTestKit.awaitMain { lastLoaded(activity) == "https://voyago.example/flights/BGW-IST?device=android" }

        // A link clicked while the app runs starts a new Branch session for it.
        controller.newIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/c3d4")).putExtra("branch_force_new_session", true)
        )
        // The second link's page replaces the first one in the same activity, without a new
        // launch.
        HotelTestKit.awaitMain { lastLoaded(activity) == "https://voyago.example/hotels/H101?device=android" }
    }

    @Test
    fun aPageGetsTheCameraTheUserAllowed() {
        // With CAMERA already granted to the app, the page's request is expected to be granted
        // with exactly the video-capture resource it asked for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The package's launch intent opens the activity as a tap on the app icon would, and
        // setup() runs it through create, start, resume and visible.
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        val granted = mutableListOf<String>()
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://voyago.example/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>) { granted += resources }
            override fun deny() = Unit
        }
        shadowOf(home.requireViewById<WebView>(R.id.webView)).webChromeClient!!.onPermissionRequest(request)
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }

    @Test
    fun startLoadsTheSupportOptionsThatAPageOffers() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        // Waits until the splash-ready event has a value, which marks the launcher's start as
        // done, before building the hotel page.
        HotelTestKit.awaitMain { launcher.getViewModel<MainViewModel>().splashReadyEvent.value != null }

        val hotel = HotelTestKit.hotel("H101", "Tigris View Hotel")
        // The page's parameters are saved through Koin's PdpParamSaver before HotelDetailsAction's
        // intent opens the page.
        GlobalContext.get().get<PdpParamSaver>().savePdpParam(
            SelbeVanParam(
                "H101", HotelTestKit.searchParam(hotel), hotel.name, 0, "", DestinationSource.DIRECT, PropertyType.HOTEL,
                SelbeVanParam.AnalyticsParam(SelbeVanParam.AnalyticsSource.HOME),
            )
        )
        val page = Robolectric.buildActivity(SelbeVanActivity::class.java, HotelDetailsAction.toIntent(app)).setup().get()
        val needHelp = page.requireViewById<View>(R.id.needHelpContainer)
        // The help container is waited on until it is shown, and only then clicked.
        HotelTestKit.awaitMain { needHelp.isShown }

        needHelp.findViewById<View>(R.id.btnNeedHelp)!!.performClick()
        // One second of main-looper time lets the click's posted work, including the support
        // fragment's transaction, run.
        looper.idleFor(Duration.ofSeconds(1))
        val options = page.supportFragmentManager.findFragmentByTag(ScreenName.SUPPORT_OPTIONS.value) as SupportFragment
        // The support options list is expected to hold three rows.
        assertEquals(3, options.binding.recyclerView.adapter!!.itemCount)
    }
}
