/*
 * Holds the sort and filter state for a flight list and turns it into panel rows, events and log
 * calls. On creation it launches a summary fetch by search token. A successful result seeds
 * FlightSortAndFiltersParam with full price and stop-duration ranges and opens the panel, while a
 * failed or throwing fetch hides it. updateSortAndFilters replaces that shared state, recounts
 * active filters, logs, emits the applied data and rebuilds the rows, and each row's click handler
 * emits a copy of the current state with its own view type. Everything that reads sortAndFilters
 * needs the summary to have loaded first.
 */
package app.passenger.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.strings.R
import app.domain.model.Resource
import app.flight.domain.ZallaNixListSummaryDomainModel
import app.model.FlightSortBy
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import midelor.FlightMideLor
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam.FilterCategory
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam.ViewType
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopDurationParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import app.nordavio.usecase.GetAvailableSummaryUseCase
import flight.plp.ui.SortFilterAdapter.ListItem
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.launch

class SortAndFiltersViewModel(
    private val getAvailableSummaryUseCase: GetAvailableSummaryUseCase,
    private val param: FlightPlpHeaderSortAndFilterParam,
    private val context: Application,
) : LegacyBaseViewModel(context) {

    private val searchId = param.searchToken
    /**
     * Starts as the source given by the header param and becomes SORT_FILTER at the first changed
     * state applied through updateSortAndFilters, so later updateView calls report that source.
     */
    private var searchSource = param.amplitudeParam.source
    /**
     * Count of active filters, rebuilt from zero on each update; it is shown on the Filters row
     * and decides the mode label.
     */
    private var totalAppliedFiltered = 0
    private val initialStopParam = param.stopParams
    /**
     * Set only by buildFromSummary or updateSortAndFilters; reading it before the summary succeeds
     * throws, so every reader depends on that order.
     */
    private lateinit var sortAndFilters: FlightSortAndFiltersParam

    private val _filterVisibilityState = MutableLiveData<Event<Boolean>>(Event(false))
    val filterVisibilityState: LiveData<Event<Boolean>> = _filterVisibilityState

    private val _filterPanelState = MutableLiveData<Event<List<ListItem>>>()
    val filterPanelState: LiveData<Event<List<ListItem>>> = _filterPanelState

    private val _sortAndFiltersEvent = MutableLiveData<Event<FlightSortAndFiltersParam>>()
    val sortAndFiltersEvent: LiveData<Event<FlightSortAndFiltersParam>> = _sortAndFiltersEvent

    private val _appliedSortAndFiltersEvent = MutableLiveData<Event<FlightPlpAppliedSortAndFilterData>>()
    val appliedSortAndFiltersEvent: LiveData<Event<FlightPlpAppliedSortAndFilterData>> = _appliedSortAndFiltersEvent

    /**
     * Open or closed flag, set together with filterVisibilityState by showFilterPanel and
     * hideFilterPanel.
     */
    val filterPanelOpenState = MutableLiveData(false)

    init {
        loadSummary()
    }

    /**
     * The dialog tag is posted before the equality check, so it is sent even when nothing changed;
     * an equal state then returns without logging, emitting or rebuilding.
     */
    fun updateSortAndFilters(param: FlightSortAndFiltersParam) = with(param) {
        postDialogTag(ScreenName.SORT_AND_FILTERS)
        if (param == sortAndFilters) return@with
        searchSource = FlightSearchParam.SearchSource.SORT_FILTER

        sortAndFilters = param

        // The three stop options count separately, while price counts once if either bound moved.
        // Example: direct and one-stop selected plus one airline gives 3.
        totalAppliedFiltered = 0
        if (param.isDirectOnly) totalAppliedFiltered++
        if (param.isOneStopOnly) totalAppliedFiltered++
        if (param.isMultiStopOnly) totalAppliedFiltered++
        if (!param.departureTime.isNullOrEmpty()) totalAppliedFiltered++
        if (param.stopDurationParam?.maxUserSelectedStopDuration != param.stopDurationParam?.maxStopDuration) totalAppliedFiltered++
        if (param.priceParam?.minPrice != param.priceParam?.minUserSelectedPrice ||
            param.priceParam?.maxPrice != param.priceParam?.maxUserSelectedPrice) totalAppliedFiltered++
        if (param.airports.any { it.isSelected }) totalAppliedFiltered++
        if (param.airlines.any { it.isSelected }) totalAppliedFiltered++

        FlightMideLor.logSortFilter(
            type = getAppliedModeLabel(param),
            allFilters = buildAppliedFilterNames(param),
            sortByText = getSortTypeLabel(param),
            filterBy = getSortAndFiltersEventName(param)
        )
        // Both this event and the log call above read totalAppliedFiltered, so the counting must
        // finish first.
        _appliedSortAndFiltersEvent.value = Event(FlightPlpAppliedSortAndFilterData(sortAndFilters, totalAppliedFiltered))

        // Rebuilds the rows so their checked flags and the Filters count match the new state.
        updatePanel()
    }

    private fun showFilterPanel() {
        _filterVisibilityState.value = Event(true)
        // Opening also rebuilds the panel rows through updateFilterPanelOpenState.
        updateFilterPanelOpenState(true)
    }

    private fun hideFilterPanel() {
        _filterVisibilityState.value = Event(false)
        updateFilterPanelOpenState(false)
    }

    /**
     * Seeds the default state: suggestion sort, no departure time, no view type, the stop
     * selection from the header param, and the summary's airlines and airports. A zero max stop
     * duration becomes 1. Prices widen to whole numbers, e.g. 120.4 to 899.6 gives 120 to 900. The
     * rounded bounds are passed twice in the same order, and the stop duration twice, so the
     * compared pairs start equal and neither counts as a filter.
     */
    private fun buildFromSummary(data: ZallaNixListSummaryDomainModel) {
        val maxStopDuration = if (data.stopDurationRange.max == 0) 1 else data.stopDurationRange.max
        val minPrice = floor(data.priceRange.min).toInt()
        val maxPrice = ceil(data.priceRange.max).toInt()
        sortAndFilters = FlightSortAndFiltersParam(
            sortBy = FlightSortBy.SUGGESTION,
            stopParam = initialStopParam,
            priceParam = FlightSortAndFiltersPriceParam(
                maxPrice, minPrice, maxPrice, minPrice
            ),
            stopDurationParam = FlightSortAndFiltersStopDurationParam(maxStopDuration, maxStopDuration),
            airlines = data.airlines,
            airports = data.airports,
            departureTime = null,
            viewType = ViewType.NONE
        )
    }

    /**
     * Unlike the count, the three stop options collapse into one STOP_COUNT name, and SORT_BY is
     * listed when sort is not SUGGESTION. mapOf keeps insertion order, so names always appear in
     * this order.
     */
    private fun buildAppliedFilterNames(sortAndFiltersParam: FlightSortAndFiltersParam): String {
        val filterStates = mapOf(
            FilterCategory.SORT_BY to (sortAndFiltersParam.sortBy != FlightSortBy.SUGGESTION),
            FilterCategory.DEPARTURE_TIME to !sortAndFiltersParam.departureTime.isNullOrEmpty(),
            FilterCategory.STOP_COUNT to sortAndFiltersParam.run { isDirectOnly || isOneStopOnly || isMultiStopOnly },
            FilterCategory.MAX_STOP_DURATION to (sortAndFiltersParam.stopDurationParam?.maxUserSelectedStopDuration != sortAndFiltersParam.stopDurationParam?.maxStopDuration),
            FilterCategory.PRICE to (
                    sortAndFiltersParam.priceParam?.minPrice != sortAndFiltersParam.priceParam?.minUserSelectedPrice ||
                            sortAndFiltersParam.priceParam?.maxPrice != sortAndFiltersParam.priceParam?.maxUserSelectedPrice
                    ),
            FilterCategory.AIRLINES to sortAndFiltersParam.airlines.any { it.isSelected },
            FilterCategory.AIRPORTS to sortAndFiltersParam.airports.any { it.isSelected }
        )

        // Each applied name gets a trailing comma that trimEnd removes, and with nothing applied
        // the result is None. Example: direct only plus an airline gives STOP_COUNT,AIRLINES.
        return SpannableStringBuilder().apply {
            filterStates.forEach { (filter, isApplied) ->
                if (isApplied) {
                    append(filter.name)
                    append(",")
                }
            }
            if (isEmpty()) append("None")
        }.trimEnd(',').toString()
    }

    /**
     * Uses the view type carried in the applied state.
     */
    private fun getSortAndFiltersEventName(sortAndFiltersParam: FlightSortAndFiltersParam): String {
        return sortAndFiltersParam.viewType.eventName
    }

    /**
     * Fixed English labels for logging, whereas getSortTypeTitle gives the localized panel text;
     * any sort value without a branch maps to None.
     */
    private fun getSortTypeLabel(sortAndFiltersParam: FlightSortAndFiltersParam): String {
        return when (sortAndFiltersParam.sortBy) {
            FlightSortBy.CHEAPEST_PRICE -> "Cheapest Price"
            FlightSortBy.SHORTEST_TIME -> "Shortest Time"
            FlightSortBy.EXPENSIVE_PRICE -> "Expensive Price"
            FlightSortBy.DEPARTURE_TIME -> "Departure Time"
            FlightSortBy.SUGGESTION -> "Suggestion"
            else -> "None"
        }
    }

    /**
     * Reads sortAndFilters, so it needs the summary loaded; values without a listed branch fall
     * back to the suggestion string.
     */
    private fun getSortTypeTitle(): String {
        val resId = when (sortAndFilters.sortBy) {
            FlightSortBy.CHEAPEST_PRICE -> R.string.CHEAPEST_PRICE
            FlightSortBy.SHORTEST_TIME -> R.string.SHORTEST_TIME
            FlightSortBy.EXPENSIVE_PRICE -> R.string.EXPENSIVE_PRICE
            FlightSortBy.DEPARTURE_TIME -> R.string.DEPARTURE_TIME
            else -> R.string.SUGGESTION
        }
        return context.getString(resId)
    }

    /**
     * buildFromSummary must run before showFilterPanel, because showing rebuilds the rows, which
     * read sortAndFilters. A non-success result or any exception hides the panel and leaves the
     * state unset.
     */
    private fun loadSummary() {
        viewModelScope.launch {
            try {
                val summaryResult = getAvailableSummaryUseCase(searchId)
                when (summaryResult) {
                    is Resource.Success -> {
                        buildFromSummary(data = summaryResult.data)
                        showFilterPanel()
                    }
                    else -> hideFilterPanel()
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
                hideFilterPanel()
            }
        }
    }

    /**
     * Sort counts as applied when it is not SUGGESTION, and filter uses the count from
     * updateSortAndFilters. Example: cheapest price with zero filters gives Sort.
     */
    private fun getAppliedModeLabel(sortAndFiltersParam: FlightSortAndFiltersParam): String = with(sortAndFiltersParam) {
        val isSortApplied = sortBy != FlightSortBy.SUGGESTION
        val isFilterApplied = totalAppliedFiltered != 0
        when {
            isSortApplied && isFilterApplied -> "Both"
            isFilterApplied -> "Filter"
            isSortApplied -> "Sort"
            else -> "None"
        }
    }

    /**
     * Closing only updates the flag; rows are rebuilt only when opening.
     */
    private fun updateFilterPanelOpenState(isOpen: Boolean) {
        filterPanelOpenState.value = isOpen
        if (!isOpen) return
        updatePanel()
    }

    /**
     * Builds five rows in fixed order: filters with the count, sort with its title, then stop,
     * airline and departure-time rows checked when that filter is active. Click handlers read
     * sortAndFilters when clicked, not when built, so they copy whatever state is current then.
     */
    private fun updatePanel() {
        val rootListItem = mutableListOf<ListItem>()

        // 1 Filters
        rootListItem.add(
            ListItem.FilterItem(totalAppliedFiltered) {
                val newState = sortAndFilters.copy(viewType = ViewType.FILTER_ONLY)
                updateView(newState)
            }
        )

        // 2 Sort
        rootListItem.add(
            ListItem.SortItem(getSortTypeTitle()) {
                val newState = sortAndFilters.copy(viewType = ViewType.SORT_ONLY)
                updateView(newState)
            }
        )

        // 3 Stop
        rootListItem.add(
            ListItem.CheckableItem(
                title = context.getString(R.string.STOP_COUNT),
                checked = sortAndFilters.run { isDirectOnly || isOneStopOnly || isMultiStopOnly }
            ) {
                val newState = sortAndFilters.copy(viewType = ViewType.STOP)
                updateView(newState)
            }
        )

        // 4 Airlines
        rootListItem.add(
            ListItem.CheckableItem(
                title = context.getString(R.string.AIRLINES),
                checked = sortAndFilters.airlines.any { it.isSelected }
            ) {
                val newState = sortAndFilters.copy(viewType = ViewType.AIRLINE)
                updateView(newState)
            }
        )

        // 5 Departure Time
        rootListItem.add(
            ListItem.CheckableItem(
                title = context.getString(R.string.DEPARTURE_TIME),
                checked = !sortAndFilters.departureTime.isNullOrEmpty()
            ) {
                val newState = sortAndFilters.copy(viewType = ViewType.DEPARTURE_TIME)
                updateView(newState)
            }
        )

        _filterPanelState.value = Event(rootListItem)
    }

    /**
     * Emits the requested view, then passes it with the header param and the current searchSource
     * to FlightMideLor.logLandOnSortAndFilter.
     */
    private fun updateView(sortAndFiltersParam: FlightSortAndFiltersParam) {
        _sortAndFiltersEvent.value = Event(sortAndFiltersParam)

        // Analytics logging
        FlightMideLor.logLandOnSortAndFilter(
            parameter = sortAndFiltersParam,
            param = param,
            source = searchSource
        )
    }
}
