/*
 * Backs an airport picker for a flight's origin and destination. It holds both field texts and
 * both chosen airports. While the active field has fewer than three characters it shows recent and
 * popular suggestions; from three characters on it runs a debounced airport search. Typing goes
 * through updateOriginText or updateDestinationText, which call either searchAirports or
 * refreshSuggestions, and a tapped result goes through onItemSelected, which stores the airport,
 * moves focus to the other field and saves the airport as a recent search. The isOriginMode and
 * isDestinationMode flags are shared state that decides which field each step acts on and which
 * city the suggestions exclude.
 */
package app.nordavio.flight_plp.presentation.screen.search.viewmodel

import analytics.AnalyticsEvent
import analytics.TrackingProperty as AnalyticsParam
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import app.nordavio.flight_plp.presentation.screen.search.view.SearchListAdapter.SearchListItem
import app.nordavio.android.BR as FieldChange
import app.common.observable.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.domain.model.Resource as ApiResult
import model.PopularGroup
import resource.R as ResourceR
import usecase.PopularDestinationsUseCase
import usecase.PopularOriginsUseCase
import usecase.RecentSearchedItemsUseCase
import recentsearch2.SaveRecentSearchUseCase
import usecase.SearchAirportUseCase
import util.LanguageUtils

/**
 * The param only seeds initial state: the starting airports, the field texts, the chosen flags
 * and, in init, which field is focused first.
 */
class FlightSearchOriginDestinationViewModel(
    private val context: Application,
    private val getPopularOriginsUseCase: PopularOriginsUseCase,
    private val getPopularDestinationsUseCase: PopularDestinationsUseCase,
    private val searchAirportUseCase: SearchAirportUseCase,
    private val saveRecentSearchUseCase: SaveRecentSearchUseCase,
    private val getRecentSearchedItemsUseCase: RecentSearchedItemsUseCase,
    param: SearchFlightOriginAndDestinationParam,
    ) : LegacyBaseViewModel(context) {

    /**
     * Carries both airports with both set after a completed pick, or with one side null after that
     * side is cleared.
     */
    private val _selectionLiveData = MutableLiveData<Event<FlightOriginAndDestination>>()
    val selectionLiveData: LiveData<Event<FlightOriginAndDestination>> = _selectionLiveData

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    private val closeEvent: LiveData<Event<Unit>> = _closeEvent

    private val _loading = MutableLiveData(false)


    /**
     * Cancelled by every new search and by refreshSuggestions, so a pending search can't overwrite
     * a suggestion list shown later.
     */
    private var currentSearchJob: Job? = null

    /**
     * Filled once by loadInitialData; each group's key is matched against the other field's city
     * name when suggestions are built.
     */
    private val popularOrigins = mutableListOf<PopularGroup>()
    private val popularDestinations = mutableListOf<PopularGroup>()
    private val recentSearchedItems: MutableList<AirportDomainModel> = mutableListOf()

    private val _initialOriginEvent = MutableLiveData<Event<Unit>>()


    private val _searchResults = MutableLiveData<Event<List<SearchListItem>>>()
    private val searchResults: LiveData<Event<List<SearchListItem>>> = _searchResults

    private val _originSelected = MutableLiveData<Boolean>()


    private val _destinationSelected = MutableLiveData<Boolean>()


    private val _noResultsEvent = MutableLiveData<Event<Unit>>()


    /**
     * Counts searches since the active mode last changed; the mode setters reset it, and it is
     * sent with the tap event and limits TEMP_AIRPORT_SEARCH to the first search.
     */
    private var numberOfSearches: Int = 0
    /**
     * Starts as null rather than false when the param has no origin, because let on null yields
     * null.
     */
    private val originQueryNotEmpty = MutableLiveData(
        param.origin?.let { it.displayName.length > 0 })
    private val destinationQueryNotEmpty = MutableLiveData(
        param.destination?.let { it.displayName.length > 0 })

    /**
     * While true, typing in that field shows suggestions instead of searching; set by
     * onItemSelected and cleared by resetOrigin.
     */
    private val originChosen = MutableLiveData(param.origin != null)
    private val destinationChosen = MutableLiveData(param.destination != null)

    // State
    private var firstLoadDone = true
    private var isOriginEnabled = false
    private var isDestinationEnabled = false

    /**
     * The switch methods always set these to opposite values, so after a switch exactly one field
     * is active.
     */
    private var isDestinationMode: Boolean = false
    private var isOriginMode: Boolean = true
    /**
     * The text that buildHighlightedText marks in result rows; set by each search and when a field
     * gains focus.
     */
    private var lastTypedInput: String = ""


    private var originFieldText: String = param.origin?.displayName ?: ""
    private var destinationFieldText: String = param.destination?.displayName ?: ""

    private var selectedOriginAirport: AirportDomainModel? =
        param.origin
    private var selectedDestinationAirport: AirportDomainModel? =
        param.destination

    private val title = MutableLiveData(context.getString(ResourceR.string.WHERE_FROM))

    /**
     * fromUser true means the user focused the origin field; false is the call made after an
     * origin pick, and it hands focus to the destination by setting origin mode to false and
     * destination mode to true.
     */
    fun switchToOrigin(fromUser: Boolean) {
        _clearVisible.value = false
        // clearOrigin acts only while origin mode is still on, which holds here because the mode
        // setters run below.
        if (!fromUser && originChosen.value == false) {
            clearOrigin()
        }
        // firstLoadDone starts true, so only the first switch of either kind, the one made from
        // init, fires an initial event.
        if (firstLoadDone) {
            firstLoadDone = false
            _initialOriginEvent.value = Event(Unit)
        }

        // Each setter rebuilds suggestions; the second rebuild is the one that sees both flags in
        // their final state.
        setOriginMode(fromUser)
        setDestinationMode(!fromUser)
        _originSelected.value = fromUser

        // Highlighting resumes with the text already in the field being focused.
        if (fromUser) {
            lastTypedInput = originFieldText
        }
    }


    /**
     * Mirror of switchToOrigin: fromUser false is the call made after a destination pick, and it
     * hands focus back to the origin field.
     */
    fun switchToDestination(fromUser: Boolean) {
        _clearVisible.value = false
        if (!fromUser && destinationChosen.value == false) {
            clearDestination()
        }
        if (firstLoadDone) {
            firstLoadDone = false
            _initialDestinationEvent.value = Event(Unit)
        }

        setDestinationMode(fromUser)
        setOriginMode(!fromUser)
        _destinationSelected.value = fromUser

        if (fromUser) {
            lastTypedInput = destinationFieldText
        }
    }

    fun onItemSelected(data: AirportDomainModel, position: Int) {
        // POSITION is one-based, and TYPE checks isPopular before isRecent, so an item with both
        // flags is logged as Popular.
        logEvent(AnalyticsEvent.TAP_ON_SEARCH_ITEM, mapOf(
            AnalyticsParam.KEYWORD_NAME to data.name,
            AnalyticsParam.POSITION to position + 1,
            AnalyticsParam.DIRECTION to if (isOriginMode) "Origin" else "Destination",
            AnalyticsParam.LAST_SEARCH_TERM to if (isOriginMode) originFieldText else destinationFieldText,
            AnalyticsParam.NUMBER_OF_SEARCH_TERMS to numberOfSearches,
            AnalyticsParam.TYPE to if (data.isPopular) "Popular" else if (data.isRecent) "Recent" else "Typed",
            AnalyticsParam.COUNTRY_NAME to data.countryName,
            AnalyticsParam.CITY_NAME to data.cityName,
            AnalyticsParam.IATA_CODE to data.iataCode,
            AnalyticsParam.CITY_OR_AIRPORT to if (data.isCity) "City" else "Airport"
        ))

        // Origin pick trace: switchToOrigin(false) moves to destination mode; updateOriginText
        // then skips searching because originChosen is already true; the refresh shows destination
        // suggestions that exclude the picked origin's city.
        if (isOriginMode) {
            originChosen.value = true
            switchToOrigin(false)
            selectedOriginAirport = data
            updateOriginText(data.displayName)
            refreshSuggestions()
        } else if (isDestinationMode) {
            destinationChosen.value = true
            switchToDestination(false)
            selectedDestinationAirport = data
            updateDestinationText(data.displayName)
            refreshSuggestions()
        }

        // Saving runs in the background, and a failure is only printed, so it never blocks the
        // selection below.
        viewModelScope.launch {
            try {
                saveRecentSearchUseCase.execute(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        emitFinalSelection()
    }

    /**
     * Fires only when both airports are set; a pick that completes just one side emits nothing.
     */
    private fun emitFinalSelection() {
        if (selectedOriginAirport != null && selectedDestinationAirport != null) {
            _selectionLiveData.value = Event(
                FlightOriginAndDestination(
                    origin = selectedOriginAirport,
                    destination = selectedDestinationAirport
                )
            )
        }
    }

    /**
     * Debounced search. Each call cancels the previous job before waiting, so only a call followed
     * by 500 ms with no newer call reaches the use case.
     */
    fun searchAirports(q: String) {
        currentSearchJob?.cancel()
        currentSearchJob = viewModelScope.launch {
            try {
                // Cancellation during this delay or the search throws CancellationException, which
                // the catch below also takes, resetting loading.
                delay(500)
                // The old list is cleared before loading starts; on a non-Success result it stays
                // empty while loading is turned off at the end.
                _searchResults.value = Event(emptyList())
                _loading.value = true
                numberOfSearches+=1
                // The counter is at 1 only for the first search since the last mode change.
                if (numberOfSearches == 1) {
                    logEvent(
                        AnalyticsEvent.TEMP_AIRPORT_SEARCH,
                        mapOf(
                            AnalyticsParam.DIRECTION to if (isOriginMode) "Origin" else "Destination",
                            AnalyticsParam.KEYWORD to q,
                        )
                    )
                }
                lastTypedInput = q
                val result = searchAirportUseCase.execute(q)
                if (result is ApiResult.Success) {
                    if (result.data.isEmpty()) {
                        // The clear control is shown only when a search succeeds with no results.
                        _clearVisible.value = true
                        logEvent(
                            AnalyticsEvent.NO_CITY_AIRPORT_FOUND,
                            mapOf(
                                AnalyticsParam.DIRECTION to if (isOriginMode) "Origin" else "Destination",
                                AnalyticsParam.KEYWORD to q
                            )
                        )
                    } else {
                        _clearVisible.value = false
                    }
                    val finalList = mutableListOf<SearchListItem>()
                    // Numbers rows across the whole list: a city with two airports followed by a
                    // standalone airport gives city 0, children 1 and 2 with only child 2 marked
                    // last, then airport 3.
                    var globalIndex = 0

                    result.data.forEach { city ->
                        if (city.isCity) {
                            val children = city.airports
                            val cityItem = listOf(SearchListItem.CityItem(city, globalIndex, null))
                            globalIndex++
                            val childItems = children.mapIndexed { childIndex, child ->
                                SearchListItem.AirportChildItem(
                                    child,
                                    globalIndex + childIndex,
                                    childIndex == children.lastIndex,
                                    null
                                )
                            }
                            globalIndex += children.size
                            finalList.addAll(cityItem + childItems)
                        } else {
                            finalList.add(
                                SearchListItem.AirportItem(city, globalIndex, null)
                            )
                            globalIndex++
                        }
                    }

                    _searchResults.value = Event(finalList)

                }
                _loading.value = false

            } catch (e: Exception) {
                _loading.value = false
                e.printStackTrace()
            }
        }
    }

    /**
     * With no origin chosen, "os" shows suggestions and "osl" starts a search; once an origin is
     * chosen, no length searches, and text under three characters still rebuilds suggestions,
     * which also cancels a pending search.
     */
    fun updateOriginText(value: String) {
        originFieldText = value
        originQueryNotEmpty.value = value.length > 0
        if (originChosen.value == false && value.length >= 3) {
            searchAirports(value)
        }
        if (value.length < 3) {
            refreshSuggestions()
        }
        // Tells data binding that the origin text property changed.
        notifyPropertyChanged(FieldChange.originText)
    }

    fun updateDestinationText(value: String) {
        destinationFieldText = value
        destinationQueryNotEmpty.value = value.length > 0
        if (destinationChosen.value == false && value.length >= 3) {
            searchAirports(value)
        }
        if (value.length < 3) {
            refreshSuggestions()
        }
        notifyPropertyChanged(FieldChange.destinationText)
    }


    /**
     * Does nothing unless origin mode is active; otherwise it resets the origin, rebuilds
     * suggestions and emits a selection with a null origin.
     */
    fun clearOrigin() {
        if (!isOriginMode) return
        resetOrigin()
        refreshSuggestions()
        emitOriginCleared()
    }

    /**
     * Clearing the airport before updating the text means the refresh triggered by the empty text
     * already excludes no origin city.
     */
    private fun resetOrigin() {
        selectedOriginAirport = null
        updateOriginText("")
        originChosen.value = false
    }

    fun clearDestination() {
        if (!isDestinationMode) return
        resetDestination()
        refreshSuggestions()
        emitDestinationCleared()
    }

    private fun resetDestination() {
        selectedDestinationAirport = null
        updateDestinationText("")
        destinationChosen.value = false
    }

    /**
     * Set false by every path except a search that returns no results.
     */
    private val _clearVisible = MutableLiveData(false)

    /**
     * Emitted even when the destination is also null, unlike emitFinalSelection.
     */
    private fun emitOriginCleared() {
        _selectionLiveData.value = Event(
            FlightOriginAndDestination(
                origin = null,
                destination = selectedDestinationAirport
            )
        )
    }

    private fun emitDestinationCleared() {
        _selectionLiveData.value = Event(
            FlightOriginAndDestination(
                origin = selectedOriginAirport,
                destination = null
            )
        )
    }

    /**
     * Builds the no-query list: up to two recent items, then popular ones for the active field,
     * each section with its own header.
     */
    private fun refreshSuggestions() {
        currentSearchJob?.cancel()
        _clearVisible.value = false
        val recentItems = mutableListOf<SearchListItem>()
        // The recent items shown leave out any whose city matches the airport chosen in the other
        // field.
        val popularItems = if (isDestinationMode) {
            recentItems += buildRecentItems(recentSearchedItems.filter { item ->
                item.cityName != selectedOriginAirport?.cityName
            })
            buildPopularDestinationItems()
        } else {
            recentItems += buildRecentItems(recentSearchedItems.filter { item ->
                item.cityName != selectedDestinationAirport?.cityName
            })
            buildPopularOriginItems()
        }

        val finalList = recentItems + popularItems

        // An empty list is not posted, so the previous results stay on screen and loading is left
        // unchanged.
        if (finalList.isNotEmpty()) {
            _loading.value = false
            _searchResults.value = Event(finalList)
        }
    }

    /**
     * Picks the popular group whose key matches the origin city and, if none matches or it filters
     * to empty, uses the "default" group.
     */
    private fun buildPopularDestinationItems(): List<SearchListItem> {
        val finalList = mutableListOf<SearchListItem>()

        // Falls back to the "default" group when no group matches the origin or it is empty
        val popularItemsForDestination: List<AirportDomainModel>? =
            popularDestinations.firstOrNull {
                // Keys are compared ignoring case.
                it.key.equals(selectedOriginAirport?.cityName, true)
            }?.airports?.filter { item ->
                item.cityName != selectedOriginAirport?.cityName
            }?.takeIf { it.isNotEmpty() } ?: popularDestinations.firstOrNull {
                it.key == "default"
            }?.airports?.filter { item ->
                item.cityName != selectedOriginAirport?.cityName
            }

        // Leaves out any city in the whole recent list, not only the two shown, so a city never
        // appears as both recent and popular.
        val finalHomeList = popularItemsForDestination?.filter { item ->
            recentSearchedItems.firstOrNull { recentItem -> recentItem.cityName == item.cityName } == null
                    && selectedOriginAirport?.cityName != item.cityName
        }
        val headerText = context.resources.getString(ResourceR.string.POPULAR_DESTINATIONS)

        // A header is added only when items remain; item indices start again at 0 within this
        // section.
        if (finalHomeList != null && finalHomeList?.isNotEmpty() == true) {
            finalList.add(SearchListItem.Header(headerText))
            finalHomeList.forEachIndexed { index, item ->
                val modified = item.copy(isPopular = true)
                val itemObj = if (item.isCity)
                    SearchListItem.CityItem(modified, index, headerText)
                else
                    SearchListItem.AirportItem(modified, index, headerText)
                finalList.add(itemObj)
            }
        }

        return finalList
    }

    /**
     * Mirror of buildPopularDestinationItems, keyed by the destination city and using the origin
     * groups.
     */
    private fun buildPopularOriginItems(): List<SearchListItem> {
        val finalList = mutableListOf<SearchListItem>()
        // Falls back to the "default" group when no group matches the destination or it is empty
        val popularItemsForOrigin: List<AirportDomainModel>? =
            popularOrigins.firstOrNull {
                it.key.equals(selectedDestinationAirport?.cityName, true)
            }?.airports?.filter { item ->
                item.cityName != selectedDestinationAirport?.cityName
            }?.takeIf { it.isNotEmpty() } ?: popularOrigins.firstOrNull {
                it.key == "default"
            }?.airports?.filter { item ->
                item.cityName != selectedDestinationAirport?.cityName
            }

        val finalHomeList = popularItemsForOrigin?.filter { item ->
            recentSearchedItems.firstOrNull { recentItem -> recentItem.cityName == item.cityName } == null
                    && selectedDestinationAirport?.cityName != item.cityName
        }
        val headerText = context.resources.getString(ResourceR.string.POPULAR_ORIGINS)

        if (finalHomeList != null && finalHomeList?.isNotEmpty() == true) {
            finalList.add(SearchListItem.Header(headerText))
            finalHomeList.forEachIndexed { index, item ->
                val modified = item.copy(isPopular = true)
                val itemObj = if (item.isCity)
                    SearchListItem.CityItem(modified, index, headerText)
                else
                    SearchListItem.AirportItem(modified, index, headerText)
                finalList.add(itemObj)
            }
        }

        return finalList
    }


    private val _searchResultsBuffer2 = MutableLiveData<Event<List<SearchListItem>>>()
    fun getTitle(): MutableLiveData<String> = title

    fun getSearchResultsState(): MutableLiveData<Event<List<SearchListItem>>> =
        _searchResultsBuffer2

    fun getDestinationChosen(): MutableLiveData<Boolean> = destinationChosen

    fun getNoResultsEvent(): MutableLiveData<Event<Unit>> = _noResultsEvent

    fun getOriginChosen(): MutableLiveData<Boolean> = originChosen

    /**
     * Returns the Boolean set by switchToDestination, which is true when the user focused the
     * destination field.
     */
    fun getDestinationInitialEvent(): MutableLiveData<Boolean> = _destinationSelected

    fun getCloseEvent(): LiveData<Event<Unit>> = closeEvent

    fun getDestinationQueryNotEmpty(): MutableLiveData<Boolean?> = destinationQueryNotEmpty

    fun getOriginQueryNotEmpty(): MutableLiveData<Boolean?> = originQueryNotEmpty

    fun getLoading(): MutableLiveData<Boolean> = _loading


    fun getSearchResults(): LiveData<Event<List<SearchListItem>>> = searchResults

    fun getClearVisible(): MutableLiveData<Boolean> = _clearVisible

    fun getOriginSelected(): MutableLiveData<Boolean> = _originSelected

    fun getOriginQuery(): String = originFieldText

    fun getDestinationQuery(): String = destinationFieldText

    fun getInitialOriginEvent(): MutableLiveData<Event<Unit>> = _initialOriginEvent

    fun isOriginMode(): Boolean = isOriginMode
    /**
     * Fires only when the first switch, made from init, targets the destination.
     */
    fun getDestinationInitialEventState(): MutableLiveData<Event<Unit>> = _initialDestinationEvent

    fun isDestinationModeState(): Boolean = isDestinationMode


    private val _initialDestinationEvent = MutableLiveData<Event<Unit>>()

    /**
     * The title follows the flag: enabling the origin field shows WHERE_FROM.
     */
    fun enableOrigin(enabled: Boolean) {
        isOriginEnabled = enabled
        updateTitle(enabled)
    }

    /**
     * Passes the inverse, so enabling the destination field shows WHERE_TO and disabling it shows
     * WHERE_FROM.
     */
    fun enableDestination(enabled: Boolean) {
        isDestinationEnabled = enabled
        updateTitle(!enabled)
    }

    fun updateTitle(isOrigin: Boolean) {
        val newTitle = context.getString(
            if (isOrigin) ResourceR.string.WHERE_FROM else ResourceR.string.WHERE_TO
        )
        // Skips reassigning an equal title so observers aren't notified without a change.
        if (title.value == newTitle) return
        title.value = newTitle
    }

    /**
     * The search counter resets only on a real change of mode, but suggestions are rebuilt on
     * every call.
     */
    fun setOriginMode(enabled: Boolean) {
        if (isOriginMode != enabled) {
            numberOfSearches = 0
        }
        isOriginMode = enabled
        refreshSuggestions()
        notifyPropertyChanged(FieldChange.originMode)
    }

    fun setDestinationMode(enabled: Boolean) {
        if (isDestinationMode != enabled) {
            numberOfSearches = 0
        }
        isDestinationMode = enabled
        refreshSuggestions()
        notifyPropertyChanged(FieldChange.destinationMode)
    }

    /**
     * Recent items load first because both popular builders exclude recent cities; the rebuild
     * waits until all three loads finish in this one coroutine.
     */
    private fun loadInitialData() {
        viewModelScope.launch {
            _loading.value = true
            loadRecentItems()
            loadPopularOrigins()
            loadPopularDestinations()
            refreshSuggestions()
            _loading.value = false
        }
    }

    private suspend fun loadPopularDestinations() {
        try {
            val response = getPopularDestinationsUseCase.execute()
            if (response is ApiResult.Success && response.data.isNotEmpty()) {
                popularDestinations.addAll(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadPopularOrigins() {
        try {
            val response = getPopularOriginsUseCase.execute()
            if (response is ApiResult.Success && response.data.isNotEmpty()) {
                popularOrigins.addAll(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps every item, then keeps the first two and puts a header in front, so five recents give
     * three rows: header and two items.
     */
    private fun buildRecentItems(items: List<AirportDomainModel>): List<SearchListItem> {
        val headerText = context.resources.getString(ResourceR.string.RECENT_SEARCH)
        val mappedItems = items.mapIndexed { index, item ->
            val modified = item.copy(isRecent = true)
            if (item.isCity) {
                SearchListItem.CityItem(modified, index, headerText)
            } else {
                SearchListItem.AirportItem(modified, index, headerText)
            }
        }.take(2).toMutableList()
        // Testing items gives the same answer as testing the trimmed list, since taking two from a
        // non-empty list leaves it non-empty.
        return if (items.isNotEmpty()) {
            mappedItems.add(0, SearchListItem.Header(headerText))
            mappedItems
        } else {
            emptyList()
        }
    }

    /**
     * Appends to the list without clearing it; outside English, each item is copied with its local
     * name, city and country fields replaced by the base values.
     */
    private suspend fun loadRecentItems() {
        val items = getRecentSearchedItemsUseCase.execute()
        if (items.isNotEmpty()) {
            if (LanguageUtils.isEnglish()) {
                recentSearchedItems.addAll(items)
            } else {
                items.forEach { item ->
                    recentSearchedItems.add(
                        item.copy(
                            name = item.name,
                            localName = item.name,
                            cityName = item.cityName,
                            localCityName = item.cityName,
                            countryName = item.countryName,
                            localCountryName = item.countryName
                        )
                    )
                }
            }

        }
    }

    /**
     * Text is left plain while the active field has under three characters; otherwise matches of
     * lastTypedInput are highlighted.
     */
    fun buildHighlightedText(data: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        if ((isOriginMode && originFieldText.length < 3) || (isDestinationMode && destinationFieldText.length < 3)) {
            spannable.append(data)
            return spannable
        }

        return SpannableHelper.highlightMatches(
            spannable, context, lastTypedInput, data
        )
    }

    /**
     * Joins title and subtitle with a bullet, for example "Oslo • Norway".
     */
    fun formatAirportLabel(data: AirportDomainModel): String {
        return data.title + " • " + data.subtitle
    }

    fun formatAirportName(data: AirportDomainModel): String {
        return data.title
    }


    fun close() {
        _closeEvent.value = Event(Unit)
    }


    /**
     * Runs after every property initializer above it, so the fields declared further down, such as
     * _clearVisible and _initialDestinationEvent, already exist when the switch methods use them.
     */
    init {
        if (param.direction == FlightSearchViewModel.Direction.DESTINATION) {
            switchToDestination(true)
        } else {
            switchToOrigin(true)
        }
        // The switch above rebuilds suggestions while the lists are still empty, so it posts
        // nothing; the first list appears when loadInitialData finishes.
        loadInitialData()
    }


    companion object
}
