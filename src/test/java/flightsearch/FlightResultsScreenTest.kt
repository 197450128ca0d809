package flightsearch

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.nordavio.android.R
import app.nordavio.flight_plp.presentation.FlightSearchActivity
import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivity
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import flightsearch.FlightTestKit.awaitMain
import flightsearch.FlightTestKit.sheet
import flightsearch.FlightTestKit.shown
import flightsearch.FlightTestKit.shownTexts
import flightsearch.FlightTestKit.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import recentsearch2.SaveRecentSearchUseCase
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore
import testing.signInSeedUser

/**
 * The flight results as the app opens them (FlightListAction through the manifest's MainApplication),
 * against the backend stand-in, read and tapped on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
class FlightResultsScreenTest {
    private val server = BackendServer().start()
    private lateinit var app: Application

    @Before
    fun setUp() {
        System.setProperty("api.base.url", server.baseUrl)
        FakeAndroidKeyStore.install()
        app = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(FlightSearchActivity::class.java, intent).setup().get()

    private fun results(param: FlightSearchParam): FlightSearchActivity =
        open(FlightListAction(FlightExtraData(param)).toIntent(app)).also { awaitSearched(it) }

    private fun awaitSearched(activity: FlightSearchActivity) = awaitMain {
        prices(activity).isNotEmpty() || shownTexts(activity.window.decorView).contains("No flights found")
    }

    private fun prices(activity: FlightSearchActivity) = shown(activity.window.decorView)
        .filter { it.id == R.id.tvPrice }
        .map { (it as android.widget.TextView).text.toString().replace(",", "").toDouble() }

    @Test
    fun theListShowsTheRouteFlightsForEachPassengerMix() {
        val direct = results(FlightTestKit.searchParam(adults = 2, children = 1))
        val texts = shownTexts(direct.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("BGW", "IST", "2 flights found", "Direct flights")))
        assertTrue(texts.any { it.contains("3 travelers") })
        assertEquals(2, prices(direct).size)

        val connecting = results(FlightTestKit.searchParam(from = "BGW", to = "LHR", infants = 1))
        val connectingTexts = shownTexts(connecting.window.decorView)
        assertTrue(connectingTexts.containsAll(listOf("BGW", "LHR")))
        assertTrue(connectingTexts.any { it.contains("2 travelers") })
        assertTrue(prices(connecting).isNotEmpty())
    }

    @Test
    fun aRouteWithNoFlightsSaysSoInsteadOfAList() {
        val activity = results(FlightTestKit.searchParam(from = "BSR", to = "LHR"))
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("No flights found", "Try other dates or airports.")))
        assertTrue(prices(activity).isEmpty())
    }

    @Test
    fun sortReordersTheFlightsAndAnAirlineFilterNarrowsThem() {
        val activity = results(FlightTestKit.searchParam())
        awaitMain { shownTexts(activity.window.decorView).contains("Sort by") }

        tap(activity.window.decorView, "Sort by")
        awaitMain { activity.supportFragmentManager.findFragmentByTag("SORT_AND_FILTERS") != null }
        tap(sheet(activity.supportFragmentManager), "Most expensive")
        tap(sheet(activity.supportFragmentManager), "Apply")
        awaitMain { shownTexts(activity.window.decorView).contains(": Most expensive") }
        val sorted = prices(activity)
        assertEquals(sorted.sortedDescending(), sorted)
        assertEquals(2, sorted.size)

        tap(activity.window.decorView, "Airlines")
        awaitMain { activity.supportFragmentManager.findFragmentByTag("SORT_AND_FILTERS")?.isAdded == true }
        val airlines = shown(sheet(activity.supportFragmentManager)).filterIsInstance<android.widget.CheckBox>()
        assertEquals(2, airlines.size)
        airlines.first().performClick()
        tap(sheet(activity.supportFragmentManager), "Apply")
        awaitMain { prices(activity).size == 1 }
    }

    @Test
    fun aTappedFlightOpensItsDetailWithFareRulesAndPriceAndGoesOnToThePassengers() {
        val results = results(FlightTestKit.searchParam())
        val row = shown(results.window.decorView).first { it.id == R.id.tvPrice }
        tap(row, (row as android.widget.TextView).text.toString())
        val detailIntent = shadowOf(results).nextStartedActivityForResult.intent
        assertEquals("app.nordavio.android.flight_pdp.open", detailIntent.action)

        val detail = Robolectric.buildActivity(FlightSearchResultDetailActivity::class.java, detailIntent).setup().get()
        val root = detail.window.decorView
        awaitMain { shownTexts(root).any { it.startsWith("Before departure") } }
        assertTrue(shownTexts(root).containsAll(listOf("BGW", "IST", "Itinerary", "Fare rules", "Price details", "Continue")))

        shown(root).last { (it as? android.widget.TextView)?.text?.toString() == "Price details" }.performClick()
        awaitMain { detail.supportFragmentManager.findFragmentByTag("PRICE_DETAIL") != null }

        signInSeedUser(server)
        tap(root, "Continue")
        awaitMain { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals("app.travelhub.android.passengers.open", shadowOf(detail).nextStartedActivity.action)
    }

    @Test
    fun theRecentSearchShortcutShowsTheKeptSearchAndClosesWithoutOne() {
        val shortcut = FlightListAction(FlightExtraData(isRecentSearch = true)).toIntent(app)
        val empty = open(shortcut)
        awaitMain { empty.isFinishing }

        runBlocking { GlobalContext.get().get<SaveRecentSearchUseCase>().saveSearch(FlightTestKit.searchParam(from = "BGW", to = "DXB")) }
        val kept = open(shortcut).also { awaitSearched(it) }
        assertFalse(kept.isFinishing)
        assertTrue(shownTexts(kept.window.decorView).containsAll(listOf("BGW", "DXB")))
        assertTrue(prices(kept).isNotEmpty())
    }
}
