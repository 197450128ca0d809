/*
 * Drives a destination search screen and publishes its list and one-shot selection events through
 * LiveData. On creation it loads recent searches, then popular destinations, caches both and
 * publishes them with headers. Queries of three or more characters start a debounced search whose
 * results replace the list. Shorter queries cancel any pending search and republish the cached
 * lists. Selecting a destination saves it as a recent search, logs analytics with the accumulated
 * search history and emits a selection event.
 */
package app.nordavio.hotel_common.presentation.search_destination.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TextHelper
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import h5.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import la.DestinationListBuilder
import lc.Destination
import lc.ViewAction
import ma.SearchAnalytics
import s9.DestinationsResultDomainModel
import u5.SearchResultCollector
import v9.GetDestinationCityHotelUseCase
import v9.GetPopularDestinationUseCase
import v9.RecentSearchManagerUseCase

class SelectDestinationViewModel(
    private val context: Application,
    private val getDestinationCityHotelUseCase: GetDestinationCityHotelUseCase,
    private val recentSearchManagerUseCase: RecentSearchManagerUseCase,
    private val getPopularDestinationUseCase: GetPopularDestinationUseCase,
    destination: DestinationSearchDomainModel
) : LegacyBaseViewModel(context) {
    val loading = MutableLiveData(false)
    val emptyState = MutableLiveData(false)

    private val _destinations = MutableLiveData<Event<List<Any>>>()
    val destinationsLiveData: LiveData<Event<List<Any>>> = _destinations

    private val _selectedDestination = MutableLiveData<Event<DestinationSearchDomainModel>>()
    val selectedDestinationLiveData: LiveData<Event<DestinationSearchDomainModel>> = _selectedDestination

    /**
     * to keep latest suggestion list to show whenever users clears the edittext.
     */
    private var recentSearches: List<DestinationSearchDomainModel>? = null
    /**
     * Popular destinations from init, reused as the base list whenever the query drops below three
     * characters.
     */
    private var lastResult: DestinationsResultDomainModel? = null
    /**
     * Holds at most one pending search; each query change cancels the previous one.
     */
    private var searchJob: Job? = null
    /**
     * Counts only searches that outlived the debounce; the first one logs that a search started.
     */
    private var searchCount = 0
    private val searchHistory = ArrayList<String>()

    val hasQuery = MutableLiveData(false)
    /**
     * Starts as the passed destination's name, so highlightMatch works before any typing.
     */
    var query: String = destination.location.name
        private set

    private fun onSuccess(result: DestinationsResultDomainModel) {
        // Empty state needs both cities and hotels to be empty; the list was already cleared in
        // launchSearch.
        if (result.cities.isEmpty() && result.hotels.isEmpty()) {
            emptyState.value = true
            SearchAnalytics.logNoResults(query)
        } else {
            emptyState.value = false
            // Typed results are published alone, without recent entries or headers.
            publishDestinations(emptyList(), result, false)
        }
    }

    private fun publishDestinations(list: List<DestinationSearchDomainModel>,
                                    result: DestinationsResultDomainModel?,
                                    addHeaders: Boolean) {
        val destinationsList = DestinationListBuilder.build(context, list, result, addHeaders)
        _destinations.value = Event(destinationsList)
    }

    private fun launchSearch(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: a newer query cancels this job during the delay, so typing "par" then
            // "pari" within 500 ms searches only "pari".
            delay(500)
            loading.value = true
            searchHistory.add(query)
            searchCount++
            if (searchCount == 1) {
                SearchAnalytics.logSearchStarted(query)
            }
            // Clears the old results so they are not shown while the new search loads.
            _destinations.value = Event(emptyList())
            emptyState.value = false
            val resultCollector = SearchResultCollector(getDestinationCityHotelUseCase.search(query))
            resultCollector.onSuccess(::onSuccess)
            resultCollector.collect()
            loading.value = false
        }
    }

    private fun publishSelectedDestination(destination: DestinationSearchDomainModel) {
        _selectedDestination.value = Event(destination)
    }

    fun highlightMatch(data: String): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()
        // Uses the same three-character threshold as searching, so short queries return the text
        // unstyled.
        if (query.length < 3)
            return spanBuilder.append(data)
        return TextHelper.highlight(spanBuilder, context, query, data)
    }

    fun onDestinationSelected(destination: DestinationSearchDomainModel, position: Int, type: DestinationType) {
        viewModelScope.launch {
            // Saving runs in its own coroutine; the selection below is published without waiting
            // for it.
            recentSearchManagerUseCase.saveRecentSearch(destination)
        }
        // Position is converted to 1-based, so the first row is logged as 1.
        SearchAnalytics.logDestinationSelected(destination, query, searchCount, position + 1, type, searchHistory)
        publishSelectedDestination(destination)
    }

    fun clearQuery() {
        onQueryChanged("")
    }

    fun onQueryChanged(value: String) {
        query = value
        hasQuery.value = value.isNotEmpty()

        // For example, "ab" shows suggestions while "abc" searches.
        if (value.length >= 3)
            launchSearch(value)
        else
            showRecentSuggestions()
        emitViewAction(ViewAction)
    }

    private fun showRecentSuggestions() {
        // Cancelling here stops a pending search from overwriting the suggestions.
        searchJob?.cancel()
        emptyState.value = false
        loading.value = false
        // If init has not finished, recent searches fall back to an empty list and lastResult
        // stays null.
        publishDestinations(recentSearches ?: listOf(), lastResult, true)
    }

    fun close() {
        navigate(Destination.SELECT_HOTEL_DESTINATION)
    }

    companion object {}

    /**
     * Placed after all property declarations, so every field is initialised before this coroutine
     * touches them. Both loaders catch their own failures, so the list is always published.
     */
    init {
        viewModelScope.launch {
            val recentResult = loadRecentSearches()
            val popularResult = loadPopularDestinations()
            recentSearches = recentResult
            lastResult = popularResult
            publishDestinations(recentResult, popularResult, true)
        }
    }

    private suspend fun loadPopularDestinations(): DestinationsResultDomainModel =
        withContext(viewModelScope.coroutineContext) {
            // Any failure prints the stack trace and yields empty cities and hotels instead of
            // propagating.
            try {
                getPopularDestinationUseCase.getPopularDestinations()
            } catch (e: Exception) {
                e.printStackTrace()
                DestinationsResultDomainModel(emptyList(), emptyList())
            }
        }

    private suspend fun loadRecentSearches(): List<DestinationSearchDomainModel> =
        withContext(viewModelScope.coroutineContext) {
            // Any failure prints the stack trace and yields an empty list, so init still publishes
            // popular destinations.
            try {
                recentSearchManagerUseCase.getRecentSearches()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

    /**
     * Tells analytics which section the selected destination came from.
     */
    enum class DestinationType(val label: String) {
        POPULAR("Popular"),
        RECENT("Recent"),
        TYPED("Typed")
    }
}
