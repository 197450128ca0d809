/*
 * Drives the flight results screen end to end under Robolectric: each test turns a
 * FlightSearchParam into an intent with FlightListAction, opens FlightSearchActivity and runs the
 * main looper until prices or the empty-state text appear. FlightTestKit helpers find shown views,
 * read their texts and tap them, and bottom sheets are reached through fragment managers by tag. A
 * BackendServer runs for each test, its base URL goes into a system property in setUp, and Koin
 * and the server are stopped afterwards. Detail tests take the intent the results screen starts
 * and build FlightSearchResultDetailActivity from it.
 */
package flightsearch

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.abt.mapping.MibeRioRateAbtMapper
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.nordavio.android.R
import app.nordavio.flight_plp.presentation.FlightSearchActivity
import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivity
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.treatments.AbtExperiment
import app.treatments.FeatureOverrides
import app.treatments.Mode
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
    /**
     * Started in the field initializer, so each test method gets its own running server, because
     * JUnit makes a new instance per test.
     */
    private val server = BackendServer().start()
    private lateinit var app: Application

    @Before
    fun setUp() {
        // Set before getApplicationContext, which under LazyApplication ON is the point where the
        // application is first created.
        System.setProperty("api.base.url", server.baseUrl)
        FakeAndroidKeyStore.install()
        app = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so the next test's application can start its own without
        // a clash.
        stopKoin()
        server.stop()
    }

    /**
     * setup() moves the activity through create, start, resume and visible before it is returned.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(FlightSearchActivity::class.java, intent).setup().get()

    /**
     * Returns only after awaitSearched, so callers can read prices or the empty-state texts at
     * once.
     */
    private fun results(param: FlightSearchParam): FlightSearchActivity =
        open(FlightListAction(FlightExtraData(param)).toIntent(app)).also { awaitSearched(it) }

    private fun awaitSearched(activity: FlightSearchActivity) = awaitMain {
        // Either outcome ends the wait, so a route with no flights finishes here instead of timing
        // out.
        prices(activity).isNotEmpty() || shownTexts(activity.window.decorView).contains("No flights found")
    }

    private fun prices(activity: FlightSearchActivity) = shown(activity.window.decorView)
        .filter { it.id == R.id.tvPrice }
        .map { (it as android.widget.TextView).text.toString().replace(",", "").toDouble() }

    @Test
    fun theListShowsTheRouteFlightsForEachPassengerMix() {
        signInSeedUser(server)
        val direct = results(FlightTestKit.searchParam(adults = 2, children = 1))
        val texts = shownTexts(direct.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("BGW", "IST", "2 flights found", "Direct flights")))
        // Two adults plus one child gives the "3 travelers" header.
        assertTrue(texts.any { it.contains("3 travelers") })
        assertEquals(2, prices(direct).size)
        // The results' step event names the cabin by its code.
        awaitMain { server.store.userEvents.isNotEmpty() }
        // Only the first recorded event is checked, matching eventData as JSON text.
        assertTrue(server.store.userEvents.first()["eventData"].toString().contains("\"cabinClass\":\"economy\""))

        val connecting = results(FlightTestKit.searchParam(from = "BGW", to = "LHR", infants = 1))
        val connectingTexts = shownTexts(connecting.window.decorView)
        assertTrue(connectingTexts.containsAll(listOf("BGW", "LHR")))
        assertTrue(connectingTexts.any { it.contains("2 travelers") })
        assertTrue(prices(connecting).isNotEmpty())
        assertTrue(connectingTexts.contains("Passengers: 2"))
    }

    @Test
    fun aRouteWithNoFlightsSaysSoInsteadOfAList() {
        // For this route the server returns no flights, so the empty state is expected in place of
        // price rows.
        val activity = results(FlightTestKit.searchParam(from = "BSR", to = "LHR"))
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("No flights found", "Try other dates or airports.")))
        assertTrue(prices(activity).isEmpty())
    }

    @Test
    fun sortReordersTheFlightsAndAnAirlineFilterNarrowsThem() {
        val activity = results(FlightTestKit.searchParam())
        // The sort bar is awaited on its own, apart from the prices that results already waited
        // for.
        awaitMain { shownTexts(activity.window.decorView).contains("Sort by") }

        tap(activity.window.decorView, "Sort by")
        awaitMain { activity.supportFragmentManager.findFragmentByTag("SORT_AND_FILTERS") != null }
        tap(sheet(activity.supportFragmentManager), "Most expensive")
        tap(sheet(activity.supportFragmentManager), "Apply")
        // The chosen sort's label appearing after ": " shows the list was redrawn with it.
        awaitMain { shownTexts(activity.window.decorView).contains(": Most expensive") }
        val sorted = prices(activity)
        // Shown order must equal descending order: [420.0, 310.0] passes, [310.0, 420.0] fails.
        assertEquals(sorted.sortedDescending(), sorted)
        assertEquals(2, sorted.size)

        tap(activity.window.decorView, "Airlines")
        // The filter sheet uses the same tag as the sort sheet above, so this waits until it is
        // actually added.
        awaitMain { activity.supportFragmentManager.findFragmentByTag("SORT_AND_FILTERS")?.isAdded == true }
        val airlines = shown(sheet(activity.supportFragmentManager)).filterIsInstance<android.widget.CheckBox>()
        assertEquals(2, airlines.size)
        // Checking one of the two airline boxes and applying must leave a single flight.
        airlines.first().performClick()
        tap(sheet(activity.supportFragmentManager), "Apply")
        awaitMain { prices(activity).size == 1 }
    }

    @Test
    fun theEditRowFormTakesTypedAirportsAPricedDayAndTravellersAndSearchesAgain() {
        // Set before the results open, so the date sheet reads its fares from this server.
        System.setProperty("price.calendar.url", server.priceCalendarUrl)
        val activity = results(FlightTestKit.searchParam())
        val screen = activity.window.decorView
        // Tapping the origin code in the header opens the edit form sheet.
        tap(screen, "BGW")
        awaitMain { activity.supportFragmentManager.findFragmentByTag("EDIT_SEARCH") != null }
        val edit = activity.supportFragmentManager.findFragmentByTag("EDIT_SEARCH")!!
        val form = sheet(activity.supportFragmentManager)

        fun pick(field: String, typed: String, iata: String) {
            tap(form, field)
            awaitMain { edit.childFragmentManager.findFragmentByTag("SELECT_ORIGIN_DESTINATION") != null }
            val picker = sheet(edit.childFragmentManager)
            val boxes = shown(picker).filterIsInstance<android.widget.EditText>()
            // The picker shows an origin box and a destination box: the first is used for "Where
            // from?", the last for any other field.
            val box = if (field == "Where from?") boxes.first() else boxes.last()
            // The last ImageView in the box's row is the one tapped to clear it.
            val row = box.parent as android.view.ViewGroup
            (0 until row.childCount).map { row.getChildAt(it) }.last { it is android.widget.ImageView }.performClick()
            // The cleared box empties and keeps the typing hint; tapping the other box moves it there.
            fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Idles the looper for 100 ms so the text and hint changes are applied before they are
            // read.
            idle()
            assertEquals(listOf("", "Type a city or airport"), listOf(box.text.toString(), box.hint.toString()))
            // Identity comparison picks the other box, which moves focus off the cleared one.
            boxes.first { it !== box }.performClick()
            idle()
            assertEquals("City or airport", box.hint.toString())
            box.performClick()
            box.setText(typed)
            // A longer timeout, because the typed text first has to be searched before rows
            // appear.
            awaitMain(30000) { shownTexts(picker).contains(iata) }
            // A typed airport's row gives the airport's name, and its city and country on a line of their own.
            val found = androidx.databinding.DataBindingUtil.findBinding<app.nordavio.databinding4.AirportRowBinding>(shown(picker).first { (it as? android.widget.TextView)?.text?.toString() == iata })!!
            val airport = found.airport!!
            // The city line is cut before the " •" separator, so only its city part is compared.
            assertEquals(listOf(airport.displayName, airport.cityDisplayName), listOf(found.nameText.text.toString(), found.cityText.text.toString().substringBefore(" \u2022")))
            tap(picker, iata)
            awaitMain { edit.childFragmentManager.findFragmentByTag("SELECT_ORIGIN_DESTINATION") == null }
        }
        pick("Where from?", "Basra", "BSR")
        pick("Where to?", "Dubai", "DXB")

        // The date field reads "One way trip"; tapping it opens the SELECT_DATE sheet.
        tap(form, "One way trip")
        awaitMain { edit.childFragmentManager.findFragmentByTag("SELECT_DATE") != null }
        val calendar = sheet(edit.childFragmentManager)
        // This fare legend appears once the priced calendar has loaded.
        awaitMain { shownTexts(calendar).contains("Lowest one-way fares for one adult, in IQD") }
        val days = shownTexts(calendar)
        // One past the index of the first all-digit text of four or more characters; an index of 9
        // gives 10, which then picks from the shown TextViews.
        val pricedDay = days.indices.first { days[it].matches(Regex("[0-9]{4,}")) } + 1
        // The day grid takes taps through its touch listener, as a finger gives them.
        val day = shown(calendar).filterIsInstance<android.widget.TextView>()[pricedDay]
        var grid: android.view.View = day
        // Climbs the parents until it reaches the RecyclerView that owns the touch listener.
        while (grid !is androidx.recyclerview.widget.RecyclerView) grid = grid.parent as android.view.View
        val (at, from) = IntArray(2).also { day.getLocationInWindow(it) } to IntArray(2).also { grid.getLocationInWindow(it) }
        // The point is relative to the grid: a day at (140, 600) that is 80 by 60, in a grid at
        // (20, 400), gives x = 160 and y = 230.
        val x = (at[0] - from[0] + day.width / 2).toFloat()
        val y = (at[1] - from[1] + day.height / 2).toFloat()
        val now = android.os.SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make up one tap.
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // The date summary names the chosen day between ", " and a space.
        awaitMain { shownTexts(calendar).any { it.contains(", ${day.text} ") } }
        tap(calendar, "Confirm dates")
        awaitMain { edit.childFragmentManager.findFragmentByTag("SELECT_DATE") == null }
        // The travellers sheet follows the calendar: one more adult, a child, business class.
        awaitMain { edit.childFragmentManager.findFragmentByTag("FLIGHT_OPTIONS") != null }
        val options = sheet(edit.childFragmentManager)
        // The first two badges are clicked, giving the extra adult and the child.
        shown(options).filter { it.id == R.id.badge }.take(2).forEach { it.performClick() }
        tap(options, "Business")
        tap(options, "Submit")
        awaitMain { activity.supportFragmentManager.findFragmentByTag("EDIT_SEARCH") == null }
        awaitMain { shownTexts(screen).containsAll(listOf("BSR", "DXB")) && prices(activity).isNotEmpty() }
        val header = shownTexts(screen)
        // The header must end with the chosen day, the cabin and the count: two adults plus one
        // child gives 3 travelers.
        assertTrue(header.toString(), header.any { it.endsWith(" ${day.text} │ Business │ 3 travelers") })
    }

    @Test
    fun aTappedFlightOpensItsDetailWithFareRulesAndPriceAndGoesOnToThePassengers() {
        val detail = detail()
        val root = detail.window.decorView
        assertTrue(shownTexts(root).containsAll(listOf("BGW", "IST", "Itinerary", "IA101", "Fare rules", "Price details", "Continue")))

        // Taps the last view showing that text, opening the PRICE_DETAIL sheet.
        shown(root).last { (it as? android.widget.TextView)?.text?.toString() == "Price details" }.performClick()
        awaitMain { detail.supportFragmentManager.findFragmentByTag("PRICE_DETAIL") != null }
        val price = shownTexts(sheet(detail.supportFragmentManager))
        assertTrue(price.toString(), price.containsAll(listOf("Price details", "Adults", "× 2", "Children", "Total")))
        // The search has no infants, so no Infants row may appear.
        assertFalse(price.contains("Infants"))

        // Signs in before Continue, then checks the next screen only through the action of the
        // intent it starts.
        signInSeedUser(server)
        tap(root, "Continue")
        // peekNextStartedActivity reads Robolectric's record without taking it, so the next line
        // can still consume it.
        awaitMain { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals("app.travelhub.android.passengers.open", shadowOf(detail).nextStartedActivity.action)
    }

    @Test
    fun withTheOnTimeTreatmentShownASegmentsOnTimeRowOpensItsStatistics() {
        // The experiment service's answer, as the app's treatment mapper takes it.
        MibeRioRateAbtMapper().track(mapOf(AbtExperiment.FLIGHT_DELAY_RATE_ABT.targetName to "SHOW"))
        try {
            val detail = detail()
            val root = detail.window.decorView
            tap(root, "Usually 24 minutes late")
            awaitMain { detail.supportFragmentManager.findFragmentByTag("FLIGHT_DELAY_STATISTICS") != null }
            // The statistics sheet's texts are read with composeTexts instead of shownTexts.
            val stats = FlightTestKit.composeTexts(sheet(detail.supportFragmentManager))
            assertTrue(stats.toString(), stats.containsAll(listOf("On-time performance", "78.0% of flights on time", "Flights observed", "240", "Delayed")))
        } finally {
            // Runs whether or not the assertions pass, setting the global BannerVisibility
            // override to HiddenBanner.
            FeatureOverrides.BannerVisibility = Mode.BannerVisibility.HiddenBanner
        }
    }

    /** Taps the first flight of the results and opens the detail screen its intent starts. */
    private fun detail(): FlightSearchResultDetailActivity {
        // Two adults and one child, which the price sheet checks (× 2, Children, no Infants) rely
        // on.
        val results = results(FlightTestKit.searchParam(adults = 2, children = 1))
        val row = shown(results.window.decorView).first { it.id == R.id.tvPrice }
        tap(row, (row as android.widget.TextView).text.toString())
        // The results screen starts the detail screen for a result; Robolectric records that
        // intent without launching anything.
        val detailIntent = shadowOf(results).nextStartedActivityForResult.intent
        assertEquals("app.nordavio.android.flight_pdp.open", detailIntent.action)
        // The detail activity is built by hand from the captured intent.
        val detail = Robolectric.buildActivity(FlightSearchResultDetailActivity::class.java, detailIntent).setup().get()
        // The fare rules text starting "Before departure" marks the detail as loaded.
        awaitMain { shownTexts(detail.window.decorView).any { it.startsWith("Before departure") } }
        return detail
    }

    @Test
    fun theRecentSearchShortcutShowsTheKeptSearchAndClosesWithoutOne() {
        // The shortcut intent carries no search, only the recent-search flag.
        val shortcut = FlightListAction(FlightExtraData(isRecentSearch = true)).toIntent(app)
        val empty = open(shortcut)
        // With nothing saved the activity finishes itself, which this waits for.
        awaitMain { empty.isFinishing }

        // Saved through the use case from the running app's Koin context; runBlocking makes the
        // save complete before the same intent is opened again.
        runBlocking { GlobalContext.get().get<SaveRecentSearchUseCase>().saveSearch(FlightTestKit.searchParam(from = "BGW", to = "DXB")) }
        // The same intent now finds the kept search and runs it.
        val kept = open(shortcut).also { awaitSearched(it) }
        assertFalse(kept.isFinishing)
        assertTrue(shownTexts(kept.window.decorView).containsAll(listOf("BGW", "DXB")))
        assertTrue(prices(kept).isNotEmpty())
    }
}
