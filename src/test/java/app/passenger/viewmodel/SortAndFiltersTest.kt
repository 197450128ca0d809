package app.passenger.viewmodel

import android.app.Application
import app.model.FlightSortBy
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import flightplp.SortIds
import flightsearch.FlightTestKit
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
class SortAndFiltersTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = FlightTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun headerOffersTheSearchSummaryAndAppliesTheChosenSort() {
        val results = koin.get<FlightSearchResultViewModel> { parametersOf(FlightTestKit.searchParam()) }
        var header: FlightPlpHeaderSortAndFilterParam? = null
        results.filteredProposals.observeForever { header = it.peekContent() }
        FlightTestKit.awaitMain { header != null }

        val sortAndFilters = koin.get<SortAndFiltersViewModel> { parametersOf(header) }
        var opened: FlightSortAndFiltersParam? = null
        sortAndFilters.sortAndFiltersEvent.observeForever { opened = it.peekContent() }
        var shown = false
        sortAndFilters.filterVisibilityState.observeForever { shown = it.peekContent() }
        FlightTestKit.awaitMain { shown }
        sortAndFilters.filterPanelState.value!!.peekContent().first().action()
        assertTrue(opened!!.airlines.isNotEmpty())

        var applied: FlightPlpAppliedSortAndFilterData? = null
        sortAndFilters.appliedSortAndFiltersEvent.observeForever { applied = it.peekContent() }
        sortAndFilters.updateSortAndFilters(opened!!.copy(sortBy = FlightSortBy.CHEAPEST_PRICE))
        assertEquals(FlightSortBy.CHEAPEST_PRICE, applied?.sortAndFiltersParam?.sortBy)
        assertEquals(0, applied?.appliedFilterItemsCount)
    }

    @Test
    fun sheetReturnsTheSelectedSortStopsAndAirlines() {
        val param = FlightSortAndFiltersParam(
            FlightSortBy.SUGGESTION,
            FlightSortAndFiltersStopParam(false, false, false, true, true, false),
            null, null,
            listOf(
                FlightSummaryAirlineDomainModel("Iraqi Airways", "", "IA"),
                FlightSummaryAirlineDomainModel("Turkish Airlines", "", "TK"),
            ),
            emptyList(), null, FlightSortAndFiltersParam.ViewType.FILTER_ONLY
        )
        val sheet = koin.get<FlightSortAndFiltersViewModel> { parametersOf(param) }
        var result: FlightSortAndFiltersParam? = null
        sheet.filtersResult.observeForever { result = it.peekContent() }

        sheet.sortTypeId.value = SortIds.cheapestPrice
        sheet.noStopFilter.value = true
        sheet.setAirlineSelected(param.airlines[1], true)
        sheet.applyFilters()

        assertEquals(FlightSortBy.CHEAPEST_PRICE, result?.sortBy)
        assertTrue(result!!.isDirectOnly)
        assertEquals(listOf("TK"), result!!.airlines.filter { it.isSelected }.map { it.iataCode })

        sheet.resetFilters()
        sheet.applyFilters()
        assertEquals(FlightSortBy.SUGGESTION, result?.sortBy)
        assertTrue(result!!.airlines.none { it.isSelected })
    }
}
