/*
 * Drives a destination search screen: on creation it loads recent searches and popular
 * destinations and publishes them as the default list. Each query change goes through updateQuery,
 * which starts a debounced search for queries of three or more characters and otherwise cancels
 * any pending search and republishes the cached defaults. Search results and defaults are both
 * turned into adapter items by DestinationItemMapper and emitted once each through the
 * Event-wrapped results LiveData. A tap saves the destination to recents, reports analytics using
 * the shared query, searchCounter and recentSearchQueries state, and emits selectedDestination.
 */
package destinationsearch

import analytics.hotel.HotelSearchAnalytics
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import domain.model.DestinationsResultDomainModel
import app.destination.DestinationAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nordavio.android.BR
import app.navigation.ScreenName
import app.common.observable.Event
import app.tooltip.ResultHandler
import usecase.GetDestinationCityHotelUseCase
import usecase.GetPopularDestinationUseCase
import usecase.RecentSearchManagerUseCase

class DestinationSearchViewModel(
    context: Application,
    private val getDestinationCityHotelUseCase: GetDestinationCityHotelUseCase,
    private val recentSearchManagerUseCase: RecentSearchManagerUseCase,
    private val getPopularDestinationUseCase: GetPopularDestinationUseCase,
    destination: DestinationSearchDomainModel
):LegacyBaseViewModel(context) {
    companion object

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val noResults: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Cached defaults replayed by showDefaultResults; they are set only by the initial load, so
     * typed searches never overwrite them.
     */
    private var recentResults: List<DestinationSearchDomainModel>? = null
    private var lastResult: DestinationsResultDomainModel? = null

    private val _results: MutableLiveData<Event<List<DestinationAdapter.ListItem>>> = MutableLiveData<Event<List<DestinationAdapter.ListItem>>>()
    val results: LiveData<Event<List<DestinationAdapter.ListItem>>> = _results

    private val _selectedDestination: MutableLiveData<Event<DestinationSearchDomainModel>> = MutableLiveData<Event<DestinationSearchDomainModel>>()
    val selectedDestination: LiveData<Event<DestinationSearchDomainModel>> = _selectedDestination

    private val application = context

    /**
     * Every query whose search got past the debounce delay, passed in full to the tap analytics.
     */
    private val recentSearchQueries = mutableListOf<String>()
    private var searchJob: Job? = null

    enum class DestinationSource(val value: String) {
        POPULAR("Popular"),
        RECENT("Recent"),
        TYPED("Typed")
    }

    val hasSearchedFromTyping: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Counts searches that got past the debounce; only the first one reports a search start.
     */
    private var searchCounter = 0
    /**
     * Starts as the incoming destination's name but triggers no search until updateQuery is
     * called.
     */
    var query: String = destination.name.text
        private set

    init {
        getPopularAndRecentDestinations()
    }

    private fun getPopularAndRecentDestinations() {
        viewModelScope.launch {
            // Recent searches load before popular ones, and both fall back to empty results on
            // exceptions, so the list is still published when either call fails.
            val recentResults1 = getRecentResults()
            val popularResult1 = getPopularResults()
            // Stored before publishing so that showDefaultResults can replay the same data later.
            this@DestinationSearchViewModel.recentResults = recentResults1
            lastResult = popularResult1
            buildAndPublish(recentResults1, popularResult1, true)
        }
    }

    private suspend fun getPopularResults(): DestinationsResultDomainModel {
        return withContext(viewModelScope.coroutineContext) {
            try {
                return@withContext getPopularDestinationUseCase.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext DestinationsResultDomainModel(emptyList(), emptyList())
            }
        }
    }

    private suspend fun getRecentResults(): List<DestinationSearchDomainModel> {
        return withContext(viewModelScope.coroutineContext) {
            try {
                return@withContext recentSearchManagerUseCase.getRecentSearches()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext emptyList()
            }
        }
    }

    private fun searchDestinations(query: String) {
        // Cancelling the previous job means only the latest query can finish its search.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: if "ber" and then "berl" arrive within 500 ms, the first job is cancelled
            // during the delay, so only "berl" is searched and counted.
            delay(500)

            //show loading
            loading.value = (true)

            recentSearchQueries.add(query)
            //track search start
            searchCounter++
            if (searchCounter == 1) {
                HotelSearchAnalytics.trackDestinationSearchStart(query)
            }

            // Clears the visible list before the request so stale items are not shown while
            // loading.
            _results.value = Event<List<DestinationAdapter.ListItem>>(emptyList<DestinationAdapter.ListItem>())
            noResults.value = false

            // Only a success handler is set, so any other outcome leaves the list cleared and just
            // resets loading.
            val handler = ResultHandler(getDestinationCityHotelUseCase.execute(query))
            handler.setOnSuccess { onSuccess(it as DestinationsResultDomainModel) }
            handler.dispatch()

            loading.value = (false)
        }
    }

    private fun onSuccess(result: DestinationsResultDomainModel) {
        //Handle no results case for typing search
        if ((result.cities.isEmpty() && result.hotels.isEmpty())) {
            noResults.value = (true)
            HotelSearchAnalytics.trackNoCityHotelFound(query)
            return
        }
        noResults.value = (false)

        // Typed results are published without recents and with isPopular false, so the mapper adds
        // no section titles.
        buildAndPublish(emptyList(), result, false)
    }

    private fun buildAndPublish(
        recentSearches: List<DestinationSearchDomainModel>,
        destinationsResult: DestinationsResultDomainModel?,
        isPopular: Boolean
    ) {
        val items =
            DestinationItemMapper.buildItems(application, recentSearches, destinationsResult, isPopular)
        _results.value = Event(items)
    }

    private fun selectDestination(destination: DestinationSearchDomainModel) {
        _selectedDestination.value = Event<DestinationSearchDomainModel>(destination)
    }

    private fun showDefaultResults() {
        noResults.value = (false)
        loading.value = (false)
        // If the initial load has not finished, both caches are null and the mapper returns an
        // empty list.
        buildAndPublish(this@DestinationSearchViewModel.recentResults ?: emptyList(), lastResult, true)
    }

    fun navigateToDestinationSelection() {
        postDialogTag(ScreenName.SELECT_HOTEL_DESTINATION)
    }

    fun highlightMatch(data: String): SpannableStringBuilder {
        val startQuerySequence = SpannableStringBuilder()
        // Below three characters no search runs, so the text is returned without highlighting.
        if (query.length < 3) {
            return startQuerySequence.append(data)
        }

        return SpannableHelper.highlightMatches(startQuerySequence, application, query, data)
    }

    fun onDestinationClicked(
        destination: DestinationSearchDomainModel,
        position: Int,
        type: DestinationSource
    ) {
        // Save to recent and track analytics
        viewModelScope.launch {
            recentSearchManagerUseCase.saveSearch(destination)
        }

        HotelSearchAnalytics.trackSearchItemTap(
            destination,
            query,
            searchCounter,
            position + 1,
            type,
            recentSearchQueries
        )
        selectDestination(destination)
    }

    fun clearQuery() {
        updateQuery("")
    }

    fun updateQuery(value: String) {
        query = value
        hasSearchedFromTyping.value = (value.length > 0)

        // The three-character threshold matches the one in highlightMatch: "be" shows defaults,
        // "ber" searches.
        if (value.length >= 3) {
            searchDestinations(value)
        } else {
            searchJob?.cancel()
            showDefaultResults()
        }

        // Refreshes every data-bound property, since the query and the flags derived from it have
        // changed.
        notifyPropertyChanged(BR._all)
    }
}
