package searchresult

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.navigation.HotelExtraData
import app.navigation.HotelListAction
import app.nordavio.hotel_plp.presentation.HotelSearchActivity
import filter.SortType
import hotel.funnel.access.PdpParamAccessor
import hotelsearch.HotelTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import usecase.HotelSearchUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelResultsTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = HotelTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun completedSearch(): Pair<SearchResultViewModel, () -> List<oblenia.ProposalAdapterItem>> {
        val viewModel = koin.get<SearchResultViewModel> { parametersOf(HotelTestKit.searchParam()) }
        var items = emptyList<oblenia.ProposalAdapterItem>()
        viewModel.resultsEventState.observeForever { items = it.second }
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        return viewModel to { items }
    }

    private fun usdPerNight(item: oblenia.ProposalAdapterItem) =
        item.proposal.price.minPricePerNight.first { it.currency == currency.Currency.USD }.price

    @Test
    fun theListIntentShowsTheCityHotelsAndATapOpensTheHotelPage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = HotelListAction(HotelExtraData(HotelTestKit.searchParam())).toIntent(context)
        val activity = Robolectric.buildActivity(HotelSearchActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel<SearchResultViewModel>()
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }

        assertEquals("Baghdad", viewModel.destinationLabel.value)
        val fragment = activity.supportFragmentManager.findFragmentByTag("HotelSearchResultFragment") as HotelSearchResultsFragment
        val shown = viewModel.resultsEventState.value!!.second
        assertTrue(shown.isNotEmpty() && shown.all { it.proposal.content.title.en.isNotEmpty() })
        assertEquals(shown.size, fragment.binding.secondRecycler.adapter!!.itemCount)

        viewModel.onProposalClick(shown.first().proposal)
        HotelTestKit.awaitMain { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("app.nordavio.android.fendaro.open", shadowOf(activity).nextStartedActivity.action)
        assertEquals(shown.first().proposal.hotelId, koin.get<PdpParamAccessor>().pdpParam.hotelId)
    }

    @Test
    fun editingTheSearchFromTheResultsRunsItAgainWithTheNewGuests() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = HotelListAction(HotelExtraData(HotelTestKit.searchParam())).toIntent(context)
        val activity = Robolectric.buildActivity(HotelSearchActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel<SearchResultViewModel>()
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }

        viewModel.onEditSearchClicked()
        HotelTestKit.awaitMain { activity.supportFragmentManager.findFragmentByTag("EDIT_HOTEL_SEARCH") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("EDIT_HOTEL_SEARCH")!!
        HotelTestKit.awaitMain { sheet.childFragmentManager.fragments.isNotEmpty() }
        val form = (sheet.childFragmentManager.fragments.first() as hotel_search.HotelSearchFragment)
            .getViewModel<app.nordavio.hotel_search.HotelSearchViewModel>()
        form.onTravelersResult(app.nordavio.hotel_common.presentation.entity.HotelTravelersCount(3, 0, emptyList()), android.app.Activity.RESULT_OK)

        HotelTestKit.awaitMain { viewModel.guestLabel.value!!.contains("| 3 Adults") && viewModel.hasResultList.value == false }
        HotelTestKit.awaitMain { activity.supportFragmentManager.findFragmentByTag("EDIT_HOTEL_SEARCH") == null }
        assertTrue(viewModel.resultsEventState.value!!.second.isNotEmpty())
    }

    @Test
    fun sortAndFiltersReRunTheSearchAndResetBringsBackAll() {
        val (viewModel, items) = completedSearch()
        val all = items().size

        viewModel.applySortOption(SortType.LOWEST_PRICE)
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        val prices = items().map(::usdPerNight)
        assertEquals(prices.sorted(), prices)
        assertEquals(SortType.LOWEST_PRICE, viewModel.sortOption)

        viewModel.reloadStarFilters()
        val options = viewModel.getFilterOptionsFlow().value
        options.first { it.star == 5 }.isSelected = true
        viewModel.applySolroZo(options, false)
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        assertTrue(items().isNotEmpty() && items().size < all)
        assertTrue(items().all { it.proposal.content.star == 5 })
        assertTrue(viewModel.filtersLive.value!!.first { it.filterType == filtermodel.FilterType.STARS }.isSelected)

        viewModel.resetFilters()
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        assertEquals(all, items().size)
        assertEquals(SortType.SUGGESTION, viewModel.sortOption)
    }

    @Test
    fun thePriceFilterKeepsHotelsInsideTheRangeAndItsResetDropsIt() {
        val (viewModel, items) = completedSearch()
        val summary = viewModel.filterSummaryFlow.value
        assertTrue(summary.minPrice.perNight < summary.maxPrice.perNight)
        val all = items().size

        val cap = summary.minPrice.perNight.toLong() + 1
        viewModel.onApplyPriceFilterClicked(0, cap, false)
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        assertTrue(items().size in 1 until all)
        assertEquals(cap, viewModel.filterSummaryFlow.value.currentMaxPrice)

        viewModel.onApplyPriceFilterClicked(0, cap, true)
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        assertEquals(all, items().size)
    }

    @Test
    fun withNoFilterSetResetLeavesTheResults() {
        val (viewModel, _) = completedSearch()
        var closed = false
        viewModel.finishEvents.observeForever { closed = true }

        viewModel.resetFilters()

        assertTrue(closed)
    }

    @Test
    fun theFirstPageIsPolledUntilTheSearchCompletes() {
        val useCase = koin.get<HotelSearchUseCase>()
        val request = HotelTestKit.searchParam().request
        val updates = kotlinx.coroutines.runBlocking {
            val flow = useCase.search(request, 1, app.nordavio.hotel_plp.data.remote.request.FilterRequest())
            mutableListOf<app.destination.model.DestinationResultParam>().also { flow.collect(it::add) }
        }

        assertTrue(updates.size >= 2)
        assertTrue(updates.first().progress < 1f && updates.first().result?.isCompleted == false)
        assertEquals(1f, updates.last().progress)
        assertTrue(updates.last().result!!.isCompleted)
    }
}
