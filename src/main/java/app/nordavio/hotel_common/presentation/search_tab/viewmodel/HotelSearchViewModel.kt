/*
 * Drives a hotel search form: it holds the chosen destination, check-in and check-out dates and
 * guest counts, turns them into display text, and on submit builds a HotelSearchParam. Choices
 * come back through onDestinationResult, onDateResult and onTravelersResult, and each OK result
 * moves the form to the next step: a destination posts the date event, dates post the travelers
 * event, and travelers trigger submitSearch. hasDestination and hasDates gate submitSearch, which
 * shows a styled error instead when one is missing. A valid search in EDIT mode is posted as
 * editResult; otherwise a HOTEL destination goes to the product page and any other type to the
 * list page. quickAccess, shared by the click handlers and buildSearchParam, records whether the
 * destination came from onQuickAccessSelected.
 */
package app.nordavio.hotel_common.presentation.search_tab.viewmodel

import android.app.Activity
import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.SelectedDate
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateParam
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import b5.ProductType
import b5.TripType
import h5.Event
import l5.AnalyticsEvent
import lc.Destination
import lc.PdpNavigation
import lc.PlpNavigation
import lc.PlpParam
import ma.SearchAnalytics
import na.EditMode
import na.SearchMode
import oa.HotelSearchParamBuilder
import p9.DestinationType
import p9.FunnelEntry
import r9.SetHotelFunnelPlpToPdpDataStorageUseCase
import s9.PdpProduct
import s9.QuickAccessHotel
import sf.AppStrings
import u5.TextHighlight

class HotelSearchViewModel(
    context: Application,
    private val searchMode: SearchMode,
    private val editMode: EditMode?,
    private val searchParam: HotelSearchParam?,
    private val setHotelFunnelPlpToPdpDataStorageUseCase: SetHotelFunnelPlpToPdpDataStorageUseCase,
) :
    LegacyBaseViewModel(context) {

    enum class SearchEntryPoint(val label: String) {
        HOME("Home"),
        PLP_EDIT("PLP Edit"),
        PDP_EDIT("PDP Edit"),
        QUICK_ACCESS("Quick Access"),
    }

    private val application = context
    val destinationName = MutableLiveData<String?>("")
    /**
     * destinationName is still empty here, so the flag depends only on whether searchParam carries
     * a destination.
     */
    private var hasDestination =
        destinationName.value.isNullOrEmpty().not() || searchParam?.destination != null
    private val cityEvent = MutableLiveData<Event<DestinationSearchDomainModel?>?>()
    val cityEventLive: LiveData<Event<DestinationSearchDomainModel?>?> = cityEvent
    /**
     * Hidden only in PDP edit mode; a null editMode shows it.
     */
    val showEditButton = MutableLiveData(editMode != EditMode.PDP)
    private var hasDates = searchParam?.checkInDate != null
    val dateSummary = MutableLiveData("")
    private val dateEvent = MutableLiveData<Event<DateParam?>?>()
    val dateEventLive: LiveData<Event<DateParam?>?> = dateEvent
    private var startDate: SelectedDate? = null
    private var endDate: SelectedDate? = null
    private val travelersEvent = MutableLiveData<Event<HotelTravelersCount>?>()
    val travelersEventLive: LiveData<Event<HotelTravelersCount>?> = travelersEvent
    private val errorEvent = MutableLiveData<Event<TextHighlight>?>()
    val errorEventLive: LiveData<Event<TextHighlight>?> = errorEvent
    private var travelers: HotelTravelersCount? = null
    /**
     * Defaults of 1 adult and 0 children until a search param or travelers result replaces them.
     */
    private var adultsCount = 1
    private var childrenCount = 0
    val travelersSummary = MutableLiveData("")
    val destinationErrorShown = MutableLiveData(false)
    val dateErrorShown = MutableLiveData(false)
    private var destination: DestinationSearchDomainModel? = null
    val editResult = MutableLiveData<Event<HotelSearchParam?>>()
    /**
     * Set only by onQuickAccessSelected and cleared only by the date, passengers and city clicks,
     * so a quick-access search keeps that origin through the date and travelers results.
     */
    private var quickAccess = false

    init {
        updateGuestSummary()
        loadInitialParam()
    }

    /**
     * Destination is checked first, so with both missing only the destination error is shown.
     */
    private fun validateSearch(): Boolean = when {
        hasDestination.not() -> {
            showDestinationError()
            destinationErrorShown.p(true)
            false
        }

        hasDates.not() -> {
            showDateError()
            dateErrorShown.p(true)
            false
        }

        else -> true
    }

    private fun showDateError() {
        val message = application.getString(AppStrings.HOTEL_DATE_ERROR)
        val spannable = SpannableStringBuilder(message).apply {
            setSpan(
                TypefaceSpan(application, TypefaceSpan.Style.REGULAR),
                0,
                message.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        errorEvent.p(Event(TextHighlight.Highlight(spannable, TextHighlight.Type.DATE)))
    }

    private fun showDestinationError() {
        val message = application.resources.getString(AppStrings.DESTINATION_ERROR)
        val highlightText = application.resources.getString(AppStrings.DESTINATION)
        // The whole message is styled regular and the first occurrence of the DESTINATION string
        // inside it bold.
        val highlightIndex = message.indexOfAny(listOf(highlightText))
        val spannable = SpannableStringBuilder(message).apply {
            setSpan(
                TypefaceSpan(application, TypefaceSpan.Style.REGULAR),
                0,
                message.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                TypefaceSpan(application, TypefaceSpan.Style.BOLD),
                highlightIndex,
                highlightIndex + highlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        errorEvent.p(Event(TextHighlight.Highlight(spannable, TextHighlight.Type.DESTINATION)))
    }

    /**
     * Returns null when the destination or either date is missing, which submitSearch treats as
     * nothing to do even after validation passes.
     */
    private fun buildSearchParam(): HotelSearchParam? {
        val dest = destination ?: return null
        val checkIn = startDate ?: return null
        val checkOut = endDate ?: return null
        // A NEW search is PLP_QUICK_ACCESS when quickAccess is set and SEARCHED otherwise; any
        // other mode gives PLP_EDIT for a PLP edit and PDP_EDIT for anything else, including a
        // null editMode.
        val origin = when (searchMode) {
            SearchMode.NEW -> if (quickAccess)
                HotelSearchParam.Origin.PLP_QUICK_ACCESS else HotelSearchParam.Origin.SEARCHED

            else -> when (editMode) {
                EditMode.PLP -> HotelSearchParam.Origin.PLP_EDIT
                else -> HotelSearchParam.Origin.PDP_EDIT
            }
        }
        // Only the adult count and the stored ages are passed; childrenCount itself is not.
        return HotelSearchParamBuilder.build(
            checkIn,
            checkOut,
            dest,
            adultsCount,
            travelers?.ages,
            origin
        )
    }

    private fun navigateToPdp(param: HotelSearchParam) {
        val storeId = param.filter.store.id
        // Parent falls back to an empty NameLocaleDomainModel when no destination is set.
        val parent =
            destination?.localesName ?: NameLocaleDomainModel()

        val offerId = 0
        val pdpParam = SelbeVanParam(
            storeId = storeId,
            searchParam = param,
            parent = parent,
            flightPrice = offerId,
            pdpUrl = "",
            funnelEntry = FunnelEntry.DIRECT,
            destinationType = PdpProduct.HOTEL,
            analyticsParam = SelbeVanParam.AnalyticsParam(SelbeVanParam.EntryPoint.HOME)
        )

        // The PDP parameters are stored through the use case before navigate is called.
        setHotelFunnelPlpToPdpDataStorageUseCase.execute(pdpParam)

        navigate(PdpNavigation)
    }

    private fun navigateToPlp(param: HotelSearchParam) {
        navigate(PlpNavigation(PlpParam(param)))
    }

    /**
     * Always sent as a hotel round trip carrying both current dates.
     */
    private fun postDateParam() {
        dateEvent.p(
            Event(
                DateParam(
                    tripType = TripType.ROUND_TRIP,
                    departingDate = startDate,
                    returningDate = endDate,
                    destination = ProductType.HOTEL
                )
            )
        )
    }

    private fun postTravelers() {
        val options = HotelTravelersCount(
            adultsCount = adultsCount,
            childrenCount = childrenCount,
            ages = travelers?.ages ?: emptyList()
        )
        travelersEvent.p(Event(options))
    }

    private fun onDatesSelected(checkIn: SelectedDate?, checkOut: SelectedDate?) {
        // Marking dates present clears any date error; posting travelers right after moves the
        // form on to guest selection.
        setHasDates(true)
        startDate = checkIn
        endDate = checkOut
        updateDateSummary()
        postTravelers()
    }

    private fun setHasDates(value: Boolean) {
        hasDates = value
        if (value) dateErrorShown.p(false)
    }

    private fun setHasDestination(value: Boolean) {
        hasDestination = value
        if (value) destinationErrorShown.p(false)
    }

    private fun loadInitialParam() {
        // Without a searchParam the defaults remain. The destination flag follows the loaded name,
        // so an empty locale name leaves the destination missing even though destination is
        // stored.
        searchParam?.let { param ->
            destinationName.p(param.destination.localesName.name)
            setHasDestination(destinationName.value.isNullOrEmpty().not())
            destination = param.destination
            applyDates(param.checkInDate, param.checkOutDate)
            applyGuests(param.travelersCount.adultsCount, param.travelersCount.childrenCount)
            travelers = param.travelersCount
        }
    }

    private fun applyDates(checkIn: SelectedDate?, checkOut: SelectedDate?) {
        startDate = checkIn
        endDate = checkOut
        setHasDates(true)
        updateDateSummary()
    }

    private fun applyGuests(adults: Int?, children: Int?) {
        // Missing values become 1 adult and 0 children, and 0 adults with 0 children becomes 2
        // adults; e.g. (0, 0) gives 2 adults and (null, 3) gives 1 adult and 3 children.
        adultsCount = adults ?: 1
        childrenCount = children ?: 0
        if (adultsCount == 0 && childrenCount == 0) adultsCount = 2
        updateGuestSummary()
    }

    private fun applyGuestsAndSearch(adults: Int?, children: Int?) {
        applyGuests(adults, children)
        submitSearch()
    }

    private fun updateDateSummary() {
        dateSummary.p(startDate?.format(application).toString() + "  •  " + endDate?.format(application))
    }

    fun onQuickAccessSelected(hotel: QuickAccessHotel) {
        quickAccess = true
        setHasDestination(true)
        // Stored as a CITY destination, so submitSearch sends it to the list page; posting the
        // date event then continues with date selection.
        destination = DestinationSearchDomainModel(
            hotelCode = hotel.hotelCode,
            localesName = hotel.localesName,
            countryName = hotel.countryName,
            hasPrice = hotel.hasPrice,
            imageUrl = hotel.imageUrl,
            type = DestinationType.CITY
        )
        destinationName.p(hotel.localesName.name)

        SearchAnalytics.track(
            quickAccess = SearchEntryPoint.QUICK_ACCESS,
            trigger = AnalyticsEvent.Trigger.AUTOMATIC,
            source = AnalyticsEvent.Source.CALENDAR
        )

        postDateParam()
    }

    private fun updateGuestSummary() {
        val adultsPassengers = application.resources.getString(
            if (adultsCount > 1) AppStrings.ADULTS else AppStrings.ADULT
        )
        val childrenPassengers = when {
            childrenCount > 1 -> application.resources.getString(AppStrings.CHILDREN)
            childrenCount == 1 -> application.resources.getString(AppStrings.CHILD)
            else -> ""
        }
        // For 2 adults and 1 child the summary is "2 " plus the ADULTS string, then " ・ 1 " plus
        // the CHILD string; with no children only the adult part appears.
        val separator = if (childrenCount > 0) " ・ $childrenCount $childrenPassengers" else childrenPassengers
        travelersSummary.p("$adultsCount $adultsPassengers$separator")
    }

    fun onEditSearch() {
        closeDestination(Destination.EDIT_HOTEL_SEARCH)
    }

    fun onDateFieldClick() {
        // The date, passengers and city clicks each clear quickAccess and track with false before
        // posting their event.
        quickAccess = false

        SearchAnalytics.track(
            SearchAnalytics.buildParams(searchMode, editMode, false),
            AnalyticsEvent.Trigger.MANUAL,
            AnalyticsEvent.Source.CALENDAR
        )

        postDateParam()
    }

    fun onDestinationResult(result: DestinationSearchDomainModel?, resultCode: Int) {
        // Results other than RESULT_OK are ignored before tracking, and the destination picker is
        // closed only on an OK result.
        if (resultCode != Activity.RESULT_OK) return

        SearchAnalytics.track(
            quickAccess = SearchAnalytics.buildParams(searchMode, editMode, quickAccess),
            trigger = AnalyticsEvent.Trigger.AUTOMATIC,
            source = AnalyticsEvent.Source.CALENDAR
        )

        setHasDestination(true)
        destinationName.p(result?.localesName?.name)
        destination = result
        postDateParam()
        closeDestination(Destination.SELECT_HOTEL_DESTINATION)
    }

    fun onDateResult(param: DateParam?, meta: DateMetaParam?, resultCode: Int) {
        // Closed before the result check, so a cancelled pick still closes the picker but changes
        // nothing.
        closeDestination(Destination.SELECT_DATE)
        if (resultCode != Activity.RESULT_OK) return

        SearchAnalytics.trackWithMeta(
            quickAccess = SearchAnalytics.buildParams(searchMode, editMode, quickAccess),
            trigger = AnalyticsEvent.Trigger.AUTOMATIC,
            source = AnalyticsEvent.Source.PASSENGERS,
            meta = meta
        )

        onDatesSelected(param?.departingDate, param?.returningDate)
    }

    fun submitSearch() {
        if (validateSearch().not()) return
        val searchParam = buildSearchParam() ?: return
        // In EDIT mode the built param is posted as editResult instead of navigating.
        if (searchMode == SearchMode.EDIT) {
            editResult.p(Event(searchParam))
        } else {
            if (searchParam.destination.type == DestinationType.HOTEL) {
                navigateToPdp(searchParam)
            } else {
                navigateToPlp(searchParam)
            }
        }
    }

    fun onPassengersClick() {
        quickAccess = false

        SearchAnalytics.track(
            quickAccess = SearchAnalytics.buildParams(searchMode, editMode, false),
            trigger = AnalyticsEvent.Trigger.MANUAL,
            source = AnalyticsEvent.Source.PASSENGERS
        )

        postTravelers()
    }

    fun onTravelersResult(result: HotelTravelersCount?, resultCode: Int) {
        // Any OK result replaces the stored travelers and submits at once; a null result falls
        // back to 1 adult and 0 children.
        closeDestination(Destination.HOTEL_OPTIONS)
        if (resultCode != Activity.RESULT_OK) return
        travelers = result
        applyGuestsAndSearch(result?.adultsCount, result?.childrenCount)
    }

    fun onCityClick() {
        quickAccess = false

        SearchAnalytics.track(
            quickAccess = SearchAnalytics.buildParams(searchMode, editMode, false),
            trigger = AnalyticsEvent.Trigger.MANUAL,
            source = AnalyticsEvent.Source.CITY
        )

        // With no destination yet, an empty DestinationSearchDomainModel is sent.
        cityEvent.p(Event(destination ?: DestinationSearchDomainModel()))
    }
}
