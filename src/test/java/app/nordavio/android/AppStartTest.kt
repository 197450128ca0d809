/*
 * Starts the application named in the manifest and its launcher activity under Robolectric with
 * native graphics, checks the first screen, then resolves every Koin definition the start loaded.
 * With LazyApplication on, the application is created only when first requested, so the server and
 * the base URL property come first. Holding the server's store lock keeps the startup requests
 * unanswered while the views are read. The view tree and a PNG of the screen are printed and saved
 * for a reader.
 */
package app.nordavio.android

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore

/**
 * The app's start as a user gets it: MainApplication (from the manifest) and the launcher activity, the
 * splash and the web home it loads, every loaded Koin definition resolving. Prints what the first
 * screen shows and saves a picture of it (README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    /**
     * lateinit because the server is started inside the test, before the application is first
     * requested.
     */
    private lateinit var server: BackendServer

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun launcherShowsTheSplashAndLoadsTheWebHome() {
        // The backend stand-in is up before the application (and Koin's Retrofit) starts.
        server = BackendServer().start()
        System.setProperty("api.base.url", server.baseUrl)
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The running application class must be the one the manifest names.
        assertEquals(app.packageManager.getApplicationInfo(app.packageName, 0).className, app.javaClass.name)

        // The stand-in answers while nobody holds its store, so the first screen is seen before the
        // startup calls (update check, user) answer and the splash goes.
        synchronized(server.store) {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The launcher class is loaded by name from the manifest's launch intent, so the test
            // follows whichever activity the manifest marks.
            val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()

            val splash = activity.requireViewById<View>(R.id.splash)
            val version = activity.requireViewById<TextView>(R.id.tvVersion)
            val loading = activity.requireViewById<LottieAnimationView>(R.id.loadingAnimation)
            val webView = activity.requireViewById<WebView>(R.id.webView)
            assertTrue(splash.isShown)
            // The label is "V" followed by the package's versionName.
            assertEquals("V" + app.packageManager.getPackageInfo(app.packageName, 0).versionName, version.text.toString())
            assertTrue(loading.isShown)
            assertTrue(webView.isShown)

            val loaded = shadowOf(webView).lastLoadedUrl
            val home = Uri.parse(loaded)
            // Only scheme and host are compared here; the query is checked one parameter at a time
            // below.
            assertEquals("https://voyago.example", "${home.scheme}://${home.host}")
            assertEquals("android", home.getQueryParameter("device"))
            // appVersion equals the label without its V, which is the versionName.
            assertEquals(version.text.removePrefix("V"), home.getQueryParameter("appVersion"))
            // language follows the first locale of the system configuration.
            assertEquals(Resources.getSystem().configuration.locales[0].language, home.getQueryParameter("language"))

            println("First screen of ${launcher.name}:")
            printShown(activity.requireViewById(android.R.id.content), "  ")
            println("WebView loaded: $loaded")
            println("Screen picture: ${savePicture(activity.window.decorView).absolutePath}")
        }

        // Runs after the lock is released, so the startup calls can answer.
        assertEveryDefinitionResolves()
    }

    /**
     * Definitions built from a caller's parametersOf(...) (screen arguments), or from what the screen
     * before stored in the funnel (FunnelDataStorage); they can't be made without that screen.
     */
    private val takesParameters = setOf(
        "app.vm.FlightPdpViewModel",
        "y8.ChooseOtpMethodViewModel", "app.otp.viewmodel.UpdateMobileOtpViewModel",
        "support.SupportOptionHandler", "app.flight.viewmodel.PriceDetailViewModel",
        "app.flight.viewmodel.FareRuleViewModel", "app.flight.viewmodel.CountrySearchViewModel",
        "app.flight.fennorex.CalendarDateSelectorViewModel", "app.flight.viewmodel.DatePickerViewModel",
        "app.flight.viewmodel.NoticeViewModel", "app.flight.review.FlightRateViewModel",
        "app.nordavio.profile_static_pages.presentation.ProfileStaticPageActivityViewModel",
        "usersupport.UserSupportViewModel",
        "app.nordavio.profile_static_pages.presentation.screen.webview.viewmode.WebViewViewModel",
        "app.nordavio.hotel_search.HotelSearchViewModel", "app.nordavio.hotel_search.HotelTravelersViewModel",
        "quarovel.QuaroVelViewModel", "hotel.areas.viewmodel.HotelAreasViewModel",
        "hotel.facilities.viewmodel.HotelFacilitiesViewModel", "beltetia.BelteTiaViewModel",
        "app.nordavio.payment.PaymentOptionsViewModel", "gardarix.GardaRixViewModel", "issue.IssueViewModel",
        "viewmodel2.MapLocationViewModel", "viewmodel2.AddressFormViewModel", "viewmodel2.CashOnDeliveryViewModel",
        "pricebreakdown.PriceBreakDownViewModel", "roomselection.RoomConfirmationViewModel",
        "destinationsearch.DestinationSearchViewModel", "searchresult.SearchResultViewModel",
        "flightdetails.MyTripsFlightDetailsViewModel", "solteno.SolteNoViewModel",
        "app.passenger.viewmodel.SortAndFiltersViewModel", "app.passenger.viewmodel.FlightSearchResultViewModel",
        "app.passenger.viewmodel.FlightSortAndFiltersViewModel", "flightsearch.FlightSearchViewModel",
        "flightsearch.FlightSearchViewModel2", "flightsearch.TravelersCounterViewModel", "sylavik.SylaVikViewModel",
        "solrezo.AddPassengerViewModel", "miberio.MibeRioViewModel", "elmetor.ElmeTorViewModel",
    )

    @OptIn(KoinInternalApi::class)
    private fun assertEveryDefinitionResolves() {
        val koin = GlobalContext.get()
        // distinct() keeps one entry per definition when the registry lists it under several keys.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val failures = mutableListOf<String>()
        var resolved = 0
        // Skipped definitions are matched by the full class name of their primary type.
        for (definition in definitions.filter { it.primaryType.java.name !in takesParameters }) {
            try {
                // Resolves in the definition's own scope with its qualifier; building it also
                // builds its dependencies, so a missing dependency shows up as this definition's
                // failure.
                scopeOf(definition).get<Any>(definition.primaryType, definition.qualifier)
                resolved++
            } catch (e: Exception) {
                // Walks the cause links to the last throwable and reports it with its first stack
                // frame.
                val cause = generateSequence<Throwable>(e) { it.cause }.last()
                failures += "$definition: $cause at ${cause.stackTrace.firstOrNull()}"
            }
        }
        // The skipped count is what is neither resolved nor failed: 200 definitions with 150
        // resolved and 0 failed print 50.
        println("Koin: $resolved of ${definitions.size} definitions resolved, ${definitions.size - resolved - failures.size} take parameters")
        // All failures form the message, so one run shows every definition that broke.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Root-scoped definitions use the root scope; others get a scope whose id is the qualifier's
     * value, created if absent, so they can be built outside their screen.
     */
    @OptIn(KoinInternalApi::class)
    private fun scopeOf(definition: BeanDefinition<*>) = GlobalContext.get().let { koin ->
        if (definition.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier) koin.scopeRegistry.rootScope
        else koin.getOrCreateScope(definition.scopeQualifier.value, definition.scopeQualifier)
    }

    private fun printShown(view: View, indent: String) {
        // Hidden views and their subtrees are left out, since isShown is false below a hidden
        // view; each level indents two more spaces.
        if (!view.isShown) return
        // Views without an id get no id label.
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printShown(view.getChildAt(i), "$indent  ")
    }

    private fun savePicture(root: View): File {
        // The bitmap takes the root's laid-out size, and createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file goes under the build.dir property if set, otherwise a relative target
        // directory; mkdirs creates the directory when it is absent.
        val file = File(System.getProperty("build.dir") ?: "target", "start-screen.png")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
