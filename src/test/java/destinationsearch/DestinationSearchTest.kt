package destinationsearch

import app.destination.DestinationAdapter.ListItem
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import destination.DestinationType
import hotelsearch.HotelTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import usecase.RecentSearchManagerUseCase

@RunWith(RobolectricTestRunner::class)
class DestinationSearchTest {
    private val server = HotelTestKit.startServer()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun picker(): Pair<DestinationSearchViewModel, () -> List<ListItem>> {
        val viewModel = koin.get<DestinationSearchViewModel> { parametersOf(DestinationSearchDomainModel()) }
        var items = emptyList<ListItem>()
        viewModel.results.observeForever { items = it.peekContent() }
        return viewModel to { items }
    }

    @Test
    fun typingACityListsItAndPickingItKeepsItAsARecentSearch() {
        val (viewModel, items) = picker()
        HotelTestKit.awaitMain { items().isNotEmpty() }

        viewModel.updateQuery("Bag")
        HotelTestKit.awaitMain { items().any { it is ListItem.CityItem } && items().none { it is ListItem.TitleItem } }
        val city = items().filterIsInstance<ListItem.CityItem>().first().city
        assertEquals(DestinationType.CITY, city.type)
        assertEquals("BGW", city.id)

        var picked: DestinationSearchDomainModel? = null
        viewModel.selectedDestination.observeForever { picked = it.peekContent() }
        viewModel.onDestinationClicked(city, 0, DestinationSearchViewModel.DestinationSource.TYPED)
        assertEquals(city, picked)
        val recents = koin.get<RecentSearchManagerUseCase>()
        HotelTestKit.awaitMain { runBlocking { recents.getRecentSearches() }.isNotEmpty() }

        val (_, next) = picker()
        HotelTestKit.awaitMain { next().any { it is ListItem.RecentSearchItem } }
        assertTrue(next().first() is ListItem.TitleItem)
        assertEquals("BGW", next().filterIsInstance<ListItem.RecentSearchItem>().single().recent.id)
    }

    @Test
    fun shortQueriesShowTheDefaultListAndAnUnknownPlaceShowsNoResults() {
        val (viewModel, items) = picker()
        HotelTestKit.awaitMain { items().any { it is ListItem.CityItem } }

        viewModel.updateQuery("Ba")
        assertTrue(items().any { it is ListItem.TitleItem })

        viewModel.updateQuery("Zzzqx")
        HotelTestKit.awaitMain { viewModel.noResults.value == true }
    }

    @Test
    fun recentSearchesAreClearedOnceMoreThanTwoAreKept() = runBlocking {
        val recents = koin.get<RecentSearchManagerUseCase>()
        recents.saveSearch(HotelTestKit.baghdad)
        recents.saveSearch(HotelTestKit.hotel("H101", "Tigris View Hotel"))
        assertEquals(listOf("BGW", "H101"), recents.getRecentSearches().map { it.id }.sorted())
        assertEquals(DestinationType.HOTEL, recents.getRecentSearches().first { it.id == "H101" }.type)

        recents.saveSearch(HotelTestKit.hotel("H102", "Karrada Inn"))

        assertEquals(emptyList<DestinationSearchDomainModel>(), recents.getRecentSearches())
    }
}
