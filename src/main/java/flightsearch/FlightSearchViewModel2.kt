/*
 * Backs a flight search form and holds its traveler counts, cabin class, trip type, dates and
 * origin and destination airports. Pickers for airports, dates and options are opened through
 * one-shot Event LiveData, and their answers come back through the on...Result methods, which
 * apply the values and may open the next picker in the chain: airports, then calendar, then
 * options, then search. The searchActive and homeSection fields are shared by these steps, and
 * every user click resets them through updateSearchFlag(false). search() validates the form,
 * builds a FlightSearchParam, saves it and pushes a shortcut, then hands it on by a PWA action or
 * an Event, depending on platform mode and searchMode. init pre-fills the form from searchParam
 * and loads recent searches, which onResume loads again.
 */
package flightsearch

import analytics.flight.FlightSearchAnalytics
import analytics.flight.FlightSearchAnalytics.FlightSearchSource
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.navigation.ScreenName
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam
import app.treatments.FeatureOverrides
import app.treatments.Mode
import flightsearch.url.FlightSearchUrlBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recentsearch2.RecentFlightSearches
import recentsearch2.SaveRecentSearchUseCase
import E4.HotelSearchResources
import model.CabinClass
import model.ProductType
import model.TripType
import app.tooltip.TooltipController.SearchTooltipErrorData
import app.tooltip.TooltipController.Section

/**
 * searchMode picks where a finished search is sent and turns off the automatic picker chain in
 * EDIT mode; searchParam, when not null, pre-fills the form once at construction.
 */
class FlightSearchViewModel2(
    context: Application,
    private val searchMode: SearchMode,
    private val searchParam: FlightSearchParam?,
    private val getPWAUrlUseCase: FlightSearchUrlBuilder,
    private val saveRecentSearchParamToDbUseCase: SaveRecentSearchUseCase,
    private val getAllSavedRecentSearchedItemsFromDbUseCase: RecentFlightSearches,
) : LegacyBaseViewModel(context) {

    private val application: Application = context
    /**
     * Plain var, not LiveData, so travelersText only changes when updateTravelersText runs after
     * this is set.
     */
    private var cabinClass: CabinClass = CabinClass.ECONOMY
    /**
     * The three counts are kept with a sum of at least one by setTravelerCounts; readers treat a
     * null value as zero.
     */
    private val adultCount = MutableLiveData(1)
    private val childCount = MutableLiveData(0)
    private val infantCount = MutableLiveData(0)
    val travelersText = MutableLiveData("")
    val originText = MutableLiveData("")
    val destinationText = MutableLiveData("")
    /**
     * Fires one Event each time onSwapClick swaps the airports, and never fires when no origin is
     * set.
     */
    private val swapTrigger = MutableLiveData<Event<Unit>>()
    val swapEvent: LiveData<Event<Unit>> = swapTrigger
    private val tripType = MutableLiveData(TripType.ONE_WAY)
    val tripTypeLabel = MutableLiveData(context.resources.getString(ResourceIdsPrimary.ONE_WAY_TRIP_LABEL))
    val dateText = MutableLiveData<String?>("")
    /**
     * departureDate and hasDepartureDate are always written together in applyDates, so the flag
     * matches departureDate != null.
     */
    private var departureDate: CalendarManager.SelectedDate? = null
    private var returnDate: CalendarManager.SelectedDate? = null
    private var hasDepartureDate = false
    /**
     * Each airport flag is set by its setter to match whether the matching airport field below is
     * non-null.
     */
    private var hasOriginAirport = false
    private var hasDestinationAirport = false
    private var originAirport: AirportDomainModel? = null
    private var destinationAirport: AirportDomainModel? = null
    /**
     * Only read by search() to choose HOME_CAROUSEL as the source, and reset to NONE whenever
     * updateSearchFlag(false) runs.
     */
    private var homeSection: SearchEntry = SearchEntry.NONE
    /**
     * True only while the automatic chain started by a completed airport pick is running; any user
     * click through updateSearchFlag(false) ends it.
     */
    private var searchActive = false
    /**
     * Each picker request is wrapped in an Event so that an observer handles it once, even after
     * it subscribes again.
     */
    private val optionsEventSource = MutableLiveData<Event<FlightOptionsParam>>()
    val optionsEvent: LiveData<Event<FlightOptionsParam>> = optionsEventSource
    private val originDestinationRequest = MutableLiveData<Event<SearchFlightOriginAndDestinationParam>>()
    val originDestinationEvent: LiveData<Event<SearchFlightOriginAndDestinationParam>> =
        originDestinationRequest
    private val calendarRequest = MutableLiveData<Event<CalendarDetailParam>>()
    val calendarEvent: LiveData<Event<CalendarDetailParam>> = calendarRequest
    private val resultsRequest = MutableLiveData<Event<FlightSearchParam>>()
    val resultsEvent: LiveData<Event<FlightSearchParam>> = resultsRequest
    private val recentSearchRequest = MutableLiveData<Event<FlightSearchParam>>()
    val recentSearchEvent: LiveData<Event<FlightSearchParam>> = recentSearchRequest
    /**
     * Filled by loadRecentSearches at construction and again on every resume.
     */
    private val recentSearchesSource = MutableLiveData<Event<MutableList<FlightSearchParam?>>>()
    val recentSearches: LiveData<Event<MutableList<FlightSearchParam?>>> = recentSearchesSource
    private val highlightedTextSource = MutableLiveData<Event<SearchTooltipErrorData>>()
    val highlightedText: LiveData<Event<SearchTooltipErrorData>> = highlightedTextSource

    /**
     * The property is injected lazily through Koin, so it resolves here, when the constructor
     * reads it, and the two lines below then read from it.
     */
    private val config = ConfigHolder().config

    val searchAndBookLabel = MutableLiveData<String?>(config.getSearchAndBookLabel())
    val searchAndBookColor = MutableLiveData<Int>(config.getColor())

    /**
     * Red-state flags for the origin field, the destination field and the date section;
     * validateSearch sets them and new picks clear them.
     */
    val originErrorVisible = MutableLiveData(false)
    val destinationErrorVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)

    // Resolves the search resources through Koin.
    private class ConfigHolder : KoinComponent {
        val config: HotelSearchResources by inject()
    }

    /**
     * Sums the counts, treating null as zero, and picks a singular or plural string. For example,
     * 2 adults, 1 child and 0 infants give 3, which is formatted into TRAVELERS_COUNT, followed by
     * the separator and the cabin text; a total of 1 uses ONE_TRAVELER.
     */
    private fun updateTravelersText() {
        val totalTravelers =
            (adultCount.value ?: 0) + (childCount.value ?: 0) + (infantCount.value ?: 0)
        val cabinText = cabinClass.getText(application)
        val travelerText = if (totalTravelers > 1) {
            application.resources.getString(
                ResourceIdsPrimary.TRAVELERS_COUNT,
                totalTravelers.toString()
            )
        } else {
            application.resources.getString(ResourceIdsPrimary.ONE_TRAVELER)
        }
        travelersText.value = "$travelerText  •  $cabinText"
    }

    private fun applyOptionsParam(param: FlightOptionsParam?) {
        param?.let {
            setTravelerCounts(it.adultsCount, it.childrenCount, it.infantsCount, it.cabinClass)
        }
    }

    /**
     * With no departure date the text is left as it was, not cleared. One-way shows only the
     * departure, and round trip adds the return after a separator when one is set.
     */
    private fun updateDateText() {
        if (departureDate == null) return
        if (tripType.value == TripType.ONE_WAY) {
            dateText.value = departureDate?.describe(application)
        } else {
            val depText = departureDate?.describe(application).toString()
            val retText = if (returnDate != null) "  •  ${returnDate?.describe(application)}" else ""
            dateText.value = depText + retText
        }
    }

    private fun applyCalendarParam(param: CalendarDetailParam?) {
        param?.let {
            applyDates(it.tripType, it.departingDate, it.returningDate)
        }
    }

    /**
     * Clears the date error, then stores the dates. setTripType only relabels when the type
     * changes, and it does so with the old dates, so the label and text are built again here after
     * the new dates are stored.
     */
    private fun applyDates(
        tripType: TripType,
        departingDate: CalendarManager.SelectedDate?,
        returningDate: CalendarManager.SelectedDate?
    ) {
        errorVisible.value = false
        this.setTripType(tripType)
        this.departureDate = departingDate
        this.hasDepartureDate = departingDate != null
        this.returnDate = returningDate
        this.updateTripLabel()
        this.updateDateText()
    }

    /**
     * A city entry gets a suffix after a separator; a null airport gives an empty string, so the
     * field shows blank.
     */
    private fun formatAirportName(airport: AirportDomainModel?): String {
        return if (airport?.isCity() == true) {
            airport.displayName + " • " + application.getString(ResourceIdsPrimary.CITY_SUFFIX)
        } else {
            airport?.displayName ?: ""
        }
    }

    /**
     * Passing null clears the origin text and flag, which onSwapClick depends on when no
     * destination is set.
     */
    private fun setOriginAirport(origin: AirportDomainModel?) {
        originAirport = origin
        originText.value = formatAirportName(origin)
        hasOriginAirport = origin != null
    }

    private fun setDestinationAirport(destination: AirportDomainModel?) {
        destinationAirport = destination
        destinationText.value = formatAirportName(destination)
        hasDestinationAirport = destination != null
    }

    private fun setOneWay() {
        tripType.value = TripType.ONE_WAY
    }

    private fun setRoundTrip() {
        tripType.value = TripType.ROUND_TRIP
    }

    /**
     * Regular weight is set on the whole message, then bold on the origin label where it is found.
     * For example, a label found at index 10 with length 6 is bold over 10 to 16.
     */
    private fun showOriginError() {
        val text = application.resources.getString(ResourceIdsPrimary.ORIGIN_ERROR)
        val textOrigin = application.resources.getString(ResourceIdsPrimary.ORIGIN)
        // The origin label's first index in the error text is where the bold span starts; a
        // missing label gets no bold span.
        val boldStart = text.indexOfAny(listOf(textOrigin))
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            TypefaceSpan(application, TypefaceSpan.FontWeight.REGULAR),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (boldStart != -1) spannable.setSpan(
            TypefaceSpan(
                application,
                TypefaceSpan.FontWeight.BOLD
            ),
            boldStart,
            boldStart + textOrigin.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        highlightedTextSource.value =
            Event(
                SearchTooltipErrorData(
                    spannable,
                    Section.ORIGIN
                )
            )
    }

    /**
     * Same layout as showOriginError, but bolds the destination label and points the tooltip at
     * the destination section.
     */
    private fun showDestinationError() {
        val text = application.resources.getString(ResourceIdsPrimary.DESTINATION_ERROR)
        val textDestination = application.resources.getString(ResourceIdsPrimary.DESTINATION)
        // The destination label's first index in the error text is where the bold span starts; a
        // missing label gets no bold span.
        val boldStart = text.indexOfAny(listOf(textDestination))
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            TypefaceSpan(application, TypefaceSpan.FontWeight.REGULAR),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (boldStart != -1) spannable.setSpan(
            TypefaceSpan(
                application,
                TypefaceSpan.FontWeight.BOLD
            ),
            boldStart,
            boldStart + textDestination.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        highlightedTextSource.value =
            Event(
                SearchTooltipErrorData(
                    spannable,
                    Section.DESTINATION
                )
            )
    }

    /**
     * Bolds the departure and return labels on their own, so a message can have none, one or both
     * bold, and the tooltip points at the date section.
     */
    private fun highlightDates(errorMessage: String) {
        val textDeparture = application.resources.getString(ResourceIdsPrimary.DEPARTURE)
        val textReturn = application.resources.getString(ResourceIdsPrimary.RETURN)
        val indexOfDeparture = errorMessage.indexOfAny(listOf(textDeparture))
        val indexOfReturn = errorMessage.indexOfAny(listOf(textReturn))
        val spannable = SpannableStringBuilder(errorMessage)
        spannable.setSpan(
            TypefaceSpan(application, TypefaceSpan.FontWeight.REGULAR),
            0,
            errorMessage.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        if (indexOfDeparture != -1) {
            spannable.setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.FontWeight.BOLD
                ),
                indexOfDeparture,
                indexOfDeparture + textDeparture.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        if (indexOfReturn != -1) {
            spannable.setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.FontWeight.BOLD
                ),
                indexOfReturn,
                indexOfReturn + textReturn.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        highlightedTextSource.value = Event(SearchTooltipErrorData(spannable, Section.DATE))
    }

    /**
     * Sent with no spans at all, unlike the single-field messages.
     */
    private fun showDuplicateOriginDestination() {
        val text = application.resources.getString(ResourceIdsPrimary.DUPLICATE_ORIGIN_DESTINATION)
        val spannable = SpannableStringBuilder(text)
        highlightedTextSource.value = Event(SearchTooltipErrorData(spannable, Section.ORIGIN_DESTINATION))
    }

    private fun showSelectOriginDestination() {
        val text = application.resources.getString(ResourceIdsPrimary.SELECT_ORIGIN_DESTINATION)
        val spannable = SpannableStringBuilder(text)
        highlightedTextSource.value = Event(SearchTooltipErrorData(spannable, Section.ORIGIN_DESTINATION))
    }

    /**
     * Only EDIT counts; NEW and any other value act as a new search.
     */
    private fun isEditMode(): Boolean = searchMode == SearchMode.EDIT

    /**
     * One-way gets the same label with or without a date. Round trip uses a separate empty label
     * until a departure date exists.
     */
    private fun updateTripLabel() {
        if (tripType.value == TripType.ONE_WAY) {
            if (hasDepartureDate) {
                tripTypeLabel.value = application.resources.getString(ResourceIdsPrimary.ONE_WAY_TRIP_LABEL)
            } else {
                tripTypeLabel.value = application.resources.getString(ResourceIdsPrimary.ONE_WAY_TRIP_LABEL)
            }
        } else {
            if (hasDepartureDate) {
                tripTypeLabel.value = application.resources.getString(ResourceIdsPrimary.ROUND_TRIP_LABEL)
            } else {
                tripTypeLabel.value = application.resources.getString(ResourceIdsPrimary.ROUND_TRIP_EMPTY_LABEL)
            }
        }
    }

    /**
     * Does nothing when the type is unchanged, so no relabel happens then; callers that change the
     * dates must update the label themselves.
     */
    private fun setTripType(newTripType: TripType) {
        if (tripType.value == newTripType) return
        if (newTripType == TripType.ONE_WAY) {
            setOneWay()
        } else {
            setRoundTrip()
        }
        updateTripLabel()
        updateDateText()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which posts one tooltip: missing
     * airports first, then the same IATA code on both ends, then dates.
     */
    private fun validateSearch(): Boolean {
        // check origin destination
        if (!hasOriginAirport && !hasDestinationAirport) {
            showSelectOriginDestination()
            originErrorVisible.value = true
            destinationErrorVisible.value = true
            return false
        } else if (!hasOriginAirport) {
            showOriginError()
            originErrorVisible.value = true
            return false
        } else if (!hasDestinationAirport) {
            showDestinationError()
            destinationErrorVisible.value = true
            return false
        } else {
            // Both flags are true here, so both airports are non-null and this compares real
            // codes.
            if (originAirport?.iataCode == destinationAirport?.iataCode) {
                showDuplicateOriginDestination()
                originErrorVisible.value = true
                destinationErrorVisible.value = true
                return false
            }
        }
        // Dates are only checked once the airports pass.
        val dateError = getDateError()
        if (dateError != null) {
            highlightDates(dateError)
            errorVisible.value = true
            return false
        }
        return true
    }

    /**
     * Round trip needs a departure date first and then a return; a null trip type falls to the
     * one-way rules, which need only a departure.
     */
    private fun getDateError(): String? {
        return if (tripType.value == TripType.ROUND_TRIP) {
            when {
                !hasDepartureDate -> application.getString(ResourceIdsPrimary.DEPARTURE_DATE_ERROR)
                returnDate == null -> application.getString(ResourceIdsPrimary.RETURN_DATE_ERROR)
                else -> null
            }
        } else {
            when {
                !hasDepartureDate -> application.getString(ResourceIdsPrimary.ONE_WAY_DATE_ERROR)
                else -> null
            }
        }
    }

    /**
     * Both sides are applied even when null, so a result with one side empty clears that field.
     */
    private fun applyOriginAndDestination(destination: FlightOriginAndDestination) {
        setOriginAirport(destination.origin)
        setDestinationAirport(destination.destination)
    }

    /**
     * Applies options, dates, destination and then origin; a null part leaves the defaults in
     * place, not cleared.
     */
    private fun applySearchParam(originalSearchParam: FlightSearchParam?) {
        originalSearchParam?.let {
            it.flightOptions?.let { options ->
                setTravelerCounts(
                    options.adultsCount,
                    options.childrenCount,
                    options.infantsCount,
                    options.cabinClass
                )
            }
            it.dateOptions?.let { dateParam ->
                applyDates(dateParam.tripType, dateParam.departingDate, dateParam.returningDate)
            }
            it.destination?.let { destination ->
                setDestinationAirport(destination)
            }
            it.origin?.let { origin ->
                setOriginAirport(origin)
            }
        }
    }

    /**
     * An all-zero input, such as 0, 0, 0, becomes 1 adult so the form never shows zero travelers;
     * the text is rebuilt last so it sees the final counts and cabin.
     */
    private fun setTravelerCounts(
        adults: Int,
        children: Int,
        infants: Int,
        cabinClass: CabinClass
    ) {
        this.adultCount.value = adults
        this.childCount.value = children
        this.infantCount.value = infants
        this.cabinClass = cabinClass
        // At least one traveler is always selected.
        if (this.adultCount.value == 0 && this.childCount.value == 0 && this.infantCount.value == 0) {
            this.adultCount.value = 1
        }
        updateTravelersText()
    }

    /**
     * The shortcut ID is fixed, so each push replaces the same dynamic shortcut rather than adding
     * a new one; it opens the flight list marked as a recent search.
     */
    private fun createShortcut(searchParam: FlightSearchParam) {
        val intent =
            FlightListAction(FlightExtraData(isRecentSearch = true)).toIntent(
                application
            )
        val shortcutName = "${searchParam.origin?.cityDisplayName} - ${searchParam.destination?.cityDisplayName}"
        val shortcut = ShortcutInfoCompat.Builder(application, "FLIGHT_RECENT_SEARCH_DYNAMIC_SHORTCUT_ID")
            .setShortLabel(shortcutName)
            .setIcon(IconCompat.createWithResource(application, DrawableIds.FLIGHT_SHORTCUT_ICON))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(application, shortcut)
    }

    /**
     * Auto mode is set outside EDIT mode when the chain is running or the form is already
     * complete, for example after origin, destination and departure date are all set.
     */
    private fun emitOptionsRequest() {
        optionsEventSource.value =
            Event(
                FlightOptionsParam(
                    adultsCount = adultCount.value ?: 0,
                    childrenCount = childCount.value ?: 0,
                    infantsCount = infantCount.value ?: 0,
                    cabinClass = cabinClass,
                    isOnAutoSearchProcessMode = !isEditMode() && (searchActive || (isSearchReady()))
                )
            )
    }

    /**
     * The return date is not needed here, so a round trip with no return still counts as ready.
     */
    private fun isSearchReady(): Boolean {
        return hasOriginAirport && hasDestinationAirport && hasDepartureDate
    }

    /**
     * A null trip type is sent as ROUND_TRIP, a return date is only passed for round trip, and
     * missing airports are sent as empty IATA codes.
     */
    private fun emitCalendarRequest() {
        val selectedTripType = tripType.value ?: TripType.ROUND_TRIP
        val selectedReturningDate =
            if (tripType.value == TripType.ROUND_TRIP) returnDate else null
        calendarRequest.value =
            Event(
                CalendarDetailParam(
                    tripType = selectedTripType,
                    departingDate = departureDate,
                    returningDate = selectedReturningDate,
                    vertical = ProductType.FLIGHT,
                    originIata = originAirport?.iataCode ?: "",
                    destinationIata = destinationAirport?.iataCode ?: ""
                )
            )
    }

    /**
     * Ends any running chain. With no airports chosen, the picker opens with default params;
     * otherwise it gets the current pair and the tapped field.
     */
    private fun emitOriginDestinationRequest(fieldType: FieldType) {
        updateSearchFlag(false)
        val options = if (originAirport == null && destinationAirport == null) {
            SearchFlightOriginAndDestinationParam()
        } else {
            SearchFlightOriginAndDestinationParam(originAirport, destinationAirport, fieldType)
        }
        originDestinationRequest.value =
            Event(options)
    }

    /**
     * adultsCount falls back to 1 here but to 0 in emitOptionsRequest; setTravelerCounts keeps the
     * real value non-null in both cases.
     */
    private fun search() {
        if (!validateSearch()) return
        val optionParam = FlightOptionsParam(
            adultsCount = adultCount.value ?: 1,
            childrenCount = childCount.value ?: 0,
            infantsCount = infantCount.value ?: 0,
            cabinClass = cabinClass,
            isOnAutoSearchProcessMode = searchActive
        )
        val dateParam =
            CalendarDetailParam(
                tripType = tripType.value ?: TripType.ROUND_TRIP,
                departingDate = departureDate,
                returningDate = if (tripType.value == TripType.ROUND_TRIP) returnDate else null,
                vertical = ProductType.FLIGHT,
                originIata = originAirport?.iataCode ?: "",
                destinationIata = destinationAirport?.iataCode ?: ""
            )

        // EDIT mode wins over all others. A running chain gives HOME_CAROUSEL only when
        // homeSection is CAROUSEL, and every other case is SEARCHED.
        val searchSource = when {
            isEditMode() -> FlightSearchParam.SearchSource.EDIT
            searchActive -> {
                if (homeSection == SearchEntry.CAROUSEL) {
                    FlightSearchParam.SearchSource.HOME_CAROUSEL
                } else {
                    FlightSearchParam.SearchSource.SEARCHED
                }
            }

            else -> FlightSearchParam.SearchSource.SEARCHED
        }

        val flightSearchParam =
            FlightSearchParam(
                flightOptions = optionParam,
                dateOptions = dateParam,
                origin = originAirport,
                destination = destinationAirport,
                source = searchSource
            )
        // The save runs in a coroutine; the shortcut and navigation below do not wait for it to
        // finish.
        viewModelScope.launch {
            saveRecentSearchParamToDbUseCase.saveSearch(flightSearchParam)
        }

        createShortcut(flightSearchParam)
        // In PWA mode the search opens as a built URL through postAction, and neither result Event
        // fires.
        val platformMode = FeatureOverrides.platformMode
        if (platformMode == Mode.PlatformMode.PwaPlatformMode) {
            val url = getPWAUrlUseCase.buildUrl(flightSearchParam)
            postAction(PwaAction(url, PwaSource.SEARCH))
        } else {
            // NEW sends to resultsEvent and EDIT to recentSearchEvent, with the same param in
            // both.
            if (searchMode == SearchMode.NEW) {
                resultsRequest.value = Event(flightSearchParam)
            } else {
                recentSearchRequest.value = Event(flightSearchParam)
            }
        }
    }

    /**
     * Publishes the list on the main dispatcher of viewModelScope as a new Event, so observers
     * redraw even when it is unchanged.
     */
    private fun loadRecentSearches() {
        viewModelScope.launch {
            val searches = getAllSavedRecentSearchedItemsFromDbUseCase.loadUnfinishedSearches().toMutableList()
            recentSearchesSource.value = Event(searches)
        }
    }

    /**
     * A manual toggle ends the chain; the dates are kept and only the label and text are rebuilt.
     */
    fun selectRoundTrip() {
        updateSearchFlag(false)
        setTripType(TripType.ROUND_TRIP)
    }

    fun selectOneWay() {
        updateSearchFlag(false)
        setTripType(TripType.ONE_WAY)
    }

    val isOneWay: Boolean
        get() = tripType.value == TripType.ONE_WAY

    val isRoundTrip: Boolean
        get() = tripType.value == TripType.ROUND_TRIP

    /**
     * Only forwards the tapped field; the request itself also ends the chain.
     */
    fun onFieldClick(field: FieldType) {
        emitOriginDestinationRequest(field)
    }

    fun onTravelersClick() {
        updateSearchFlag(false)
        emitOptionsRequest()
    }

    /**
     * A non-OK result changes nothing but the dialog tag. On OK with a result, the errors are
     * cleared and both sides applied, and an incomplete pair ends the method here.
     */
    fun onOriginDestinationResult(
        result: FlightOriginAndDestination?,
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_OK) {
            result?.let {
                originErrorVisible.value = false
                destinationErrorVisible.value = false
                applyOriginAndDestination(it)
                if (it.origin == null || it.destination == null) return
            }
            // After 300 ms, outside EDIT mode, the chain starts: the flag is set, the section
            // becomes MAIN and the calendar opens. This also runs when OK comes with a null
            // result.
            viewModelScope.launch {
                delay(300)
                if (!isEditMode()) {
                    updateSearchFlag(true)
                    homeSection = SearchEntry.MAIN
                    emitCalendarRequest()
                }
            }
        }
        postDialogTag(ScreenName.SELECT_ORIGIN_DESTINATION)
    }

    /**
     * The tag is posted before checking the code, unlike the other result handlers. On OK the
     * dates are applied and the options picker opens as the next chain step.
     */
    fun onDateResult(param: CalendarDetailParam?, resultCode: Int) {
        postDialogTag(ScreenName.SELECT_DATE)
        if (resultCode == Activity.RESULT_OK) {
            applyCalendarParam(param)
            emitOptionsRequest()
        }
    }

    /**
     * Needs only an origin; with no destination the origin field ends up empty. Analytics gets the
     * pair after the swap, so destinationAirport is the old origin.
     */
    fun onSwapClick() {
        if (originAirport == null) return
        updateSearchFlag(false)
        swapTrigger.value = Event(Unit)
        val origin = originAirport
        setOriginAirport(destinationAirport)
        setDestinationAirport(origin)
        FlightSearchAnalytics.trackToggleTripDirection(destinationAirport, originAirport)
    }

    fun onSearchClick() {
        updateSearchFlag(false)
        search()
    }

    fun onCalendarClick() {
        updateSearchFlag(false)
        emitCalendarRequest()
    }

    /**
     * Skips validation, saving and the shortcut, and sends a copy tagged RECENT_SEARCH to the same
     * target search() would use outside PWA mode.
     */
    fun onRecentSearchClick(flightSearchParam: FlightSearchParam) {
        FlightSearchAnalytics.trackRecentSearchTap(flightSearchParam, FlightSearchSource.HOME)
        if (searchMode == SearchMode.NEW) {
            resultsRequest.value =
                Event(flightSearchParam.copy(source = FlightSearchParam.SearchSource.RECENT_SEARCH))
        } else {
            recentSearchRequest.value =
                Event(flightSearchParam.copy(source = FlightSearchParam.SearchSource.RECENT_SEARCH))
        }
    }

    /**
     * On OK the options are applied, and when the chain is running or the form is complete a
     * search starts after 500 ms on the main thread.
     */
    fun onOptionsResult(
        param: FlightOptionsParam?,
        resultCode: Int
    ) {
        if (resultCode == Activity.RESULT_OK) {
            applyOptionsParam(param)
            if (searchActive || isSearchReady()) {
                // search() checks the form again when it runs, so changes made during the delay
                // still count.
                Handler(Looper.getMainLooper()).postDelayed({ search() }, 500)
            }
        }
        postDialogTag(ScreenName.FLIGHT_OPTIONS)
    }

    /**
     * Reloads so that searches saved while away show up when the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        loadRecentSearches()
    }

    /**
     * Kotlin runs initializers in file order, so every property above exists here. The travelers
     * text is built first from the defaults, 1 adult and economy, and then replaced if searchParam
     * holds options.
     */
    init {
        updateTravelersText()
        applySearchParam(searchParam)
        loadRecentSearches()
    }

    /**
     * Only true keeps homeSection; false always resets it to NONE before clearing the flag.
     */
    private fun updateSearchFlag(active: Boolean) {
        if (!active) {
            homeSection = SearchEntry.NONE
        }
        searchActive = active
    }

    /**
     * NEW and EDIT pick the search target and whether the chain runs; FieldType marks the tapped
     * field and SearchEntry the home section used for the source.
     */
    enum class SearchMode { NEW, EDIT }
    enum class FieldType { ORIGIN, DESTINATION }
    enum class SearchEntry { MAIN, CAROUSEL, NONE }
}
