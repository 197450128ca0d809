package app.passenger.viewmodel

import android.app.Application
import app.funnel.usecase.GetFlightFunnelPlpToPdpDataStorageUseCase
import app.navigation.FlightDetailsAction
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.model.FlightSortBy
import flight.plp.ui.SearchResultAdapter.Item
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
class FlightSearchResultViewModelTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = FlightTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun completedSearch(): Pair<FlightSearchResultViewModel, List<Item>> {
        val viewModel = koin.get<FlightSearchResultViewModel> { parametersOf(FlightTestKit.searchParam()) }
        var items = emptyList<Item>()
        viewModel.summaryState.observeForever { it.peekContent().let { list -> items = list } }
        FlightTestKit.awaitMain { viewModel.summaryLive.value == 100 && viewModel.loadingLive.value == false }
        return viewModel to items
    }

    @Test
    fun searchListsProposalsAndOpensTheTappedOneInTheDetailScreen() {
        val (viewModel, items) = completedSearch()
        val proposals = items.filterIsInstance<Item.ObleNia>()
        assertTrue(proposals.isNotEmpty())
        assertTrue(items.none { it is Item.LoadingItem })

        val tapped = proposals.first()
        viewModel.openProposal(tapped.proposal, tapped.index)

        assertEquals(FlightDetailsAction, viewModel.navigationEvents.value?.action)
        val handOff = koin.get<GetFlightFunnelPlpToPdpDataStorageUseCase>()()
        assertEquals(tapped.proposal.proposalId, handOff.proposalId)
        assertEquals("BGW", handOff.origin)
    }

    @Test
    fun tapsDuringTheSearchShowTheInProgressNoticeInsteadOfOpening() {
        val viewModel = koin.get<FlightSearchResultViewModel> { parametersOf(FlightTestKit.searchParam()) }
        FlightTestKit.awaitMain { viewModel.summaryState.value?.peekContent()?.any { it is Item.ObleNia } == true }
        val first = viewModel.summaryState.value!!.peekContent().filterIsInstance<Item.ObleNia>().first()

        viewModel.openProposal(first.proposal, first.index)

        assertEquals(null, viewModel.navigationEvents.value)
        assertTrue(viewModel.proposalsSnapshot.value != null)
    }

    @Test
    fun sortingByPriceOrdersTheListAndAnEmptyFilterBringsBackAll() {
        val (viewModel, items) = completedSearch()
        val all = items.filterIsInstance<Item.ObleNia>().size
        var latest = items
        viewModel.summaryState.observeForever { latest = it.peekContent() }

        viewModel.applySortAndFilter(applied(FlightSortBy.EXPENSIVE_PRICE))
        val prices = latest.filterIsInstance<Item.ObleNia>().map { it.proposal.getTotalPrice() }
        assertEquals(prices.sortedDescending(), prices)

        viewModel.applySortAndFilter(applied(FlightSortBy.SUGGESTION, impossiblePrice = true))
        assertEquals(all, latest.filterIsInstance<Item.ObleNia>().size)
    }

    private fun applied(sortBy: FlightSortBy, impossiblePrice: Boolean = false) = FlightPlpAppliedSortAndFilterData(
        FlightSortAndFiltersParam(
            sortBy, null,
            if (impossiblePrice) FlightSortAndFiltersPriceParam(1000000, 0, 1, 0) else null,
            null, emptyList(), emptyList(), null, FlightSortAndFiltersParam.ViewType.NONE
        ),
        if (impossiblePrice) 1 else 0
    )
}
