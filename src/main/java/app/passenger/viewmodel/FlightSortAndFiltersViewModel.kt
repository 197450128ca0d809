/*
 * Backs a flight sort-and-filter screen, seeding its LiveData state from an optional
 * FlightSortAndFiltersParam and building a new param from the user's choices. Construction copies
 * the input's sort, stop, duration, price, departure-time and selection values into observable
 * fields, then initSelections decides which sections are enabled and which airline and airport
 * rows are published. UI callbacks mutate that state through the setters and toggle methods.
 * applyFilters combines the current state with the untouched input param into a result emitted on
 * filtersResult, and resetFilters returns every choice to its default.
 */
package app.passenger.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.DepartureTime
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam.ViewType as SortAndFilterType
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopDurationParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import app.common.observable.Event
import flightplp.FilterEvent
import flightplp.SortIds
import app.navigation.Destination
import app.model.FlightSortBy as SortOption
import resources.AppStrings

class FlightSortAndFiltersViewModel(
    context: Application,
    data: FlightSortAndFiltersParam?
) : LegacyBaseViewModel(context) {

    private val application = context
    /**
     * The input param is exposed unchanged; param holds the same reference for internal reads.
     */
    val filterParam = data
    private val param = data
    private val mutableResult = MutableLiveData<Event<FlightSortAndFiltersParam>>()
    val filtersResult: LiveData<Event<FlightSortAndFiltersParam>> = mutableResult
    private val mutableAirlines = MutableLiveData<Event<List<FlightSummaryAirlineDomainModel>>>()
    val airlines: LiveData<Event<List<FlightSummaryAirlineDomainModel>>> = mutableAirlines
    private val mutableAirports = MutableLiveData<Event<List<FlightSummaryAirportDomainModel>>>()
    val airports: LiveData<Event<List<FlightSummaryAirportDomainModel>>> = mutableAirports

    /**
     * Starts from the input's sort choice and is cleared to null by resetFilters so
     * sortIdFromOption falls back to the suggestion id.
     */
    private var sortOption = data?.sortBy
    /**
     * Sort choice as an id, seeded by mapping sortOption through sortIdFromOption; applyFilters
     * maps it back with sortOptionFromId.
     */
    val sortTypeId = MutableLiveData(sortIdFromOption())
    val noStopFilter = MutableLiveData(data?.stopParam?.noStop ?: false)
    val oneStopFilter = MutableLiveData(data?.stopParam?.oneStop ?: false)
    val twoOrMoreStopFilter = MutableLiveData(data?.stopParam?.twoOrMoreStops ?: false)
    /**
     * The setter keeps stopDurationLabel in step with the value and notifies
     * FilterEvent.durationMinutes; the initial 0f bypasses the setter, so the label is first
     * filled by the init block.
     */
    var stopDurationMinutes = 0f
        set(value) {
            field = value
            updateDurationText()
            notifyPropertyChanged(FilterEvent.durationMinutes)
        }
    val stopDurationLabel = MutableLiveData("")
    val minPrice = MutableLiveData(0.0)
    val maxPrice = MutableLiveData(0.0)
    val airlinesToggleLabel = MutableLiveData("")
    val airportsToggleLabel = MutableLiveData("")
    /**
     * Selections live apart from the published lists, so a chosen row stays chosen when the list
     * collapses to three entries.
     */
    private val selectedAirports = ArrayList<FlightSummaryAirportDomainModel>()
    private val selectedAirlines = ArrayList<FlightSummaryAirlineDomainModel>()
    /**
     * Copied into a new list so in-place edits do not alter the input's departureTime list.
     */
    var departureTimes: ArrayList<DepartureTime.TimeOfDay> = ArrayList(data?.departureTime ?: emptyList())
        set(value) {
            field = value
            notifyPropertyChanged(FilterEvent.departureTimes)
        }
    val hasMoreAirlines = MutableLiveData(false)
    val hasMoreAirports = MutableLiveData(false)
    val stopDurationEnabled = MutableLiveData(true)
    /**
     * Starts at 1 and is overwritten in init with the input's maxStopDuration, or with null when
     * there is none.
     */
    val stopDurationIndex = MutableLiveData<Int?>(1)
    /**
     * Holds [selectedMin, selectedMax] as floats; updatePriceValues and applyFilters read index 0
     * and index 1.
     */
    val priceRange = MutableLiveData(listOf(0f, 1f))
    val priceMinIndex = MutableLiveData<Int?>(0)
    val priceMaxIndex = MutableLiveData<Int?>(1)
    val sortEnabled = MutableLiveData(false)
    val departureEnabled = MutableLiveData(false)
    val stopsEnabled = MutableLiveData(false)
    val durationEnabled = MutableLiveData(false)
    val priceEnabled = MutableLiveData(false)
    val airlineEnabled = MutableLiveData(false)
    val filterAllEnabled = MutableLiveData(false)

    var showAllAirlines = false
        set(value) {
            field = value
            notifyPropertyChanged(FilterEvent.showAllAirlines)
        }

    var showAllAirports = false
        set(value) {
            field = value
            notifyPropertyChanged(FilterEvent.showAllAirports)
        }

    init {
        // Null data gives null != 0, which is true, so the duration section stays enabled when no
        // duration info exists.
        stopDurationEnabled.setValue(data?.stopDurationParam?.maxStopDuration != 0)
        stopDurationIndex.setValue(data?.stopDurationParam?.maxStopDuration)
        // Goes through the setter, so the duration label is built here; stopDurationLabel is
        // declared above this block and is therefore already initialized.
        stopDurationMinutes = data?.stopDurationParam?.maxUserSelectedStopDuration?.toFloat() ?: 0f
        priceMinIndex.setValue(data?.priceParam?.minPrice)
        priceMaxIndex.setValue(data?.priceParam?.maxPrice)
        // Falls back to 0f and 1f per bound when the input has no price param; this must run
        // before initSelections so updatePriceValues sees the seeded range.
        priceRange.setValue(listOf(data?.priceParam?.minUserSelectedPrice?.toFloat() ?: 0f, data?.priceParam?.maxUserSelectedPrice?.toFloat() ?: 1f))
        initSelections()
    }

    private fun updateEnabledFlags() {
        // FILTER_ONLY enables every filter section but not sort; each other listed type enables
        // one section, and a null or unlisted type leaves all flags false.
        when (param?.viewType) {
            SortAndFilterType.FILTER_ONLY -> {
                departureEnabled.setValue(true)
                stopsEnabled.setValue(true)
                durationEnabled.setValue(true)
                priceEnabled.setValue(true)
                airlineEnabled.setValue(true)
                filterAllEnabled.setValue(true)
            }
            SortAndFilterType.DEPARTURE_TIME -> departureEnabled.setValue(true)
            SortAndFilterType.STOP -> stopsEnabled.setValue(true)
            SortAndFilterType.AIRLINE -> airlineEnabled.setValue(true)
            SortAndFilterType.SORT_ONLY -> sortEnabled.setValue(true)
            else -> Unit
        }
    }

    private fun initSelections() {
        updateEnabledFlags()
        updateDurationText()
        updatePriceValues()
        updateAirlines(showAllAirlines, false)
        updateAirports(showAllAirports, false)

        // Seeds the selection sets from the full input lists, including entries hidden beyond the
        // first three.
        param?.airports?.forEach { if (it.isSelected) selectedAirports.add(it) }
        param?.airlines?.forEach { if (it.isSelected) selectedAirlines.add(it) }
    }

    private fun updateAirlines(amIShowingAll: Boolean, clearSelection: Boolean) {
        // More than three entries allows expansion; for example, five airlines give true here and
        // only the first three rows while collapsed.
        hasMoreAirlines.setValue((param?.airlines?.size ?: 0) > 3)
        val data = if (amIShowingAll)
            param?.airlines ?: emptyList()
        else
            param?.airlines?.take(3) ?: emptyList()
        if (clearSelection) {
            // When clearSelection is set, copies with isSelected false are published, and the
            // input list keeps its flags.
            val tmp = data.map { it.copy(isSelected = false) }
            mutableAirlines.setValue(Event(tmp))
        } else
            mutableAirlines.setValue(Event(data))
        updateAirlinesButtonText()
    }

    private fun updateAirports(amIShowingAll: Boolean, clearSelection: Boolean) {
        hasMoreAirports.setValue((param?.airports?.size ?: 0) > 3)
        val data = if (amIShowingAll)
            param?.airports ?: emptyList()
        else
            param?.airports?.take(3) ?: emptyList()
        if (clearSelection) {
            val tmp = data.map { it.copy(isSelected = false) }
            mutableAirports.setValue(Event(tmp))
        } else
            mutableAirports.setValue(Event(data))
        updateAirportsButtonText()
    }

    // Label followed by the duration in whole hours
    private fun updateDurationText() {
        // Only whole hours are kept: 150 minutes gives 150 - 30 = 120, then 120 / 60 = 2, so the
        // label ends in " 2".
        stopDurationLabel.setValue(application.resources.getString(AppStrings.durationLabel) + " " + ((stopDurationMinutes - (stopDurationMinutes % 60)).div(60).toInt()))
    }

    private fun updatePriceValues() {
        // Bounds are truncated to whole units before widening to Double, so a range of [120.7,
        // 480.2] yields 120.0 and 480.0; a missing range yields 0.0.
        minPrice.setValue((priceRange.value?.get(0)?.toInt() ?: 0).toDouble())
        maxPrice.setValue((priceRange.value?.get(1)?.toInt() ?: 0).toDouble())
    }

    private fun updateAirlinesButtonText() {
        airlinesToggleLabel.setValue(application.resources.getString(if (showAllAirlines) AppStrings.showLess else AppStrings.showMore))
    }

    private fun updateAirportsButtonText() {
        airportsToggleLabel.setValue(application.resources.getString(if (showAllAirports) AppStrings.showLess else AppStrings.showMore))
    }

    private fun sortOptionFromId(): SortOption {
        // Any id outside the four known ones, including the suggestion id, maps to SUGGESTION.
        return when (sortTypeId.value) {
            SortIds.cheapestPrice -> SortOption.CHEAPEST_PRICE
            SortIds.expensivePrice -> SortOption.EXPENSIVE_PRICE
            SortIds.shortestTime -> SortOption.SHORTEST_TIME
            SortIds.departureTime -> SortOption.DEPARTURE_TIME
            else -> SortOption.SUGGESTION
        }
    }

    private fun sortIdFromOption(): Int {
        return when (sortOption) {
            SortOption.CHEAPEST_PRICE -> SortIds.cheapestPrice
            SortOption.EXPENSIVE_PRICE -> SortIds.expensivePrice
            SortOption.SHORTEST_TIME -> SortIds.shortestTime
            SortOption.DEPARTURE_TIME -> SortIds.departureTime
            else -> SortIds.suggestion
        }
    }

    /**
     * The slider must call this rather than setting priceRange directly, or minPrice and maxPrice
     * would keep stale values.
     */
    fun setPriceRange(range: List<Float>) {
        priceRange.setValue(range)
        updatePriceValues()
    }

    fun resetFilters() {
        noStopFilter.setValue(false)
        oneStopFilter.setValue(false)
        twoOrMoreStopFilter.setValue(false)
        sortOption = null
        sortTypeId.setValue(sortIdFromOption())
        departureTimes = ArrayList()
        // The duration returns to the input's maximum, or 1f when there is none; the setter
        // refreshes the label.
        stopDurationMinutes = param?.stopDurationParam?.maxStopDuration?.toFloat() ?: 1f
        // The range resets to the full minPrice..maxPrice span, with 0f for either missing bound.
        priceRange.setValue(
            listOf(
                param?.priceParam?.minPrice?.toFloat() ?: 0f,
                param?.priceParam?.maxPrice?.toFloat() ?: 0f
            )
        )
        selectedAirports.clear()
        selectedAirlines.clear()
        // Both lists collapse to three rows with every flag cleared, matching the emptied
        // selection sets.
        updateAirports(false, true)
        updateAirlines(false, true)
    }

    fun applyFilters() {
        val sflStopList = ArrayList<String>()
        if (noStopFilter.value == true) {
            sflStopList.add("No Stop")
        }
        if (oneStopFilter.value == true) {
            sflStopList.add("One Stop")
        }
        if (twoOrMoreStopFilter.value == true) {
            sflStopList.add("Two or More Stop")
        }
        // Arguments are positional, so their order must match the FlightSortAndFiltersParam
        // constructor.
        val data = FlightSortAndFiltersParam(
            sortOptionFromId(),
            FlightSortAndFiltersStopParam(
                noStopFilter.value ?: false,
                oneStopFilter.value ?: false,
                twoOrMoreStopFilter.value ?: false,
                param?.hasNoStop() ?: false,
                param?.hasOneStop() ?: false,
                param?.hasTwoOrMoreStops() ?: false
            ),
            param?.priceParam?.copy(
                minUserSelectedPrice = priceRange.value?.get(0)?.toInt() ?: 0,
                maxUserSelectedPrice = priceRange.value?.get(1)?.toInt() ?: 0
            ) ?: FlightSortAndFiltersPriceParam(0, 0, 0, 0),
            param?.stopDurationParam?.copy(maxUserSelectedStopDuration = stopDurationMinutes.toInt())
                ?: FlightSortAndFiltersStopDurationParam(0, 0),
            param?.airlines?.map { it.copy(isSelected = selectedAirlines.any { sa -> sa.iataCode == it.iataCode }) }
                ?: emptyList(),
            param?.airports?.map { it.copy(isSelected = selectedAirports.any { sa -> sa.iataCode == it.iataCode }) }
                ?: emptyList(),
            departureTimes,
            param?.viewType ?: SortAndFilterType.NONE
        )
        // Emitting the result is the only output of this method; observers of filtersResult
        // receive the built param.
        mutableResult.setValue(Event(data))
    }

    fun setAirlineSelected(airline: FlightSummaryAirlineDomainModel, selected: Boolean) {
        // Selecting the same airline twice adds it twice; deselecting removes one entry found by
        // equality.
        if (selected) selectedAirlines.add(airline)
        else selectedAirlines.remove(airline)
    }

    fun setAirportSelected(airport: FlightSummaryAirportDomainModel, selected: Boolean) {
        if (selected) selectedAirports.add(airport)
        else selectedAirports.remove(airport)
    }

    fun setSelectedTimes(times: List<DepartureTime.TimeOfDay>) {
        // The existing list is edited in place, so the departureTimes setter and its notification
        // are not triggered.
        departureTimes.clear()
        departureTimes.addAll(times)
    }

    fun toggleAirlinesExpanded() {
        // The flag must flip before updateAirlines, because the toggle label reads
        // showAllAirlines.
        showAllAirlines = !showAllAirlines
        updateAirlines(showAllAirlines, false)
    }

    fun toggleAirportsExpanded() {
        showAllAirports = !showAllAirports
        updateAirports(showAllAirports, false)
    }

    fun getAirportLabel(airport: FlightSummaryAirportDomainModel): String {
        // The IATA code comes first, then the name, with one space between them.
        return "${airport.iataCode} ${airport.name}"
    }

    fun openSortAndFilters() {
        // Passes SORT_AND_FILTERS as the destination to the base class dismiss.
        dismiss(Destination.SORT_AND_FILTERS)
    }
}
