/*
 * Drives FlightSearchViewModel's airport picker under Robolectric against a per-test backend, with
 * FlightTestKit.start preparing the app's dependencies. The search extension types into whichever
 * tab is active, then polls the airport-selection events until the wanted IATA code appears and
 * returns that entry. The test selects an origin and then a destination, and checks both the
 * emitted route and the airports kept by GetAirportsUseCase.
 */
package flightsearch

import android.app.Application
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import app.nordavio.flight_plp.presentation.screen.search.view.AirportListAdapter
import app.nordavio.usecase.GetAirportsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirportPickerTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = FlightTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Sets both lower-bound flags to false before typing. The helper keeps only airport, city and
     * sub-airport rows, reading their airport data and ignoring any other row kind.
     */
    private fun FlightSearchViewModel.search(text: String, iata: String): AirportDomainModel {
        var items = emptyList<AirportListAdapter.ListItem>()
        _airportsSelectionEvent.observeForever { items = it.peekContent() }
        isLowerBoundSourceLiveData.value = false
        isLowerBoundDestinationLiveData.value = false
        // Writes to whichever text isSourceTab points at, so the same helper serves both the
        // origin and the destination.
        if (isSourceTab) sourceText = text else destinationText = text
        fun airports() = items.mapNotNull {
            when (it) {
                is AirportListAdapter.ListItem.AirportItem -> it.data
                is AirportListAdapter.ListItem.CityItem -> it.data
                is AirportListAdapter.ListItem.SubAirportItem -> it.data
                else -> null
            }
        }
        // Waits until loading has finished and the code is listed, so the entry it returns comes
        // from a settled list.
        FlightTestKit.awaitMain { isLoadingLiveData.value == false && airports().any { it.iataCode == iata } }
        return airports().first { it.iataCode == iata }
    }

    @Test
    fun typedOriginAndDestinationComeBackAsTheRouteAndAreRemembered() {
        val picker = koin.get<FlightSearchViewModel> { parametersOf(SearchFlightOriginAndDestinationParam()) }
        var route: FlightOriginAndDestination? = null
        picker._originAndDestinationLiveData.observeForever { route = it.peekContent() }

        // Typed at once, before the picker's recent and popular lists have loaded: Basra is in neither.
        val origin = picker.search("Basra", "BSR")
        picker.selectSearchedItem(origin, 0)
        val destination = picker.search("Istanbul", "IST")
        picker.selectSearchedItem(destination, 0)

        assertEquals("BSR", route?.origin?.iataCode)
        assertEquals("IST", route?.destination?.iataCode)
        // The selections are stored after the route is emitted, so poll until exactly two airports
        // are kept, then check that IST is one of them.
        FlightTestKit.awaitMain { runBlocking { koin.get<GetAirportsUseCase>()() }.size == 2 }
        assertTrue(runBlocking { koin.get<GetAirportsUseCase>()() }.any { it.iataCode == "IST" })
    }
}
