/*
 * Backs the flight search form: it holds the chosen route, trip type, dates, traveler counts and
 * cabin class, and republishes display strings through MutableLiveData. Navigation requests leave
 * as one-shot Event values on the *EventsLive streams, and the picked values come back through the
 * on...Result methods. In the automatic path a route result opens the date picker, a date result
 * opens the options screen, and an options result posts a delayed submitSearch, which validates
 * the form and emits on the new or edit stream. The has* flags mirror origin, destination and
 * departure date, and only the setters keep them in step.
 */
package app.nordavio.flight_plp.presentation.screen.search.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateParam
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam

import model.CabinClass
import model.ProductType
import model.TripType

import app.common.observable.Event
import analytics.Analytics
import analytics.AnalyticsEvent
import app.navigation.Destination
import resources.R
import highlight.TextHighlight
import config.RemoteConfig

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * searchMode picks the stream submitSearch emits on and turns off the automatic date picker;
 * searchParam is read once, in init.
 */
internal class FlightSearchViewModel(
    private val application: Application,
    private val searchMode: SearchMode,
    private val searchParam: FlightSearchParam?,
) : LegacyBaseViewModel(application) {

    enum class SearchMode {
        NEW,
        EDIT
    }

    /**
     * currentScreen goes to NONE on every collapse; it becomes MAIN in the automatic date flow and
     * CAROUSEL in applyCarouselParam. It is sent to analytics and picks Kind.HOME_CAROUSEL on
     * submit.
     */
    enum class ScreenState {
        MAIN,
        CAROUSEL,
        NONE
    }

    enum class RouteField {
        ORIGIN,
        DESTINATION
    }

    /* ---------- State ---------- */

    private var departureDate: CalendarManager.SelectedDate? = null
    /**
     * Kept even while the trip is one-way; openDatePicker and submitSearch pass it on only for
     * ROUND_TRIP.
     */
    private var returnDate: CalendarManager.SelectedDate? = null
    /**
     * Mirrors departureDate != null and is written only in setDates.
     */
    private var hasDepartureDate: Boolean = false
    /**
     * The has* flags are written only by setOrigin and setDestination, next to the fields they
     * mirror.
     */
    private var hasOrigin: Boolean = false
    private var hasDestination: Boolean = false
    private var origin: AirportDomainModel? = null
    private var destination: AirportDomainModel? = null

    /**
     * True only in automatic flows (carousel or auto date picker); every manual action clears it.
     * It feeds the FlightOptionsParam flag and the auto submit check.
     */
    private var isExpanded: Boolean = false
    private var currentScreen: ScreenState = ScreenState.NONE

    /**
     * A plain field, not LiveData; updateTravelersText reads it, so it must be set before that
     * call.
     */
    private var cabinClass: CabinClass = CabinClass.ECONOMY

    val travelersText = MutableLiveData<String>("")
    val originText = MutableLiveData("")
    val destinationText = MutableLiveData("")

    /**
     * Private; callers use isOneWay and isRoundTrip, and it changes only through setTripType.
     */
    private val tripType: MutableLiveData<TripType> = MutableLiveData(TripType.ONE_WAY)

    val dateLabel =
        MutableLiveData(application.resources.getString(R.string.ONE_WAY_DATE_LABEL))

    /**
     * updateDateText returns early when there is no departure date, so this keeps its last value
     * rather than going blank.
     */
    val dateText = MutableLiveData("")

    /* ---------- Events ---------- */


    val swapEventsLive: LiveData<Event<Unit>> = MutableLiveData()

    /**
     * Exposed read-only and cast back to MutableLiveData inside the class to post; each Event
     * carries one navigation request.
     */
    val searchEventsLive: LiveData<Event<SearchFlightOriginAndDestinationParam>> =
        MutableLiveData()

    val newSearchEventsLive: LiveData<Event<FlightSearchParam>> =
        MutableLiveData()

    val editSearchEventsLive: LiveData<Event<FlightSearchParam>> =
        MutableLiveData()

    val optionsEventsLive: LiveData<Event<FlightOptionsParam>> =
        MutableLiveData()

    val highlightEventsLive: LiveData<Event<TextHighlight>> =
        MutableLiveData()

    val dateEventsLive: LiveData<Event<DateParam>> =
        MutableLiveData()

    /**
     * The counts start at 1 adult, 0 children, 0 infants, which is the same state resetTravelers
     * sets.
     */
    private val adultsCount = MutableLiveData(1)
    private val childrenCount = MutableLiveData(0)
    private val infantsCount = MutableLiveData(0)


    /**
     * An anonymous KoinComponent lets this non-Koin class inject RemoteConfig; .config is read
     * straight away, so the lookup runs at construction.
     */
    private val remoteConfig: RemoteConfig = object : KoinComponent {
        val config: RemoteConfig by inject()
    }.config

    /**
     * Both config values are read once at construction and are not refreshed.
     */
    val configLabel = MutableLiveData(remoteConfig.label)

    val configCount = MutableLiveData(remoteConfig.count)

    /* ---------- Error Messages ---------- */

    val originError = MutableLiveData(false)
    /**
     * validateSearch sets these flags; origin and destination errors clear on a new route result,
     * and routeError clears in setDates.
     */
    val destinationError = MutableLiveData(false)
    val routeError = MutableLiveData(false)

    /**
     * The travelers text is built first, so it shows the default counts even when searchParam is
     * null. restoreParams then overwrites it without any analytics.
     */
    init {
        updateTravelersText()
        restoreParams(searchParam)
    }

    fun isOneWay(): Boolean {
        return tripType.value == TripType.ONE_WAY
    }

    /**
     * The MANUAL trigger gets tracked only if the trip type actually changes.
     */
    fun onOneWaySelected() {
        setExpandedState(false)
        setTripType(TripType.ONE_WAY, AnalyticsEvent.Trigger.MANUAL)
    }

    fun isRoundTrip(): Boolean {
        return tripType.value == TripType.ROUND_TRIP
    }

    fun onRoundTripSelected() {
        setExpandedState(false)
        setTripType(TripType.ROUND_TRIP, AnalyticsEvent.Trigger.MANUAL)
    }

    /**
     * Needs only an origin; a null destination is swapped in too, leaving origin empty. The swap
     * event is posted before the values change. Example: origin A, destination B becomes B, A, and
     * the tracking call receives (A, B).
     */
    fun swapOriginDestination() {
        if (origin == null) return

        setExpandedState(false)

        (swapEventsLive as MutableLiveData).value = Event(Unit)
        val tempOrigin = origin
        setOrigin(destination)
        setDestination(tempOrigin)

        Analytics.trackRouteSwap(destination, origin)
    }

    /**
     * Tracks isExpanded and currentScreen before emitSearchRequest collapses, so an expanded flow
     * is still reported as such. The calendar and traveler handlers collapse first.
     */
    fun onCityFieldClicked(routeFieldType: RouteField) {
        Analytics.trackSearchAction(
            isEditMode(),
            isExpanded,
            currentScreen,
            AnalyticsEvent.Trigger.MANUAL,
            AnalyticsEvent.Section.CITY
        )

        emitSearchRequest(routeFieldType)
    }

    /**
     * Collapsing first means this always tracks isExpanded false and screen NONE.
     */
    fun onCalendarClicked() {
        setExpandedState(false)

        Analytics.trackSearchAction(
            isEditMode(),
            isExpanded,
            currentScreen,
            AnalyticsEvent.Trigger.MANUAL,
            AnalyticsEvent.Section.CALENDAR
        )

        openDatePicker()
    }

    fun onTravelersChanged() {
        setExpandedState(false)

        Analytics.trackSearchAction(
            isEditMode(),
            isExpanded,
            currentScreen,
            AnalyticsEvent.Trigger.MANUAL,
            AnalyticsEvent.Section.SEATS
        )

        emitFlightOptions()
    }

    fun onSearchRequested() {
        setExpandedState(false)
        submitSearch()
    }

    /**
     * A null result with RESULT_OK skips applyRoute but still opens the date picker automatically.
     */
    fun onOriginDestinationResult(
        result: FlightOriginAndDestination?,
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_OK) {
            if (result != null) {
                originError.value = false
                destinationError.value = false
                applyRoute(result)
                // A route missing either end returns from the whole method, so neither the date
                // picker nor the dismiss below runs.
                if (result.origin == null || result.destination == null) return
            }
            // Opens the date picker automatically once the route is chosen
            viewModelScope.launch {
                // Runs in viewModelScope, so clearing the ViewModel cancels it; the dismiss below
                // runs before this delay ends.
                delay(AUTO_DATE_OPEN_DELAY)
                // In edit mode the coroutine does nothing after the delay.
                if (!isEditMode()) {
                    Analytics.trackSearchAction(
                        isEditMode(),
                        isExpanded,
                        currentScreen,
                        AnalyticsEvent.Trigger.AUTOMATIC,
                        AnalyticsEvent.Section.CALENDAR
                    )
                    setExpandedState(true)
                    currentScreen = ScreenState.MAIN
                    openDatePicker()
                }
            }
        }

        dismiss(Destination.SELECT_ORIGIN_DESTINATION)
    }

    /**
     * Dismisses before applying the result. On OK it chains straight into the options screen,
     * tracked as an automatic SEATS step.
     */
    fun onDateResult(result: DateParam?, meta: DateMetaParam?, resultCode: Int) {
        dismiss(Destination.SELECT_DATE)

        if (resultCode == Activity.RESULT_OK) {
            applyDateParam(result)

            Analytics.trackSearchAction(
                isEditMode(),
                isExpanded,
                currentScreen,
                AnalyticsEvent.Trigger.AUTOMATIC,
                AnalyticsEvent.Section.SEATS,
                meta
            )

            emitFlightOptions()
        }
    }

    /**
     * After the options are applied, an expanded flow or a complete form posts submitSearch 500 ms
     * later on the main thread. If the form is incomplete, validation there shows the error
     * highlight.
     */
    fun onFlightOptionsResult(result: FlightOptionsParam?, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            applyOptions(result)
            if ((isExpanded) || isReadyToSearch()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { submitSearch() },
                    SUBMIT_SEARCH_DELAY
                )
            }
        }

        dismiss(Destination.FLIGHT_OPTIONS)
    }

    /**
     * Sets up an automatic flow from a carousel item: the route comes from param (nulls clear it),
     * the trip becomes one-way on the default date, travelers reset to 1 adult economy, and the
     * options screen opens. Its flag is true here unless in edit mode.
     */
    fun applyCarouselParam(param: FlightSearchParam?) {
        setExpandedState(true)
        currentScreen = ScreenState.CAROUSEL
        setOrigin(param?.origin)
        setDestination(param?.destination)
        setDates(
            TripType.ONE_WAY, CalendarManager.defaultDate(application), null,
            AnalyticsEvent.Trigger.AUTOMATIC
        )
        Analytics.trackSearchAction(
            isEditMode(),
            isExpanded,
            currentScreen,
            AnalyticsEvent.Trigger.AUTOMATIC,
            AnalyticsEvent.Section.SEATS
        )
        resetTravelers()
        emitFlightOptions()
    }

    /**
     * A null trip type falls back to ROUND_TRIP; the return date is sent only for round trips.
     */
    private fun openDatePicker() {
        (dateEventsLive as MutableLiveData).value = Event(
            DateParam(
                tripType = tripType.value ?: TripType.ROUND_TRIP,
                departingDate = departureDate,
                returningDate = if (tripType.value == TripType.ROUND_TRIP) returnDate else null,
                productType = ProductType.FLIGHT
            )
        )
    }

    /**
     * With no route at all an empty param goes out; otherwise the current pair goes out with the
     * tapped field.
     */
    private fun emitSearchRequest(field: RouteField) {
        setExpandedState(false)

        val param = if (origin == null && destination == null) {
            SearchFlightOriginAndDestinationParam()
        } else {
            SearchFlightOriginAndDestinationParam(origin, destination, field)
        }

        (searchEventsLive as MutableLiveData).value = Event(param)
    }

    private fun resetTravelers() {
        setTravelerCounts(1, 0, 0, CabinClass.ECONOMY)
    }

    /**
     * Applies options, then dates, then destination, then origin, each only when present, so
     * anything missing keeps its default. The null trigger keeps these changes out of analytics.
     */
    private fun restoreParams(param: FlightSearchParam?) {
        param ?: return

        param.flightOptions?.let {
            setTravelerCounts(it.adults, it.children, it.infants, it.cabinClass)
        }

        param.dateParam?.let {
            setDates(it.tripType, it.departingDate, it.returningDate, null)
        }

        param.destination?.let { setDestination(it) }
        param.origin?.let { setOrigin(it) }
    }

    private fun applyDateParam(param: DateParam?) {
        param?.let {
            setDates(
                it.tripType,
                it.departingDate,
                it.returningDate,
                AnalyticsEvent.Trigger.AUTOMATIC
            )
        }
    }

    /**
     * setTripType refreshes the label and text only when the type changes, and it does so with the
     * old dates. The calls at the end are needed so the new dates show.
     */
    private fun setDates(
        tripTypeValue: TripType,
        departingDate: CalendarManager.SelectedDate?,
        returningDate: CalendarManager.SelectedDate?,
        trigger: AnalyticsEvent.Trigger?,
    ) {
        routeError.value = false
        setTripType(selected = tripTypeValue, trigger = trigger)

        this.departureDate = departingDate
        this.hasDepartureDate = departingDate != null

        this.returnDate = returningDate

        updateDateLabel()
        updateDateText()
    }

    private fun setDestination(value: AirportDomainModel?) {
        destination = value
        destinationText.value = formatAirportLabel(value)
        hasDestination = value != null
    }

    /**
     * Example: (0, 0, 0, ECONOMY) is stored as 1 adult, so a search never has zero travelers. The
     * text is rebuilt afterwards.
     */
    private fun setTravelerCounts(
        adults: Int,
        children: Int,
        infants: Int,
        cabin: CabinClass,
    ) {
        adultsCount.value = adults
        childrenCount.value = children
        infantsCount.value = infants
        cabinClass = cabin

        if (adultsCount.value == 0 && childrenCount.value == 0 && infantsCount.value == 0) {
            adultsCount.value = 1
        }

        updateTravelersText()
    }

    private fun applyOptions(param: FlightOptionsParam?) {
        param?.let {
            setTravelerCounts(it.adults, it.children, it.infants, it.cabinClass)
        }
    }

    /**
     * Does nothing when the type is unchanged: no analytics and no label refresh. A null trigger
     * skips only the tracking. Any type other than ONE_WAY counts as round trip and is tracked as
     * TWO_WAY.
     */
    private fun setTripType(
        selected: TripType,
        trigger: AnalyticsEvent.Trigger?,
    ) {
        if (tripType.value == selected) return

        trigger?.let {
            Analytics.trackTripFlowChange(
                when (selected) {
                    TripType.ONE_WAY ->
                        AnalyticsEvent.Flow.ONE_WAY

                    else ->
                        AnalyticsEvent.Flow.TWO_WAY
                },
                it
            )
        }

        when (selected) {
            TripType.ONE_WAY ->
                setOneWay()
            else ->
                setRoundTrip()
        }

        updateDateLabel()
        updateDateText()
    }

    /**
     * Expanding leaves currentScreen as it was, so callers set it after this call.
     */
    private fun setExpandedState(expanded: Boolean) {
        if (!expanded) currentScreen = ScreenState.NONE
        isExpanded = expanded
    }

    private fun setOrigin(value: AirportDomainModel?) {
        origin = value
        originText.value = formatAirportLabel(value)
        hasOrigin = value != null
    }

    /* ---------- Validation ---------- */

    private fun validateSearch(): Boolean {
        // Checks run in order and the first failure highlights and returns false. No route at all
        // gives the select-both message, then a missing origin, a missing destination, matching
        // airport codes and date errors. Example: origin set and destination null gives the
        // destination error.
        if (hasOrigin || hasDestination) {
            if (!hasOrigin) {
                highlightOriginError()
                originError.value = true
                return false
            }
            if (!hasDestination) {
                highlightDestinationError()
                destinationError.value = true
                return false
            }

            if (origin?.code == destination?.code) {
                highlightOriginDestination()
                originError.value = true
                destinationError.value = true
                return false
            } else {
                val message = getDateErrorMessage()
                if (message != null) {
                    highlightDates(message)
                    routeError.value = true
                    return false
                }
                return true
            }
        } else {
            highlightSelectOriginDestination()
            originError.value = true
            destinationError.value = true
        }
        // Reached only when neither origin nor destination is set.
        return false
    }

    private fun applyRoute(result: FlightOriginAndDestination) {
        setOrigin(result.origin)
        setDestination(result.destination)
    }

    /**
     * Needs no return date, so a round trip without one still counts as ready. That triggers the
     * auto submit, which then fails with RETURN_DATE_ERROR.
     */
    private fun isReadyToSearch(): Boolean {
        return hasOrigin && hasDestination && hasDepartureDate
    }

    private fun setOneWay() {
        tripType.value = TripType.ONE_WAY
    }

    private fun setRoundTrip() {
        tripType.value = TripType.ROUND_TRIP
    }

    /* ---------- Date Label ---------- */

    private fun updateDateLabel() {
        // A round trip with only a departure date already gets ROUND_TRIP_DATE_LABEL; the SELECT_*
        // labels appear only when there is no departure date.
        dateLabel.value = application.resources.getString(
            when {
                tripType.value == TripType.ONE_WAY && hasDepartureDate -> R.string.ONE_WAY_DATE_LABEL
                tripType.value == TripType.ONE_WAY -> R.string.SELECT_ONE_WAY_DATE
                hasDepartureDate -> R.string.ROUND_TRIP_DATE_LABEL
                else -> R.string.SELECT_ROUND_TRIP_DATES
            }
        )
    }

    private fun updateDateText() {
        when {
            departureDate == null -> return

            tripType.value == TripType.ONE_WAY -> {
                dateText.value = departureDate?.format(application)
            }

            else -> {
                // A round trip shows "departure  •  return", or the departure alone when no return
                // date is set.
                dateText.value = "${departureDate?.format(application)}" +
                    (if (returnDate != null) "  •  ${returnDate?.format(application)}" else "")
            }
        }
    }

    /* ---------- Submit ---------- */

    private fun submitSearch() {
        // Nothing is emitted when validation fails; the highlight events carry the reason.
        if (!validateSearch()) return

        val param = FlightSearchParam(
            FlightOptionsParam(
                adultsCount.value ?: 1,
                childrenCount.value ?: 0,
                infantsCount.value ?: 0,
                cabinClass,
                isExpanded
            ),
            DateParam(
                tripType = tripType.value ?: TripType.ROUND_TRIP,
                departingDate = departureDate,
                returningDate = if (tripType.value == TripType.ROUND_TRIP) returnDate else null,
                productType = ProductType.FLIGHT
            ),
            origin,
            destination,
            if (isEditMode()) {
                // Edit mode outranks the carousel, and HOME_CAROUSEL also requires the flow to
                // still be expanded; a manual action in between gives SEARCHED.
                FlightSearchParam.Kind.EDIT
            } else if (isExpanded && currentScreen == ScreenState.CAROUSEL) {
                FlightSearchParam.Kind.HOME_CAROUSEL
            } else {
                FlightSearchParam.Kind.SEARCHED
            }
        )

        if (searchMode == SearchMode.NEW) {
            (newSearchEventsLive as MutableLiveData).value = Event(param)
        } else {
            (editSearchEventsLive as MutableLiveData).value = Event(param)
        }
    }

    private fun isEditMode() = searchMode == SearchMode.EDIT

    /* ---------- Helpers ---------- */

    private fun updateTravelersText() {
        // Example: 2 adults and 1 child give 3, which uses TRAVELERS_COUNT. A total of 1 or less
        // uses ONE_TRAVELER.
        val totalTravelers =
            (adultsCount.value ?: 0) + (childrenCount.value ?: 0) + (infantsCount.value ?: 0)

        val cabinText = cabinClass.getText(application)

        val personsLabel = if (totalTravelers > 1) application.resources.getString(
            R.string.TRAVELERS_COUNT,
            totalTravelers.toString()
        ) else application.resources.getString(R.string.ONE_TRAVELER)
        travelersText.value = "$personsLabel  •  $cabinText"
    }

    /**
     * A null airport gives an empty string; an all-airports entry gets the ALL_AIRPORTS suffix
     * after its name.
     */
    private fun formatAirportLabel(airport: AirportDomainModel?): String {
        return when {
            airport?.isAllAirports == true ->
                "${airport.name} • ${application.getString(R.string.ALL_AIRPORTS)}"

            else -> airport?.name ?: ""
        }
    }

    /**
     * The whole message gets a regular typeface, then bold goes over the first match of the
     * departure word and of the return word. A word that is not found (-1) is skipped.
     */
    private fun highlightDates(defaultMessage: String) {
        val mainText = application.resources.getString(R.string.DEPARTURE)
        val subText = application.resources.getString(R.string.RETURN)

        val startSpan = defaultMessage.indexOfAny(listOf(mainText))
        val endSpan = defaultMessage.indexOfAny(listOf(subText))

        val spannable = SpannableStringBuilder(defaultMessage).apply {
            setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.Style.REGULAR
                ), 0, defaultMessage.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            if (startSpan != -1) {
                setSpan(
                    TypefaceSpan(
                        application,
                        TypefaceSpan.Style.BOLD
                    ),
                    startSpan, startSpan + mainText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            if (endSpan != -1) {
                setSpan(
                    TypefaceSpan(
                        application,
                        TypefaceSpan.Style.BOLD
                    ),
                    endSpan, endSpan + subText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        (highlightEventsLive as MutableLiveData).value =
            Event(TextHighlight.Highlight(spannable, TextHighlight.Target.DATE))
    }

    /**
     * The last flag is always false in edit mode. Example: in new mode, collapsed, with origin,
     * destination and departure set, it is true, so the options result will auto submit.
     */
    private fun emitFlightOptions() {
        val param = FlightOptionsParam(
            adultsCount.value ?: 0,
            childrenCount.value ?: 0,
            infantsCount.value ?: 0,
            cabinClass,
            if (searchMode == SearchMode.EDIT) false else (isExpanded || isReadyToSearch())
        )

        (optionsEventsLive as MutableLiveData).value = Event(param)
    }

    /**
     * Round trips check the departure date, then the return date. Every other trip type, including
     * a null one, checks only the departure date.
     */
    private fun getDateErrorMessage(): String? {
        return when {
            tripType.value == TripType.ROUND_TRIP -> when {
                !hasDepartureDate -> application.getString(R.string.ROUND_TRIP_DEPARTURE_DATE_ERROR)
                returnDate == null -> application.getString(R.string.RETURN_DATE_ERROR)
                else -> null
            }

            !hasDepartureDate -> application.getString(R.string.DEPARTURE_DATE_ERROR)
            else -> null
        }
    }

    /**
     * Plain text with no bold span, aimed at both route fields.
     */
    private fun highlightOriginDestination() {
        val message = application.resources.getString(R.string.DUPLICATE_ORIGIN_DESTINATION)
        val spannable = SpannableStringBuilder(message)

        (highlightEventsLive as MutableLiveData).value =
            Event(
                TextHighlight.Highlight(
                    spannable,
                    TextHighlight.Target.ORIGIN_DESTINATION
                )
            )
    }

    /**
     * Same span pattern as highlightDates, with a single bold word.
     */
    private fun highlightOriginError() {
        val defaultMessage = application.resources.getString(R.string.ORIGIN_ERROR)

        val mainText = application.resources.getString(R.string.ORIGIN)

        val startSpan = defaultMessage.indexOfAny(listOf(mainText))

        val spannable = SpannableStringBuilder(defaultMessage).apply {
            setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.Style.REGULAR
                ), 0, defaultMessage.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            if (startSpan != -1) {
                setSpan(
                    TypefaceSpan(
                        application,
                        TypefaceSpan.Style.BOLD
                    ),
                    startSpan, startSpan + mainText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        (highlightEventsLive as MutableLiveData).value =
            Event(TextHighlight.Highlight(spannable, TextHighlight.Target.ORIGIN))
    }

    /**
     * Mirrors highlightOriginError for the destination field.
     */
    private fun highlightDestinationError() {
        val defaultMessage = application.resources.getString(R.string.DESTINATION_ERROR)

        val mainText = application.resources.getString(R.string.DESTINATION)

        val startSpan = defaultMessage.indexOfAny(listOf(mainText))

        val spannable = SpannableStringBuilder(defaultMessage).apply {
            setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.Style.REGULAR
                ), 0, defaultMessage.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            if (startSpan != -1) {
                setSpan(
                    TypefaceSpan(
                        application,
                        TypefaceSpan.Style.BOLD
                    ),
                    startSpan, startSpan + mainText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        (highlightEventsLive as MutableLiveData).value =
            Event(TextHighlight.Highlight(spannable, TextHighlight.Target.DESTINATION))
    }

    /**
     * Shown when neither airport is set; like the duplicate message, it targets both fields.
     */
    private fun highlightSelectOriginDestination() {
        val message = application.resources.getString(R.string.SELECT_ORIGIN_DESTINATION)
        val spannable = SpannableStringBuilder(message)

        (highlightEventsLive as MutableLiveData).value =
            Event(
                TextHighlight.Highlight(
                    spannable,
                    TextHighlight.Target.ORIGIN_DESTINATION
                )
            )
    }

    /**
     * Delays in milliseconds: 300 before the automatic date picker and 500 before the automatic
     * submit.
     */
    private companion object {
        private const val AUTO_DATE_OPEN_DELAY = 300L
        private const val SUBMIT_SEARCH_DELAY = 500L
    }
}
