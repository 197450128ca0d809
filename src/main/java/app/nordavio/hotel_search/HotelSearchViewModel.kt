/*
 * Drives a hotel search form with three inputs: destination, stay dates and travelers. The chosen
 * values live in private fields and are mirrored into LiveData texts and error flags for the
 * screen. One-shot Events ask the screen to open the destination picker, the calendar, the
 * travelers picker or an error tooltip. A confirmed destination opens the calendar, confirmed
 * dates open the travelers picker, and confirmed travelers submit the search. submitSearch
 * validates, builds a HotelSearchParam, then either emits submitEvent in EDIT mode or posts
 * navigation to a hotel details screen or a hotel list.
 */
package app.nordavio.hotel_search

import destination.DestinationSource
import destination.DestinationType
import model.ProductType
import model.TripType
import analytics.AnalyticsHelper
import analytics.hotel.HotelSearchAnalytics
import app.common.observable.Event
import app.common.strings.R
import app.navigation.HotelDetailsAction
import app.navigation.HotelExtraData
import app.navigation.HotelListAction
import app.navigation.ScreenName
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import android.app.Activity
import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import hotel.funnel.access.PdpParamSaver
import app.tooltip.TooltipController
import domain.model.PropertyType
import hotel_search.SearchMode
import hotel_search.SearchOrigin

/**
 * searchMode and origin only decide the search source and analytics source. A non-null searchParam
 * prefills every field during init.
 */
class HotelSearchViewModel(
    private val context: Application,
    private val searchMode: SearchMode,
    private val origin: SearchOrigin?,
    private val searchParam: HotelSearchParam?,
    private val setHotelFunnelPlpToPdpDataStorageUseCase: PdpParamSaver
) : LegacyBaseViewModel(context) {

    /**
     * Both dates stay null until the calendar returns or searchParam prefills them, and
     * buildSearchParam returns null while either one is null.
     */
    private var checkInDate: CalendarManager.SelectedDate? = null
    private var checkOutDate: CalendarManager.SelectedDate? = null

    private var travelersCount: HotelTravelersCount? = null
    private var childrenCount: Int = 0
    private var destination: DestinationSearchDomainModel? = null
    private var quickAccess: Boolean = false
    /**
     * Defaults to 2 adults and 0 children, so the initial travelers text is built from these
     * values before any prefill.
     */
    private var adultsCount: Int = 2
    val destinationText =
        MutableLiveData<String>("")
    /**
     * destinationText is declared above and still holds "" when this runs, so at construction this
     * is true only when searchParam has non-null destination info.
     */
    private var hasDestination: Boolean = !destinationText.value.isNullOrEmpty()
            || searchParam?.destinationInfo != null

    private val destinationSearchEvent =
        MutableLiveData<Event<DestinationSearchDomainModel>>()
    val destinationSearchLive: LiveData<Event<DestinationSearchDomainModel>> =
        destinationSearchEvent

    /**
     * True for any origin other than PDP, including a null origin.
     */
    val plpFlag = MutableLiveData<Boolean>(origin != SearchOrigin.PDP)

    /**
     * initFromParam later sets this to true through setDates whenever searchParam is non-null,
     * even when its checkIn is null.
     */
    private var hasDates: Boolean = searchParam?.checkIn != null

    val datesText = MutableLiveData<String>("")

    private val datesSelectEvent = MutableLiveData<Event<CalendarDetailParam>>()
    val datesSelectLive: LiveData<Event<CalendarDetailParam>> = datesSelectEvent

    private val travelersEvent = MutableLiveData<Event<HotelTravelersCount>>()
    val travelersLive: LiveData<Event<HotelTravelersCount>> = travelersEvent

    private val errorEvent =
        MutableLiveData<Event<TooltipController.SearchTooltipErrorData>>()
    val errorLive: LiveData<Event<TooltipController.SearchTooltipErrorData>> = errorEvent

    val travelersText = MutableLiveData<String>("")

    val destinationErrorFlag = MutableLiveData<Boolean>(false)

    val dateErrorFlag = MutableLiveData<Boolean>(false)

    val submitEvent =
        MutableLiveData<Event<HotelSearchParam>>()

    /**
     * Builds the travelers text from the defaults first, and initFromParam then overwrites fields
     * and texts from searchParam when one is given.
     */
    init {
        updateTravelersText()
        initFromParam()
    }

    /**
     * Destination is checked before dates, so only one error is raised per attempt, and a missing
     * destination hides a missing date.
     */
    private fun validateSearch(): Boolean {
        when {
            !hasDestination -> {
                showDestinationError()
                destinationErrorFlag.value = true
                return false
            }

            !hasDates -> {
                showDateError()
                dateErrorFlag.value = true
                return false
            }

            else -> return true
        }
    }

    /**
     * The whole date error message gets the regular weight, and the tooltip is tagged with the
     * DATE section so it anchors to the dates field.
     */
    private fun showDateError() {
        val defaultMessage = context.getString(R.string.HOTEL_DATE_ERROR)
        val typefaceSpan = SpannableStringBuilder(defaultMessage)
        typefaceSpan.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontWeight.REGULAR),
            0,
            defaultMessage.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        errorEvent.value =
            Event(TooltipController.SearchTooltipErrorData(typefaceSpan, TooltipController.Section.DATE))
    }

    private fun showDestinationError() {
        val defaultMessage = context.resources.getString(R.string.DESTINATION_ERROR)
        val boldString = context.resources.getString(R.string.DESTINATION)
        // Start index of the first occurrence of the destination word inside the error message,
        // used as the start of the bold range below.
        val highlightStart = defaultMessage.indexOfAny(listOf(boldString))

        val regularSpan = SpannableStringBuilder(defaultMessage)

        regularSpan.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontWeight.REGULAR),
            0,
            defaultMessage.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The destination word inside the message is shown in bold
        regularSpan.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
            highlightStart,
            highlightStart + boldString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        errorEvent.value =
            Event(TooltipController.SearchTooltipErrorData(regularSpan, TooltipController.Section.DESTINATION))
    }

    /**
     * Returns null when destination or either date is missing, and submitSearch then stops without
     * any event. NEW mode maps to PLP_QUICK_ACCESS or SEARCHED depending on quickAccess. Otherwise
     * an origin of PLP gives PLP_EDIT, and any other origin, null included, gives PDP_EDIT.
     */
    private fun buildSearchParam(): HotelSearchParam? {
        val destination = destination ?: return null
        val checkIn = checkInDate ?: return null
        val checkOut = checkOutDate ?: return null

        val origin = when {
            searchMode == SearchMode.NEW -> {
                when {
                    quickAccess -> HotelSearchParam.SearchSource.PLP_QUICK_ACCESS
                    else -> HotelSearchParam.SearchSource.SEARCHED
                }
            }

            this.origin == SearchOrigin.PLP -> HotelSearchParam.SearchSource.PLP_EDIT
            else -> HotelSearchParam.SearchSource.PDP_EDIT
        }

        // Children ages come from the last stored travelersCount and may be null when no travelers
        // result or prefill has been stored.
        return HotelSearchParamFactory.createSearchParam(
            checkIn, checkOut, destination, this.adultsCount,
            travelersCount?.childrenAgeList, origin
        )
    }

    /**
     * The destination id serves as hotel id because submitSearch routes here only for HOTEL-type
     * destinations. The name falls back to an empty locale model when destination is null.
     */
    private fun openSelbeVan(searchParam: HotelSearchParam) {
        val pdpParam = SelbeVanParam(
            hotelId = searchParam.request.destination.id,
            searchParam = searchParam,
            name = destination?.name
                ?: NameLocaleDomainModel(),
            0,
            "",
            type = DestinationSource.DIRECT,
            propertyType = PropertyType.HOTEL,
            analyticsParam = SelbeVanParam.AnalyticsParam(source = SelbeVanParam.AnalyticsSource.HOME)
        )
        // The parameter is saved before the details action is posted, so it is already stored when
        // the action goes out.
        setHotelFunnelPlpToPdpDataStorageUseCase.savePdpParam(pdpParam)
        postAction(HotelDetailsAction)
    }

    private fun openLorreRio(searchParam: HotelSearchParam) {
        postAction(HotelListAction(HotelExtraData(searchParam)))
    }

    /**
     * Passes the current dates, so the calendar reopens on the previous selection, or with none on
     * first use.
     */
    private fun showCalendar() {
        datesSelectEvent.value =
            Event(
                CalendarDetailParam(
                    tripType = TripType.ROUND_TRIP,
                    departingDate = checkInDate,
                    returningDate = checkOutDate,
                    vertical = ProductType.HOTEL
                )
            )
    }

    /**
     * Reuses the stored children ages, or an empty list, with the current counts, so the picker
     * opens on the last state.
     */
    private fun notifyTravelersChanged() {
        travelersEvent.value = Event(
            HotelTravelersCount(
                adultsCount,
                childrenCount,
                travelersCount?.childrenAgeList ?: emptyList()
            )
        )
    }

    /**
     * After storing the dates, the travelers picker opens right away, which moves the form to its
     * next step.
     */
    private fun onDatesSelected(
        checkIn: CalendarManager.SelectedDate?,
        checkOut: CalendarManager.SelectedDate?
    ) {
        setHasDates(true)
        checkInDate = checkIn
        checkOutDate = checkOut
        updateDatesText()
        notifyTravelersChanged()
    }

    /**
     * Only a true value clears the error flag; a false value leaves the flag as it is.
     */
    private fun setHasDates(value: Boolean) {
        hasDates = value
        if (value) dateErrorFlag.value = false
    }

    private fun setHasDestination(value: Boolean) {
        hasDestination = value
        if (value) destinationErrorFlag.value = false
    }

    /**
     * setTravelers reads only the two counts, so assigning the whole travelersCount object
     * afterwards is what keeps the children ages.
     */
    private fun initFromParam() {
        searchParam?.apply {
            // The shown text is the destination name in the app language.
            destinationText.value = this.destinationInfo.name.text
            setHasDestination(destinationText.value.isNullOrEmpty().not())
            destination = this.destinationInfo
            setDates(this.checkIn, this.checkOut)
            setTravelers(this.travelersCount.adultsCount, this.travelersCount.childrenCount)
            this@HotelSearchViewModel.travelersCount = this.travelersCount
        }
    }

    private fun setDates(
        checkIn: CalendarManager.SelectedDate?,
        checkOut: CalendarManager.SelectedDate?
    ) {
        checkInDate = checkIn
        checkOutDate = checkOut
        setHasDates(true)
        updateDatesText()
    }

    /**
     * Null adults become 1 and null children become 0. When both counts are 0, adults become 2:
     * (0, 0) gives 2 adults, (null, null) gives 1 adult, (0, 1) keeps 0 adults and 1 child.
     */
    private fun setTravelers(adultsCount: Int?, childrenCount: Int?) {
        this.adultsCount = adultsCount ?: 1
        this.childrenCount = childrenCount ?: 0
        if (this.adultsCount == 0 && this.childrenCount == 0) this.adultsCount = 2
        updateTravelersText()
    }

    /**
     * A confirmed travelers choice submits at once, with no separate search button step.
     */
    private fun applyTravelersAndSearch(adultsCount: Int?, childrenCount: Int?) {
        setTravelers(adultsCount, childrenCount)
        submitSearch()
    }

    /**
     * Joins both date descriptions with a spaced bullet between them.
     */
    private fun updateDatesText() {
        datesText.value = "${checkInDate?.describe(context)}" +
                "  •  ${checkOutDate?.describe(context)}"
    }

    /**
     * Singular or plural labels follow the counts. For 3 adults and 1 child the text is "3 " plus
     * the ADULTS string, then " ・ 1 " plus the CHILD string. For 1 adult and 0 children it is "1 "
     * plus the ADULT string and nothing after it.
     */
    private fun updateTravelersText() {
        val adultsText = if (adultsCount > 1) {
            context.resources.getString(R.string.ADULTS)
        } else {
            context.resources.getString(R.string.ADULT)
        }
        val childText = if (childrenCount > 1) {
            context.resources.getString(R.string.CHILDREN)
        } else if (childrenCount == 1) {
            context.resources.getString(R.string.CHILD)
        } else {
            ""
        }
        val childSection = if (childrenCount > 0) {
            " ・ $childrenCount $childText"
        } else {
            childText
        }
        travelersText.value = "$adultsCount $adultsText$childSection"
    }

    fun openEditSearch() {
        postDialogTag(ScreenName.EDIT_HOTEL_SEARCH)
    }

    /**
     * Acts only on RESULT_OK. If data is null, hasDestination still becomes true, but destination
     * is null, so a later submit stops in buildSearchParam.
     */
    fun onDestinationResult(
        data: DestinationSearchDomainModel?,
        result: Int
    ) {
        // Logs an automatic opening of the calendar tab, because showCalendar below opens it
        // without a user tap.
        if (result == Activity.RESULT_OK) {
            val trackingSource = HotelSearchAnalytics.resolveAutomationSource(
                searchMode = searchMode,
                origin = this.origin,
                quickAccess = this.quickAccess
            )
            HotelSearchAnalytics.trackOpenSearchModule(
                source = trackingSource,
                tranmissionType = AnalyticsHelper.TransmissionType.AUTOMATIC,
                personalizationTab = AnalyticsHelper.SearchTab.CALENDAR
            )
            setHasDestination(true)
            destinationText.value = data?.name?.text
            destination = data
            showCalendar()
            postDialogTag(ScreenName.SELECT_HOTEL_DESTINATION)
        }
    }

    /**
     * The dialog tag is posted for every result code, before the OK check.
     */
    fun onDatesResult(data: CalendarDetailParam?, datesMetaParam: DateMetaParam?, result: Int) {
        postDialogTag(ScreenName.SELECT_DATE)
        // Logs the automatic opening of the travelers tab, with the date metadata, since
        // onDatesSelected opens it next.
        if (result == Activity.RESULT_OK) {
            val trackingSource = HotelSearchAnalytics.resolveAutomationSource(
                searchMode = searchMode,
                origin = this.origin,
                quickAccess = this.quickAccess
            )
            HotelSearchAnalytics.trackOpenSearchModule(
                source = trackingSource,
                tranmissionType = AnalyticsHelper.TransmissionType.AUTOMATIC,
                personalizationTab = AnalyticsHelper.SearchTab.PASSENGERS,
                dateMetaParam = datesMetaParam
            )
            onDatesSelected(
                checkIn = data?.departingDate,
                checkOut = data?.returningDate
            )
        }
    }

    /**
     * EDIT mode hands the parameter back through submitEvent instead of navigating. In other
     * modes, HOTEL destinations open the details screen and any other type opens the list.
     */
    fun submitSearch() {
        if (!validateSearch()) return
        val searchParams = buildSearchParam() ?: return
        when {
            searchMode == SearchMode.EDIT -> {
                submitEvent.value = Event(searchParams)
            }

            searchParams.destinationInfo.type == DestinationType.HOTEL ->
                openSelbeVan(searchParams)

            else -> openLorreRio(searchParams)
        }
    }

    /**
     * A manual tap clears quickAccess, so a later build in NEW mode uses SEARCHED as the search
     * source.
     */
    fun onDatesClicked() {
        quickAccess = false
        val trackingSource = HotelSearchAnalytics.resolveAutomationSource(
            searchMode = searchMode,
            origin = this.origin,
            quickAccess = false
        )
        HotelSearchAnalytics.trackOpenSearchModule(
            source = trackingSource,
            tranmissionType = AnalyticsHelper.TransmissionType.MANUAL,
            personalizationTab = AnalyticsHelper.SearchTab.CALENDAR
        )
        showCalendar()
    }

    /**
     * Same as onDatesClicked, but logged for the travelers tab before the picker opens.
     */
    fun onTravelersClicked() {
        quickAccess = false
        val trackingSource = HotelSearchAnalytics.resolveAutomationSource(
            searchMode = searchMode,
            origin = this.origin,
            quickAccess = false
        )

        HotelSearchAnalytics.trackOpenSearchModule(
            source = trackingSource,
            tranmissionType = AnalyticsHelper.TransmissionType.MANUAL,
            personalizationTab = AnalyticsHelper.SearchTab.PASSENGERS
        )
        notifyTravelersChanged()
    }

    /**
     * The full result is stored before applying, so the children ages reach buildSearchParam and
     * the next picker opening.
     */
    fun onTravelersResult(data: HotelTravelersCount?, result: Int) {
        postDialogTag(ScreenName.HOTEL_OPTIONS)
        if (result == Activity.RESULT_OK) {
            travelersCount = data
            applyTravelersAndSearch(
                adultsCount = data?.adultsCount,
                childrenCount = data?.childrenCount
            )
        }
    }

    /**
     * Sends the current destination, or an empty model when none is chosen yet, so the picker can
     * start from it.
     */
    fun onDestinationClicked() {
        quickAccess = false
        val trackingSource = HotelSearchAnalytics.resolveAutomationSource(
            searchMode = searchMode,
            origin = this.origin,
            quickAccess = false
        )

        HotelSearchAnalytics.trackOpenSearchModule(
            source = trackingSource,
            tranmissionType = AnalyticsHelper.TransmissionType.MANUAL,
            personalizationTab = AnalyticsHelper.SearchTab.CITY
        )

        destinationSearchEvent.value = Event(destination ?: DestinationSearchDomainModel())
    }

    /**
     * Each constant pairs a name with a readable label string held in source.
     */
    enum class SearchSource(val source: String) {
        HOME("Home"),
        PLP_EDIT("PLP Edit"),
        PDP_EDIT("PDP Edit"),
        QUICK_ACCESS("Quick Access")
    }
}
