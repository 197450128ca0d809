/*
 * Drives the sort-and-filter header of a flight result list. On creation it fetches a summary for
 * the search key, turns it into a default sort-and-filter state and, on success, shows the sheet
 * and publishes header items. Tapping an item emits a copy of the current state tagged with the
 * section to open, and records the choice for analytics. A state passed back through
 * applySortAndFilters replaces the stored one, recounts active filters, logs the applied state,
 * publishes the result and rebuilds the items. The sortAndFilters and appliedFilterCount fields
 * are shared by all these paths.
 */
package app.nordavio.flight_plp.presentation.screen.searchresult.viewmodel

import a8.FilterSheetItems
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopDurationParam
import app.domain.model.Resource as ApiResult
import app.common.observable.Event
import kotlinx.coroutines.launch
import app.navigation.Destination
import p7.IsLoginShownUseCase
import app.nordavio.usecase.GetAvailableSummaryUseCase
import app.model.FlightSortBy as SortOption
import sf.AppStrings
import z7.SortAndFilterAnalytics
import kotlin.math.ceil
import kotlin.math.floor

class FlightHeaderSortAndFilterViewModel(
    private val getAvailableSummaryUseCase: GetAvailableSummaryUseCase,
    private val param: FlightPlpHeaderSortAndFilterParam,
    private val context: Application,
) : LegacyBaseViewModel(context) {

    private val searchKey = param.searchKey

    /**
     * Set only by buildSortAndFilters and applySortAndFilters. buildOptionItems and
     * applySortAndFilters read it, so a successful summary load must have run first, or the
     * lateinit access throws.
     */
    private lateinit var sortAndFilters : FlightSortAndFiltersParam

    private val initialStops = param.initialStops

    private val _loadingEvents = MutableLiveData(Event(false))
    val loadingEvents: LiveData<Event<Boolean>> = _loadingEvents

    private val _optionItems = MutableLiveData<Event<List<FilterSheetItems.Item>>>()
    val optionItems: LiveData<Event<List<FilterSheetItems.Item>>> = _optionItems

    private val _selectedParams = MutableLiveData<Event<FlightSortAndFiltersParam>>()
    val selectedParams: LiveData<Event<FlightSortAndFiltersParam>> = _selectedParams

    private val _appliedData = MutableLiveData<Event<FlightPlpAppliedSortAndFilterData>>()
    val appliedData: LiveData<Event<FlightPlpAppliedSortAndFilterData>> = _appliedData

    private val _sheetVisible = MutableLiveData(false)
    val sheetVisible: MutableLiveData<Boolean> = _sheetVisible

    /**
     * Number of active filter groups in the last applied state. It stays 0 until
     * applySortAndFilters runs, and the count item shows it.
     */
    private var appliedFilterCount = 0

    /**
     * Starts as the search's own source and switches to SORT_FILTER once a changed state is
     * applied. applyFilters passes it to analytics.
     */
    private var searchSource = param.searchParam.source

    init {
        loadSummary()
    }

    private fun buildSortAndFilters(summary: IsLoginShownUseCase) {

        // A maximum of 0 is replaced by 1, and any other value is kept; for example, 240 stays
        // 240.
        val maxDuration = if (summary.stopDuration.maxMinutes == 0) 1 else   summary.stopDuration.maxMinutes
        val minPrice = summary.priceRange.low
        val maxPrice = summary.priceRange.high

        // Prices are rounded inward, so a low of 120.4 and a high of 899.6 give limits 121 and
        // 899, with the full range selected. Both stop-duration ends equal maxDuration, which the
        // filter checks treat as inactive. The sort starts at SUGGESTION, which they treat as no
        // sort.
        sortAndFilters =
            FlightSortAndFiltersParam(
                sortOption = SortOption.SUGGESTION,
                stops = initialStops,
                price = FlightSortAndFiltersPriceParam(
                    minLimit = ceil(minPrice).toInt(),
                    maxLimit = floor(maxPrice).toInt(),
                    selectedMin = ceil(minPrice).toInt(),
                    selectedMax = floor(maxPrice).toInt(),
                ),
                stopDuration = FlightSortAndFiltersStopDurationParam(
                    maxValue = maxDuration,
                    minValue = maxDuration
                ),
                airlines = summary.airlines,
                airports = summary.airports,
                departureTimes = null,
                type = FlightSortAndFiltersParam.SortAndFilterType.NONE

            )

    }

    /**
     * Lists the names of active filter keys in the map's insertion order, separated by commas. A
     * CHEAPEST_PRICE sort plus one checked airline gives "SORT_BY,AIRLINES", and nothing active
     * gives "None".
     */
    private fun describeAppliedKeys(params: FlightSortAndFiltersParam): String {
        val flags = mapOf(
            FlightSortAndFiltersParam.FilterKey.SORT_BY to (params.sortOption != SortOption.SUGGESTION),
            FlightSortAndFiltersParam.FilterKey.DEPARTURE_TIME to !params.departureTimes.isNullOrEmpty(),
            FlightSortAndFiltersParam.FilterKey.STOP_COUNT to (params.stops?.let {
                // Any checked stop option makes STOP_COUNT count once here, whereas
                // applySortAndFilters adds one per checked stop option.
                it.isDirect || it.isOneStop || it.isTwoOrMoreStops
            } ?: false),
            FlightSortAndFiltersParam.FilterKey.MAX_STOP_DURATION to (params.stopDuration?.maxValue != params.stopDuration?.minValue),
            FlightSortAndFiltersParam.FilterKey.PRICE to (params.price?.selectedMin != params.price?.minLimit || params.price?.selectedMax != params.price?.maxLimit),
            FlightSortAndFiltersParam.FilterKey.AIRLINES to (params.airlines.any { it.isChecked }),
            FlightSortAndFiltersParam.FilterKey.AIRPORTS to (params.airports.any { it.isChecked }),
        )


        val sb = SpannableStringBuilder()
        flags.forEach {
            if (it.value) {
                sb.append(it.key.name)
                sb.append(",")
            }
        }
        if (sb.isEmpty()) {
            sb.append("None")
        }
        // Every appended name is followed by a comma, so trimEnd strips only the trailing one;
        // "None" has no comma to strip.
        return sb.trimEnd(',').toString()
    }

    private fun getSearchLabel(data: FlightSortAndFiltersParam) = data.searchLabel.text

    /**
     * Gives fixed English labels, used as the analytics sortOption. currentSortLabel gives
     * localized strings for the header item instead.
     */
    private fun sortLabel(params: FlightSortAndFiltersParam): String {
        return when (params.sortOption) {
            SortOption.SUGGESTION -> "Suggestion"
            SortOption.DEPARTURE_TIME -> "Departure Time"
            SortOption.CHEAPEST_PRICE -> "Cheapest Price"
            SortOption.EXPENSIVE_PRICE -> "Expensive Price"
            SortOption.SHORTEST_TIME -> "Shortest Time"
            else -> "None"
        }
    }


    private fun currentSortLabel() = when (sortAndFilters.sortOption) {
        SortOption.DEPARTURE_TIME -> context.getString(AppStrings.DEPARTURE_TIME)
        SortOption.CHEAPEST_PRICE -> context.getString(AppStrings.CHEAPEST_PRICE)
        SortOption.EXPENSIVE_PRICE -> context.getString(AppStrings.EXPENSIVE_PRICE)
        SortOption.SHORTEST_TIME -> context.getString(
            AppStrings.SHORTEST_TIME  ,
        )

        else -> context.getString(AppStrings.SUGGESTION)
    }



    /**
     * Runs once from init inside viewModelScope. A non-success result or any thrown exception
     * hides the sheet, so the state and items are built only on success.
     */
    private fun loadSummary() {
        viewModelScope.launch {
            try {
                when (val result = getAvailableSummaryUseCase(searchKey)) {
                    is ApiResult.Success -> {
                        // Must come before showSheet, because showing the sheet builds items from
                        // sortAndFilters.
                        buildSortAndFilters(result.data)
                        showSheet()
                    }

                    else -> {
                        hideSheet()
                    }
                }
            }catch (e : Exception){
                e.printStackTrace()
                hideSheet()
            }
        }
    }

    /**
     * Combines the sort choice with appliedFilterCount. Two filters with a SUGGESTION sort give
     * "Filter"; zero filters with SHORTEST_TIME give "Sort".
     */
    private fun filterKind(params: FlightSortAndFiltersParam): String {
        val hasSort = params.sortOption != SortOption.SUGGESTION
        val hasFilter = appliedFilterCount != 0
        return when {
            hasFilter && hasSort -> "Both"
            hasFilter -> "Filter"
            hasSort -> "Sort"
            else -> "None"
        }
    }

    private fun hideSheet() {
        _loadingEvents.value = Event(false)
        setSheetVisible(false)
    }

    private fun showSheet() {

        _loadingEvents.value = Event(true)
        setSheetVisible(true)
    }

    private fun applyFilters(params: FlightSortAndFiltersParam) {
        _selectedParams.value = Event(params)

        SortAndFilterAnalytics.trackSelection(
            params,
            param,
            searchSource
        )

    }

    /**
     * Items are rebuilt only when the sheet is shown; hiding it leaves the last published items in
     * place.
     */
    private fun setSheetVisible(visible: Boolean) {
        _sheetVisible.value = visible

        if (visible) {
            buildOptionItems()
        }
    }



    /**
     * Labels and flags are computed once, when the items are built. The click lambdas read
     * sortAndFilters only when tapped, so the items must be rebuilt after each change to show
     * matching labels.
     */
    private fun buildOptionItems() {
        val filterCount = appliedFilterCount
        val sortLabel = currentSortLabel()
        val stops = sortAndFilters.stops
        // The comparison with true turns a null stops value into false.
        val hasStop = stops?.let {
            it.isDirect || it.isOneStop || it.isTwoOrMoreStops
        } == true
        val hasAirline = sortAndFilters.airlines.any { it.isChecked }
        val hasDepartureTime = !sortAndFilters.departureTimes.isNullOrEmpty()

        // Each item opens the sheet on its own section with the current selection.
        _optionItems.value = Event(
            listOf(
                FilterSheetItems.Item.CountItem(filterCount) {
                    // copy leaves the stored state unchanged; only the emitted value carries the
                    // section type.
                    applyFilters(
                        sortAndFilters.copy(type = FlightSortAndFiltersParam.SortAndFilterType.FILTER_ONLY)
                    )
                },
                FilterSheetItems.Item.ValueItem(sortLabel) {
                    applyFilters(
                        sortAndFilters.copy(type = FlightSortAndFiltersParam.SortAndFilterType.SORT_ONLY)
                    )
                },
                FilterSheetItems.Item.ToggleItem(context.getString(AppStrings.STOP_COUNT), hasStop) {
                    applyFilters(
                        sortAndFilters.copy(type = FlightSortAndFiltersParam.SortAndFilterType.STOP)
                    )
                },
                FilterSheetItems.Item.ToggleItem(context.getString(AppStrings.AIRLINES), hasAirline) {
                    applyFilters(
                        sortAndFilters.copy(type = FlightSortAndFiltersParam.SortAndFilterType.AIRLINE)
                    )
                },
                FilterSheetItems.Item.ToggleItem(
                    context.getString(AppStrings.DEPARTURE_TIME),
                    hasDepartureTime
                ) {
                    applyFilters(
                        sortAndFilters.copy(type = FlightSortAndFiltersParam.SortAndFilterType.DEPARTURE_TIME)
                    )
                }
            )
        )
    }

    /**
     * Dismisses the sheet first, even when nothing changed. An equal state returns early, with no
     * analytics, no emission and no recount.
     */
    fun applySortAndFilters(param: FlightSortAndFiltersParam) {
        dismiss(Destination.SORT_AND_FILTERS)
        if (param == sortAndFilters) return
        searchSource = FlightSearchParam.Source.SORT_FILTER
        sortAndFilters = param

        // Counts active filters only; the sort option is not included.
        val stops = param.stops
        // Each checked stop option adds one. Direct and one-stop checked, with a narrowed price,
        // gives 3.
        var count = 0
        if (stops != null && stops.isDirect) count += 1
        if (stops != null && stops.isOneStop) count += 1
        if (stops != null && stops.isTwoOrMoreStops) count += 1
        if (!param.departureTimes.isNullOrEmpty()) count += 1
        val stopDuration = param.stopDuration
        // Equal ends, as in the default state, mean no stop-duration filter; two nulls also
        // compare equal.
        if (stopDuration?.maxValue != stopDuration?.minValue) count += 1
        val price = param.price
        // The price counts when either selected end has moved off its limit. A null price compares
        // null with null and adds nothing.
        if (price?.selectedMin != price?.minLimit || price?.selectedMax != price?.maxLimit) count += 1
        if (param.airports.any { it.isChecked }) count += 1
        if (param.airlines.any { it.isChecked }) count += 1
        appliedFilterCount = count

        // Comes after appliedFilterCount is updated, because filterKind reads that field.
        SortAndFilterAnalytics.trackAppliedState(
            filterKind = filterKind(param),
            filterLabel = describeAppliedKeys(param),
            sortOption = sortLabel(param),
            searchMode = getSearchLabel(param),
        )

        // Publishes the stored state together with its recomputed count.
        _appliedData.value = Event(
            FlightPlpAppliedSortAndFilterData(
                sortAndFilters,
                appliedFilterCount
            )
        )
        // Rebuilds the items so the count and labels match the new state.
        buildOptionItems()
    }

}
