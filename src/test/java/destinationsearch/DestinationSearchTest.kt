/*
 * Exercises the destination search view model under Robolectric, taking the view model and the
 * recent-search use case from Koin's global container. Each test gets a picker from picker(),
 * which attaches a forever observer so the latest emitted list can be read through the returned
 * lambda. The test then polls the main looper until that list reaches the shape it expects.
 * Teardown stops Koin and then the server, so the next test starts with an empty container and its
 * own server.
 */
package destinationsearch

import android.os.Looper
import app.destination.DestinationAdapter.ListItem
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import destination.DestinationType
import hotelsearch.HotelTestKit
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import usecase.RecentSearchManagerUseCase

@RunWith(RobolectricTestRunner::class)
class DestinationSearchTest {
    /**
     * Started as the instance is built; JUnit makes one instance per test, so every test has a
     * fresh server.
     */
    private val server = HotelTestKit.startServer()
    /**
     * A getter, not a stored value, so each use reads the container that is current at that moment
     * rather than one captured at construction.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * The lambda reads a captured var that the observer overwrites, so callers always see the most
     * recent emission rather than a snapshot taken when picker() returned.
     */
    private fun picker(): Pair<DestinationSearchViewModel, () -> List<ListItem>> {
        val viewModel = koin.get<DestinationSearchViewModel> { parametersOf(DestinationSearchDomainModel()) }
        var items = emptyList<ListItem>()
        viewModel.results.observeForever { items = it.peekContent() }
        return viewModel to { items }
    }

    @Test
    fun typingACityListsItAndPickingItKeepsItAsARecentSearch() {
        val (viewModel, items) = picker()
        // Waits for the list shown before any typing, so the typed results below are not confused
        // with it.
        HotelTestKit.awaitMain { items().isNotEmpty() }

        viewModel.updateQuery("Bag")
        // The missing TitleItem is what tells the search results apart from the default list,
        // which starts with a title (asserted later on).
        HotelTestKit.awaitMain { items().any { it is ListItem.CityItem } && items().none { it is ListItem.TitleItem } }
        val city = items().filterIsInstance<ListItem.CityItem>().first().city
        assertEquals(DestinationType.CITY, city.type)
        assertEquals("BGW", city.id)

        var picked: DestinationSearchDomainModel? = null
        viewModel.selectedDestination.observeForever { picked = it.peekContent() }
        // The selected-destination LiveData emits at once, so picked can be checked without
        // waiting.
        viewModel.onDestinationClicked(city, 0, DestinationSearchViewModel.DestinationSource.TYPED)
        assertEquals(city, picked)
        val recents = koin.get<RecentSearchManagerUseCase>()
        // Saving the recent search finishes after the click, so poll until it is stored before
        // opening a second picker.
        HotelTestKit.awaitMain { runBlocking { recents.getRecentSearches() }.isNotEmpty() }

        // A fresh picker shows the default list again, which should now lead with a title and hold
        // exactly the one saved city.
        val (_, next) = picker()
        HotelTestKit.awaitMain { next().any { it is ListItem.RecentSearchItem } }
        assertTrue(next().first() is ListItem.TitleItem)
        assertEquals("BGW", next().filterIsInstance<ListItem.RecentSearchItem>().single().recent.id)
    }

    @Test
    fun shortQueriesShowTheDefaultListAndAnUnknownPlaceShowsNoResults() {
        val (viewModel, items) = picker()
        HotelTestKit.awaitMain { items().any { it is ListItem.CityItem } }

        // A query cut back below three letters within the debounce searches nothing.
        viewModel.updateQuery("Bag")
        viewModel.updateQuery("Ba")
        // Idling a full second runs past the debounce; the list must still be the default one,
        // with its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(items().any { it is ListItem.TitleItem })

        viewModel.updateQuery("Zzzqx")
        // An unknown place sets noResults to true rather than emitting an empty list of items.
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

        assertEquals(listOf("H102"), recents.getRecentSearches().map { it.id })
    }
}
