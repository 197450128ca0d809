/*
 * Robolectric tests of the flight search form and its traveler counter, both view models taken
 * from Koin as FlightTestKit starts it against an in-process backend. Each test builds its own
 * server and Koin graph: setUp starts the graph, and tearDown stops it before stopping the server.
 * Outcomes are read by observing LiveData events with observeForever and peekContent, so reading
 * an event does not mark it handled. The saved recent search is read from RecentFlightSearches
 * only after the main looper has run until the store reports one.
 */
package flightsearch

import android.app.Activity
import android.app.Application
import app.common.observable.Event
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.tooltip.TooltipController
import kotlinx.coroutines.runBlocking
import model.CabinClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recentsearch2.RecentFlightSearches
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSearchFormTest {
    /**
     * Started in the field initializer, so JUnit's fresh instance for each test gives every test
     * its own running server, ready before setUp reads its base URL.
     */
    private val server = BackendServer().start()
    /**
     * A getter, so every use reads the graph of the current test rather than one kept from an
     * earlier test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = FlightTestKit.start(server)

    @After
    fun tearDown() {
        // Koin is stopped first because startKoin refuses to start while a global graph is still
        // running, so the next test's setUp depends on this.
        stopKoin()
        server.stop()
    }

    /**
     * Mode NEW with a null second parameter, passed to the view model's Koin definition.
     */
    private fun newSearch() =
        koin.get<FlightSearchViewModel2> { parametersOf(FlightSearchViewModel2.SearchMode.NEW, null) }

    @Test
    fun aCompleteFormOpensResultsAndIsKeptAsARecentSearch() {
        val viewModel = newSearch()
        val wanted = FlightTestKit.searchParam()
        viewModel.onOriginDestinationResult(FlightOriginAndDestination(wanted.origin, wanted.destination), Activity.RESULT_OK)
        viewModel.onDateResult(wanted.dateOptions, Activity.RESULT_OK)
        var results: FlightSearchParam? = null
        // The assertions right after onSearchClick read this variable without idling the looper,
        // so they rely on the event reaching the observer during the call itself.
        viewModel.resultsEvent.observeForever { results = it.peekContent() }

        viewModel.onSearchClick()

        assertEquals("IST", results?.destination?.iataCode)
        assertEquals(FlightSearchParam.SearchSource.SEARCHED, results?.source)
        // The recent search is stored outside the click's own path, so the looper is run until the
        // store returns something, and the store is then read again for the check.
        FlightTestKit.awaitMain {
            runBlocking { koin.get<RecentFlightSearches>().loadUnfinishedSearches() }.isNotEmpty()
        }
        val recent = runBlocking { koin.get<RecentFlightSearches>().loadUnfinishedSearches() }
        // BGW is the default origin of searchParam.
        assertEquals("BGW", recent.first()?.origin?.iataCode)
    }

    @Test
    fun searchIsRefusedUntilAirportsAndDatesAreChosen() {
        val viewModel = newSearch()
        var error: TooltipController.SearchTooltipErrorData? = null
        viewModel.highlightedText.observeForever { error = it.peekContent() }
        var results: Event<FlightSearchParam>? = null
        viewModel.resultsEvent.observeForever { results = it }

        // With nothing chosen, the tooltip points at the origin and destination section.
        viewModel.onSearchClick()
        assertEquals(TooltipController.Section.ORIGIN_DESTINATION, error?.section)

        val wanted = FlightTestKit.searchParam()
        viewModel.onOriginDestinationResult(FlightOriginAndDestination(null, wanted.destination), Activity.RESULT_OK)
        viewModel.onSearchClick()
        assertEquals("Origin is missing: choose where you are leaving from.", error?.msg.toString())

        // The same airport on both sides sets the destination error flag as well as the message.
        viewModel.onOriginDestinationResult(FlightOriginAndDestination(wanted.origin, wanted.origin), Activity.RESULT_OK)
        viewModel.onSearchClick()
        assertTrue(viewModel.destinationErrorVisible.value == true)
        assertEquals("Origin and destination are the same: choose two different airports.", error?.msg.toString())

        viewModel.onOriginDestinationResult(FlightOriginAndDestination(wanted.origin, wanted.destination), Activity.RESULT_OK)
        viewModel.onSearchClick()
        assertEquals(TooltipController.Section.DATE, error?.section)
        // Only the fixed middle of the date message is compared.
        assertTrue(error?.msg.toString().contains(" is missing: choose when you "))
        // No attempt so far passed the checks, so no results event was ever sent.
        assertNull(results)
        viewModel.selectRoundTrip()
        assertEquals("Round trip", viewModel.tripTypeLabel.value)
    }

    @Test
    fun travelerCountsKeepOneAdultPerInfantAndNineSeatsAtMost() {
        val travelers = koin.get<TravelersCounterViewModel> {
            // Two adults, no children and two infants: the infants already match the adults one
            // for one, so no infant can be added and no adult removed.
            parametersOf(FlightOptionsParam(2, 0, 2, CabinClass.ECONOMY, false))
        }
        assertFalse(travelers.canIncreaseInfants.value!!)
        assertFalse(travelers.canDecreaseAdults.value!!)

        travelers.adultCount = 7
        // Seven adults plus two infants makes nine travelers, the ceiling, so adding anyone is
        // refused.
        assertFalse(travelers.canAddTravelers.value!!)

        var chosen: FlightOptionsParam? = null
        travelers.searchResult.observeForever { chosen = it.peekContent() }
        travelers.submitTravelers()
        assertEquals(7, chosen?.adultsCount)
        assertEquals(2, chosen?.infantsCount)
    }

    @Test
    fun anAdultCannotBeRemovedWhenTheOneLeftWouldHaveMoreThanThreeChildren() {
        val travelers = koin.get<TravelersCounterViewModel> {
            // Two adults with four children: the one adult left would have four children, more
            // than three, so removing an adult is refused.
            parametersOf(FlightOptionsParam(2, 4, 0, CabinClass.ECONOMY, false))
        }
        assertFalse(travelers.canDecreaseAdults.value!!)
    }
}
