package app.passenger.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import app.model.FlightSortBy
import app.nordavio.android.R
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import app.nordavio.flight_plp.presentation.entity.DepartureTime
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam.ViewType
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import flightplp.SortIds

/**
 * Holds the editable state of the sort and filter sheet, seeded from the applied param. The sheet
 * shows the section its viewType names, or every filter for FILTER_ONLY.
 */
class FlightSortAndFiltersViewModel(
    context: Application,
    private val param: FlightSortAndFiltersParam?,
) : LegacyBaseViewModel(context) {

    private val application = context

    private val airlineSelections = param?.airlines.orEmpty().toMutableList()
    private val airportSelections = param?.airports.orEmpty().toMutableList()
    private var airlinesExpanded = false
    private var airportsExpanded = false
    private var times = param?.departureTime.orEmpty().toMutableList()

    val filterParam: FlightSortAndFiltersParam? get() = param

    val sortTypeId = MutableLiveData(sortIdOf(param?.sortBy))
    val noStopFilter = MutableLiveData(param?.stopParam?.noStop ?: false)
    val oneStopFilter = MutableLiveData(param?.stopParam?.oneStop ?: false)
    val twoOrMoreStopFilter = MutableLiveData(param?.stopParam?.twoOrMoreStops ?: false)

    var stopDurationMinutes: Float =
        (param?.stopDurationParam?.maxUserSelectedStopDuration ?: 0).toFloat()
        private set
    private val _stopDurationLabel = MutableLiveData("")
    val stopDurationLabel: LiveData<String> = _stopDurationLabel
    val stopDurationMaxValue: LiveData<Float> =
        MutableLiveData((param?.stopDurationParam?.maxStopDuration ?: 1).toFloat())
    val stopDurationEnabled: LiveData<Boolean> =
        MutableLiveData((param?.stopDurationParam?.maxStopDuration ?: 0) > 0)

    val priceMinValue: LiveData<Float> = MutableLiveData((param?.priceParam?.minPrice ?: 0).toFloat())
    val priceMaxValue: LiveData<Float> =
        MutableLiveData(maxOf(param?.priceParam?.maxPrice ?: 1, (param?.priceParam?.minPrice ?: 0) + 1).toFloat())
    private val _priceRange = MutableLiveData(
        listOf(
            (param?.priceParam?.minUserSelectedPrice ?: 0).toFloat(),
            maxOf(param?.priceParam?.maxUserSelectedPrice ?: 1, (param?.priceParam?.minPrice ?: 0) + 1).toFloat()
        )
    )
    val priceRange: LiveData<List<Float>> = _priceRange
    private val _minPrice = MutableLiveData(0.0)
    val minPrice: LiveData<Double> = _minPrice
    private val _maxPrice = MutableLiveData(0.0)
    val maxPrice: LiveData<Double> = _maxPrice

    val sortVisible = MutableLiveData(false)
    val stopVisible = MutableLiveData(false)
    val departureTimeVisible = MutableLiveData(false)
    val stopDurationVisible = MutableLiveData(false)
    val priceVisible = MutableLiveData(false)
    val airlinesHeaderVisible = MutableLiveData(false)
    val airportsSectionVisible = MutableLiveData(false)
    val airportsHeaderVisible = MutableLiveData(false)
    val airportsListVisible = MutableLiveData(false)
    private val _airlinesToggleLabel = MutableLiveData("")
    val airlinesToggleLabel: LiveData<String> = _airlinesToggleLabel
    private val _airportsToggleLabel = MutableLiveData("")
    val airportsToggleLabel: LiveData<String> = _airportsToggleLabel

    private val _filtersResult = MutableLiveData<Event<FlightSortAndFiltersParam>>()
    val filtersResult: LiveData<Event<FlightSortAndFiltersParam>> = _filtersResult
    private val _airlines = MutableLiveData<Event<List<FlightSummaryAirlineDomainModel>>>()
    val airlines: LiveData<Event<List<FlightSummaryAirlineDomainModel>>> = _airlines
    private val _airports = MutableLiveData<Event<List<FlightSummaryAirportDomainModel>>>()
    val airports: LiveData<Event<List<FlightSummaryAirportDomainModel>>> = _airports

    init {
        showSections(param?.viewType ?: ViewType.NONE)
        updateStopDurationLabel()
        updatePriceValues()
        publishAirlines()
        publishAirports()
    }

    private fun showSections(viewType: ViewType) {
        val isAllFilters = viewType == ViewType.FILTER_ONLY
        sortVisible.value = viewType == ViewType.SORT_ONLY
        stopVisible.value = isAllFilters || viewType == ViewType.STOP
        departureTimeVisible.value = isAllFilters || viewType == ViewType.DEPARTURE_TIME
        stopDurationVisible.value = isAllFilters
        priceVisible.value = isAllFilters
        airlinesHeaderVisible.value =
            (isAllFilters || viewType == ViewType.AIRLINE) && airlineSelections.size > VISIBLE_COUNT
        airportsSectionVisible.value = isAllFilters && airportSelections.isNotEmpty()
        airportsHeaderVisible.value = isAllFilters && airportSelections.size > VISIBLE_COUNT
        airportsListVisible.value = isAllFilters && airportSelections.isNotEmpty()
    }

    private fun sortIdOf(sortBy: FlightSortBy?): Int = when (sortBy) {
        FlightSortBy.CHEAPEST_PRICE -> SortIds.cheapestPrice
        FlightSortBy.EXPENSIVE_PRICE -> SortIds.expensivePrice
        FlightSortBy.SHORTEST_TIME -> SortIds.shortestTime
        FlightSortBy.DEPARTURE_TIME -> SortIds.departureTime
        else -> SortIds.suggestion
    }

    private fun sortByOf(id: Int?): FlightSortBy = when (id) {
        SortIds.cheapestPrice -> FlightSortBy.CHEAPEST_PRICE
        SortIds.expensivePrice -> FlightSortBy.EXPENSIVE_PRICE
        SortIds.shortestTime -> FlightSortBy.SHORTEST_TIME
        SortIds.departureTime -> FlightSortBy.DEPARTURE_TIME
        else -> FlightSortBy.SUGGESTION
    }

    /**
     * The limit is shown in whole hours, e.g. 150 minutes gives 2.
     */
    private fun updateStopDurationLabel() {
        _stopDurationLabel.value =
            application.getString(R.string.area4_max_stop_duration, stopDurationMinutes.toInt() / 60)
    }

    private fun updatePriceValues() {
        _minPrice.value = (_priceRange.value?.getOrNull(0) ?: 0f).toInt().toDouble()
        _maxPrice.value = (_priceRange.value?.getOrNull(1) ?: 0f).toInt().toDouble()
    }

    /**
     * Only the first three entries show until the list is expanded.
     */
    private fun publishAirlines() {
        _airlines.value = Event(if (airlinesExpanded) airlineSelections.toList() else airlineSelections.take(VISIBLE_COUNT))
        _airlinesToggleLabel.value = toggleLabel(airlinesExpanded)
    }

    private fun publishAirports() {
        _airports.value = Event(if (airportsExpanded) airportSelections.toList() else airportSelections.take(VISIBLE_COUNT))
        _airportsToggleLabel.value = toggleLabel(airportsExpanded)
    }

    private fun toggleLabel(expanded: Boolean) =
        application.getString(if (expanded) R.string.area4_show_less else R.string.area4_show_more)

    fun setStopDurationMinutes(minutes: Float) {
        stopDurationMinutes = minutes
        updateStopDurationLabel()
    }

    fun getSelectedTimes(): List<DepartureTime.TimeOfDay> = times

    fun setSelectedTimes(selected: List<DepartureTime.TimeOfDay>) {
        times = selected.toMutableList()
    }

    fun setPriceRange(values: List<Float>) {
        _priceRange.value = values
        updatePriceValues()
    }

    fun isAirlinesExpanded() = airlinesExpanded

    fun isAirportsExpanded() = airportsExpanded

    fun toggleAirlinesExpanded() {
        airlinesExpanded = !airlinesExpanded
        publishAirlines()
    }

    fun toggleAirportsExpanded() {
        airportsExpanded = !airportsExpanded
        publishAirports()
    }

    fun setAirlineSelected(airline: FlightSummaryAirlineDomainModel, selected: Boolean) {
        val index = airlineSelections.indexOfFirst { it.iataCode == airline.iataCode }
        if (index != -1) airlineSelections[index] = airlineSelections[index].copy(isSelected = selected)
    }

    fun setAirportSelected(airport: FlightSummaryAirportDomainModel, selected: Boolean) {
        val index = airportSelections.indexOfFirst { it.iataCode == airport.iataCode }
        if (index != -1) airportSelections[index] = airportSelections[index].copy(isSelected = selected)
    }

    fun getAirportLabel(airport: FlightSummaryAirportDomainModel): String =
        "${airport.iataCode} ${airport.name}"

    /**
     * Shows every filter section of a sheet opened on a single one.
     */
    fun openSortAndFilters() {
        showSections(ViewType.FILTER_ONLY)
    }

    fun resetFilters() {
        sortTypeId.value = sortIdOf(null)
        noStopFilter.value = false
        oneStopFilter.value = false
        twoOrMoreStopFilter.value = false
        times = mutableListOf()
        setStopDurationMinutes((param?.stopDurationParam?.maxStopDuration ?: 0).toFloat())
        setPriceRange(listOf(priceMinValue.value ?: 0f, priceMaxValue.value ?: 1f))
        airlineSelections.replaceAll { it.copy(isSelected = false) }
        airportSelections.replaceAll { it.copy(isSelected = false) }
        publishAirlines()
        publishAirports()
    }

    fun applyFilters() {
        _filtersResult.value = Event(
            FlightSortAndFiltersParam(
                sortBy = sortByOf(sortTypeId.value),
                stopParam = FlightSortAndFiltersStopParam(
                    noStopFilter.value ?: false,
                    oneStopFilter.value ?: false,
                    twoOrMoreStopFilter.value ?: false,
                    param?.stopParam?.hasFlightWithNoStop ?: false,
                    param?.stopParam?.hasFlightWithOneStop ?: false,
                    param?.stopParam?.hasFlightWithTwoOrMoreStops ?: false,
                ),
                priceParam = param?.priceParam?.copy(
                    minUserSelectedPrice = (_priceRange.value?.getOrNull(0) ?: 0f).toInt(),
                    maxUserSelectedPrice = (_priceRange.value?.getOrNull(1) ?: 0f).toInt(),
                ),
                stopDurationParam = param?.stopDurationParam?.copy(
                    maxUserSelectedStopDuration = stopDurationMinutes.toInt()
                ),
                airlines = airlineSelections.toList(),
                airports = airportSelections.toList(),
                departureTime = times.toList(),
                viewType = param?.viewType ?: ViewType.NONE,
            )
        )
    }

    companion object {
        private const val VISIBLE_COUNT = 3
    }
}
