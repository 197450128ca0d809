/*
 * Runs an airport picker with an origin tab and a destination tab, only one of them active at a
 * time. The list under the active tab is either a default list or the debounced results of a typed
 * query; the default list holds up to two recent searches plus popular cities. Text typed into
 * sourceText or destinationText starts searchAirport at three or more characters, unless that side
 * already holds a confirmed pick. Shorter text rebuilds the default list through
 * fetchInitialSearchItems. Picking a row locks that side, moves to the other tab and saves the
 * pick, and the pair is emitted once both sides hold an airport. getInitialData loads recent and
 * popular data into in-memory lists once, and every later list build reads those lists.
 */
package flightsearch

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.TrackingProperty
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import app.nordavio.flight_plp.presentation.screen.search.view.AirportListAdapter
import app.resources.ProfileEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.domain.model.PopularCityDomainModel
import app.domain.model.Resource
import app.common.observable.Event
import resources.R
import app.nordavio.usecase.GetAirportsUseCase
import app.nordavio.usecase.GetDestinationsUseCase
import app.nordavio.usecase.GetPopularDestinationsUseCase
import app.nordavio.usecase.SaveAirportUseCase
import app.nordavio.usecase.SearchAirportsUseCase
import app.tooltip.isRtl

class FlightSearchViewModel(
    private val context: Application,
    private val getPopularOriginsUseCase: GetDestinationsUseCase,
    private val getPopularDestinationsUseCase: GetPopularDestinationsUseCase,
    private val searchAirportUseCase: SearchAirportsUseCase,
    private val saveRecentSearchUseCase: SaveAirportUseCase,
    private val getRecentSearchedItemsUseCase: GetAirportsUseCase,
    param: SearchFlightOriginAndDestinationParam
) : LegacyBaseViewModel(context) {

    /**
     * Holds the pending or running search. fetchInitialSearchItems and each new searchAirport call
     * cancel it, so only the latest query can publish results.
     */
    private var searchJob: Job? = null
    /**
     * Counts the searches started in the current tab. It is sent with a selection, and the first
     * search per tab fires TEMP_AIRPORT_SEARCH.
     */
    private var searchCount = 0

    /**
     * Origin focus picks the title: true shows WHERE_FROM, false shows WHERE_TO.
     */
    var isSourceFocused = false
        set(value) {
            field = value
            setSearchField(value)
        }

    /**
     * Mirrors isSourceFocused: true shows WHERE_TO, false shows WHERE_FROM.
     */
    var isDestinationFocused = false
        set(value) {
            field = value
            setSearchField(!value)
        }

    var isDestinationTab = false
        set(value) {
            // The counter resets only when the tab really changes, but the default list is rebuilt
            // on every assignment.
            if (field != value) {
                searchCount = 0
            }
            field = value
            fetchInitialSearchItems()
            notifyPropertyChanged(ProfileEvent.destinationTab)
        }

    private val originAndDestinationLiveData: MutableLiveData<Event<FlightOriginAndDestination>> =
        MutableLiveData()
    val _originAndDestinationLiveData: LiveData<Event<FlightOriginAndDestination>> =
        originAndDestinationLiveData
    private val _fieldTypeLiveData = MutableLiveData<Event<Unit>>()
    val fieldTypeLiveData: LiveData<Event<Unit>> = _fieldTypeLiveData
    var isLoadingLiveData = MutableLiveData(false)
        private set
    private val popularSourceCities = ArrayList<PopularCityDomainModel<AirportDomainModel>>()
    private val popularDestinations: ArrayList<PopularCityDomainModel<AirportDomainModel>> = ArrayList()
    private val recentlySearchedItems: ArrayList<AirportDomainModel> = ArrayList()
    val destinationFieldTypeEvent = MutableLiveData<Event<Unit>>()
    val sourceFieldTypeEvent = MutableLiveData<Event<Unit>>()
    private val airportsSelectionEvent = MutableLiveData<Event<List<AirportListAdapter.ListItem>>>()
    val _airportsSelectionEvent: LiveData<Event<List<AirportListAdapter.ListItem>>> =
        airportsSelectionEvent
    val isLowerBoundDestinationTab = MutableLiveData<Boolean>()
    val isLowerBoundSourceTab = MutableLiveData<Boolean>()
    val emptyEvent = MutableLiveData<Event<Unit>>()
    val searchFieldTypeEvent = MutableLiveData<Event<Unit>>()
    private var firstTime = true
    /**
     * The chosen airports. Each one filters its city out of the other side's recent and popular
     * lists.
     */
    private var sourceItem: AirportDomainModel? = param.origin
    private var destinationItem: AirportDomainModel? = param.destination
    /**
     * This is null rather than false when param has no origin, because the value comes from a
     * safe-call chain.
     */
    val hasSourceText = MutableLiveData(param.origin?.displayName?.isNotEmpty())
    val hasDestinationText = MutableLiveData(param.destination?.displayName?.isNotEmpty())
    /**
     * True means this side holds a confirmed pick. While it is true, typing on this side starts no
     * search. It begins true when param supplies the airport.
     */
    val isLowerBoundSourceLiveData = MutableLiveData<Boolean?>(param.origin != null)
    val isLowerBoundDestinationLiveData = MutableLiveData<Boolean?>(param.destination != null)
    /**
     * searchAirport sets this true on an empty result. Each default-list rebuild and each
     * non-empty result set it back to false.
     */
    val isDestinationSelectionLiveData = MutableLiveData(false)
    val searchFieldTitle = MutableLiveData<String>(context.getString(R.string.WHERE_FROM))

    /**
     * The text highlighted by formatHighlightedText. Each search sets it, and so does each switch
     * to a tab, which copies that tab's text.
     */
    private var lastQuery = ""

    var isSourceTab = true
        set(value) {
            if (field != value) {
                searchCount = 0
            }
            field = value
            fetchInitialSearchItems()
            notifyPropertyChanged(ProfileEvent.sourceTab)
        }

    var sourceText = sourceItem?.run {displayName}.orEmpty()
        set(value) {
            field = value
            hasSourceText.value = value.isNotEmpty()
            // For example, "Lo" rebuilds the default list and "Lon" schedules a search, but only
            // while no origin is confirmed.
            if (isLowerBoundSourceLiveData.value == false && value.length >= 3) {
                searchAirport(value)
            }
            // Clearing the field lands here too, which restores the default list and cancels any
            // pending search.
            if (value.length < 3) {
                fetchInitialSearchItems()
            }
            notifyPropertyChanged(ProfileEvent.sourceText)
        }

    var destinationText = destinationItem?.run {displayName}.orEmpty()
        set(value) {
            field = value
            hasDestinationText.value = value.isNotEmpty()
            // The same rule applies on the destination side: three or more characters search only
            // while no destination is confirmed.
            if (isLowerBoundDestinationLiveData.value == false && value.length >= 3) {
                searchAirport(value)
            }
            if (value.length < 3) {
                fetchInitialSearchItems()
            }
            notifyPropertyChanged(ProfileEvent.destinationText)
        }

    init {
        // switchTabToSource(true) is what makes the destination tab active, so DESTINATION focus
        // opens the destination tab and any other value opens the origin tab. The lists are still
        // empty here, so the rebuild emits nothing.
        if (param.focusOn == FlightSearchViewModel2.FieldType.DESTINATION) {
            switchTabToSource(true)
        } else {
            switchTabToDestination(true)
        }

        getInitialData()
    }

    fun setSearchField(isOrigin: Boolean) {
        val title = if (isOrigin) {
            context.getString(R.string.WHERE_FROM)
        } else {
            context.getString(R.string.WHERE_TO)
        }
        // Returning early keeps observers from receiving the same title again.
        if (searchFieldTitle.value == title) return
        searchFieldTitle.value = title
    }

    fun selectSearchedItem(data: AirportDomainModel, position: Int) {
        // Position is sent one-based. When flags overlap, Popular wins over Recent, and Recent
        // wins over Typed. searchCount is read here, before the tab switch below can reset it.
        trackEvent(
            AnalyticsEvent.TAP_ON_SEARCH_ITEM,
            mapOf(
                TrackingProperty.KEYWORD_NAME to data.name,
                TrackingProperty.POSITION to position + 1,
                TrackingProperty.DIRECTION to if (isSourceTab) "Origin" else "Destination",
                TrackingProperty.LAST_SEARCH_TERM to if (isSourceTab) sourceText else destinationText,
                TrackingProperty.NUMBER_OF_SEARCH_TERMS to searchCount,
                TrackingProperty.TYPE to if (data.isPopular) "Popular" else if (data.isRecent) "Recent" else "Typed",
                TrackingProperty.COUNTRY_NAME to data.countryName,
                TrackingProperty.CITY_NAME to data.cityName,
                TrackingProperty.IATA_CODE to data.iataCode,
                TrackingProperty.CITY_OR_AIRPORT to if (data.isCity()) "City" else "Airport",
            )
        )


        // The order matters. Setting the lock first stops the switch from clearing this side and
        // stops the text assignment from searching. The switch rebuilds the list with the old
        // sourceItem, so the final fetch rebuilds it without the newly chosen city.
        if (isSourceTab) {
            isLowerBoundSourceLiveData.value = true
            switchTabToDestination(false)
            sourceItem = data
            sourceText = data.displayName
            fetchInitialSearchItems()
        } else if (isDestinationTab) {
            isLowerBoundDestinationLiveData.value = true
            switchTabToSource(false)
            destinationItem = data
            destinationText = data.displayName
            fetchInitialSearchItems()
        }

        // The save runs in the background and failures are only printed. This instance's
        // recentlySearchedItems is not updated.
        viewModelScope.launch {
            try {
                saveRecentSearchUseCase(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This emits nothing until both sides hold an airport.
        emitSelectionResult()
    }


    /**
     * It acts only while the origin tab is active. The text is cleared before the lock flag, so
     * the setter rebuilds the list without starting a search. Observers then get a pair with no
     * origin.
     */
    fun clearSourceSelection() {
        if (!isSourceTab) return
        sourceItem = null
        sourceText = ""
        isLowerBoundSourceLiveData.value = false
        fetchInitialSearchItems()
        originAndDestinationLiveData.value =
            Event(FlightOriginAndDestination(null, destinationItem))
    }

    /**
     * Signals the observer once per tap.
     */
    fun onItemClicked() {
        _fieldTypeLiveData.value = Event(Unit)
    }

    fun clearDestinationSelection() {
        // This mirrors clearSourceSelection for the destination side.
        if (!isDestinationTab) return
        destinationItem = null
        destinationText = ""
        isLowerBoundDestinationLiveData.value = false
        fetchInitialSearchItems()
        originAndDestinationLiveData.value =
            Event(FlightOriginAndDestination(sourceItem, null))
    }

    /**
     * true activates the destination tab and false activates the origin tab. Leaving the
     * destination tab with an unconfirmed destination clears its text. clearDestinationSelection
     * runs while isDestinationTab still holds its old value, so its guard passes only when the
     * destination tab was active.
     */
    fun switchTabToSource(selected: Boolean) {
        isDestinationSelectionLiveData.value = false
        if (!selected && isLowerBoundDestinationLiveData.value == false) {
            clearDestinationSelection()
        }
        // Only the first switch of either kind fires a field-type event, and the call from init is
        // that first switch.
        if (firstTime) {
            firstTime = false
            sourceFieldTypeEvent.value = Event(Unit)
        }
        // Each tab setter rebuilds the default list, so every switch builds it twice.
        isDestinationTab = selected
        isSourceTab = !selected
        isLowerBoundSourceTab.value = selected
        if (selected) {
            // Highlighting then matches the text of the newly active destination field.
            lastQuery = destinationText
        }
    }

    /**
     * true activates the origin tab and false activates the destination tab. Leaving the origin
     * tab with an unconfirmed origin clears its text.
     */
    fun switchTabToDestination(selected: Boolean) {
        isDestinationSelectionLiveData.value = false
        if (!selected && isLowerBoundSourceLiveData.value == false) {
            clearSourceSelection()
        }
        if (firstTime) {
            firstTime = false
            destinationFieldTypeEvent.value = Event(Unit)
        }
        isSourceTab = selected
        isDestinationTab = !selected
        isLowerBoundDestinationTab.value = selected
        if (selected) {
            // Highlighting then matches the text of the newly active origin field.
            lastQuery = sourceText
        }
    }

    private fun emitSelectionResult() {
        val source = sourceItem
        val destination = destinationItem
        if (source != null && destination != null) {
            originAndDestinationLiveData.value = Event(FlightOriginAndDestination(source, destination))
        }
    }

    /**
     * Cancels any pending search, then builds the recent section and then the popular section for
     * the active tab. Recent entries whose city equals the other side's chosen city are left out.
     * An empty result is not emitted, so the previous list and loading flag stay as they were.
     */
    private fun fetchInitialSearchItems() {
        searchJob?.cancel()
        isDestinationSelectionLiveData.value = false
        val recentResult = mutableListOf<AirportListAdapter.ListItem>()
        val popularResult = mutableListOf<AirportListAdapter.ListItem>()

        if (isDestinationTab) {
            recentResult.addAll(
                buildRecentItems(
                    recentlySearchedItems.filter { it.cityName != sourceItem?.cityName }.toMutableList()
                )
            )
            popularResult.addAll(buildPopularDestinationItems())
        } else {
            recentResult.addAll(
                buildRecentItems(
                    recentlySearchedItems.filter { it.cityName != destinationItem?.cityName }.toMutableList()
                )
            )
            popularResult.addAll(buildPopularOriginItems())
        }

        val resultItems = listOf(recentResult, popularResult).flatten()
        if (resultItems.isNotEmpty()) {
            isLoadingLiveData.value = false
            airportsSelectionEvent.value = Event(resultItems)
        }
    }

    fun formatHighlightedText(data: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // && binds tighter than ||, so text goes unhighlighted whenever the active tab's field has
        // fewer than three characters.
        if (isSourceTab && sourceText.length < 3 || isDestinationTab && destinationText.length < 3) {
            builder.append(data)
            return builder
        }
        return SpannableHelper.highlightMatches(builder, context, lastQuery, data)
    }

    fun formatCityAndCountry(data: AirportDomainModel): String {
        // The parts are joined with a bullet, giving "city • country".
        return data.cityDisplayName + " \u2022 " + data.countryDisplayName
    }

    fun formatCityName(data: AirportDomainModel): String {
        return data.cityDisplayName
    }

    /**
     * Returns up to two entries marked isRecent, indexed from 0, under one header. For example,
     * five recents give three rows: the header plus the first two. The return inside also leaves
     * the whole function, because also is inline, so no recents means no header either.
     */
    private fun buildRecentItems(items: List<AirportDomainModel>): List<AirportListAdapter.ListItem> {
        val recentLabel = context.resources.getString(R.string.RECENT_SEARCH)
        return items.mapIndexed { index, item ->
            if (item.isCity()) {
                AirportListAdapter.ListItem.CityItem(
                    item.copy(isRecent = true),
                    index,
                    recentLabel
                )
            } else {
                AirportListAdapter.ListItem.AirportItem(
                    item.copy(isRecent = true),
                    index,
                    recentLabel
                )
            }
        }.take(2).toMutableList().also {
            if (items.isNotEmpty()) {
                it.add(0, AirportListAdapter.ListItem.HeaderItem(recentLabel))
            } else {
                return emptyList()
            }
        }
    }

    private fun buildPopularDestinationItems(): List<AirportListAdapter.ListItem> {
        val result = mutableListOf<AirportListAdapter.ListItem>()
        // Picks the popular group keyed by the chosen origin's city, compared case-insensitively,
        // and drops that city.
        var popularItems = popularDestinations
            .firstOrNull { it.origin.equals(sourceItem?.cityName, ignoreCase = true) }
            ?.items
            ?.filter { it.cityName != sourceItem?.cityName }
        // Fall back to the default list when the selected city has no own entries
        if (popularItems.isNullOrEmpty()) {
            popularItems = popularDestinations
                .firstOrNull { it.origin == "default" }
                ?.items
                ?.filter { it.cityName != sourceItem?.cityName }
        }
        // Drops any city found anywhere in the full recent list, not only in the two shown, so no
        // city appears in both sections.
        val filteredItems = popularItems?.filter { item ->
            recentlySearchedItems.none { it.cityName == item.cityName } &&
                    sourceItem?.cityName != item.cityName
        }
        val label = context.resources.getString(R.string.POPULAR_DESTINATIONS)
        if (!filteredItems.isNullOrEmpty()) {
            result.add(AirportListAdapter.ListItem.HeaderItem(label))
            // Indexes restart at 0 in this section, and the header is added only when rows remain.
            result.addAll(filteredItems.mapIndexed { index, item ->
                val popularItem = item.copy(isPopular = true)
                if (item.isCity()) {
                    AirportListAdapter.ListItem.CityItem(popularItem, index, label)
                } else {
                    AirportListAdapter.ListItem.AirportItem(popularItem, index, label)
                }
            })
        }
        return result
    }

    private fun buildPopularOriginItems(): List<AirportListAdapter.ListItem> {
        val result = mutableListOf<AirportListAdapter.ListItem>()
        // Mirrors buildPopularDestinationItems, keyed by the chosen destination's city instead.
        var popularItems = popularSourceCities
            .firstOrNull { it.origin.equals(destinationItem?.cityName, ignoreCase = true) }
            ?.items
            ?.filter { it.cityName != destinationItem?.cityName }
        // Fall back to the default list when the selected city has no own entries
        if (popularItems.isNullOrEmpty()) {
            popularItems = popularSourceCities
                .firstOrNull { it.origin == "default" }
                ?.items
                ?.filter { it.cityName != destinationItem?.cityName }
        }
        val filteredItems = popularItems?.filter { item ->
            recentlySearchedItems.none { it.cityName == item.cityName } &&
                    destinationItem?.cityName != item.cityName
        }
        val label = context.resources.getString(R.string.POPULAR_ORIGINS)
        if (!filteredItems.isNullOrEmpty()) {
            result.add(AirportListAdapter.ListItem.HeaderItem(label))
            result.addAll(filteredItems.mapIndexed { index, item ->
                val popularItem = item.copy(isPopular = true)
                if (item.isCity()) {
                    AirportListAdapter.ListItem.CityItem(popularItem, index, label)
                } else {
                    AirportListAdapter.ListItem.AirportItem(popularItem, index, label)
                }
            })
        }
        return result
    }

    /**
     * Appends without clearing, and is called once from getInitialData. In left-to-right layouts,
     * the display fields are replaced by the raw name, city and country. Right-to-left layouts
     * keep the stored display values.
     */
    private suspend fun fetchRecentAirports() {
        val list: List<AirportDomainModel> = getRecentSearchedItemsUseCase.invoke()
        if (list.isNotEmpty()) {
            if (isRtl()) {
                recentlySearchedItems.addAll(list)
            } else {
                list.forEach {
                    recentlySearchedItems.add(
                        it.copy(
                            name = it.name,
                            displayName = it.name,
                            cityName = it.cityName,
                            cityDisplayName = it.cityName,
                            countryName = it.countryName,
                            countryDisplayName = it.countryName
                        )
                    )
                }
            }
        }
    }

    private suspend fun fetchPopularItems() {
        try {
            val result = getPopularDestinationsUseCase.invoke()
            // Only a non-empty Success result is kept. Failures leave the list empty, so the
            // popular section is omitted.
            if (result is Resource.Success && result.data.isNotEmpty()) {
                popularDestinations.addAll(result.data)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Follows the same policy as fetchPopularItems: only a non-empty Success is kept and
     * exceptions are printed.
     */
    private suspend fun fetchAvailablePopularCities() {
        try {
            val response = getPopularOriginsUseCase.invoke()
            if (response is Resource.Success && response.data.isNotEmpty()) {
                popularSourceCities.addAll(response.data)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    fun searchAirport(q: String) {

        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            try {
                // Acts as a 500 ms debounce. Typing "L", "Lo", "Lon" quickly leaves only the last
                // call running. A cancellation during the delay also reaches the catch below,
                // which turns loading off.
                delay(500)
                // Clears the visible list before loading starts.
                airportsSelectionEvent.value = Event(emptyList())
                isLoadingLiveData.value = true
                searchCount++
                if (searchCount == 1) {
                    trackEvent(
                        AnalyticsEvent.TEMP_AIRPORT_SEARCH,
                        mapOf(
                            TrackingProperty.DIRECTION to if (isSourceTab) "Origin" else "Destination",
                            TrackingProperty.KEYWORD to q
                        )
                    )
                }
                lastQuery = q
                val searchAirports = searchAirportUseCase.invoke(q)
                if (searchAirports is Resource.Success) {
                    if (searchAirports.data.isEmpty()) {
                        isDestinationSelectionLiveData.value = true
                        trackEvent(
                            AnalyticsEvent.NO_CITY_AIRPORT_FOUND,
                            mapOf(
                                TrackingProperty.DIRECTION to if (isSourceTab) "Origin" else "Destination",
                                TrackingProperty.KEYWORD to q
                            )
                        )
                    } else {
                        isDestinationSelectionLiveData.value = false
                    }
                    val items = mutableListOf<AirportListAdapter.ListItem>()
                    // counter numbers every row, sub-airports included. For example, a city with
                    // two airports followed by one airport gives CityItem 0, SubAirportItem 1 (not
                    // last), SubAirportItem 2 (last) and AirportItem 3.
                    var counter = 0
                    for (cityModel in searchAirports.data) {
                        if (cityModel.isCity()) {
                            // last takes the value before the increment.
                            val last = counter++
                            items.addAll(mutableListOf<AirportListAdapter.ListItem>().apply {
                                add(
                                    AirportListAdapter.ListItem.CityItem(
                                        cityModel,
                                        last,
                                        null
                                    )
                                )
                                addAll(cityModel.items.mapIndexed { index, airportModel ->
                                    AirportListAdapter.ListItem.SubAirportItem(
                                        airportModel,
                                        counter++,
                                        cityModel.items.lastIndex == index,
                                        null
                                    )
                                })
                            })
                        } else {
                            items.add(
                                AirportListAdapter.ListItem.AirportItem(
                                    cityModel,
                                    counter++,
                                    null
                                )
                            )
                        }
                    }
                    airportsSelectionEvent.value = Event(items)
                }
                // On a result that is not Success, the list stays empty after loading ends.
                isLoadingLiveData.value = false
            } catch (exception: Exception) {
                isLoadingLiveData.value = false
                exception.printStackTrace()
            }
        }
    }

    private fun getInitialData() {
        // Loads recents, popular origins and popular destinations in sequence under one loading
        // flag. The condition below is true when no search exists or the last one was cancelled.
        viewModelScope.launch {
            isLoadingLiveData.value = true
            fetchRecentAirports()
            fetchAvailablePopularCities()
            fetchPopularItems()
            // A search typed while these loaded keeps its results.
            if (searchJob?.isCancelled != false) fetchInitialSearchItems()
            isLoadingLiveData.value = false
        }
    }

    companion object
}
