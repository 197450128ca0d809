/*
 * Loads the available rooms for one hotel and publishes them, with search summaries and navigation
 * events, through LiveData. init copies travelers and dates from the stored SelbeVanParam, takes
 * the search session from PrerequisitesHolder, fills the summary texts and starts loadRooms.
 * loadRooms cancels any earlier load and, for direct entries or refreshes, first fetches a new
 * session. fetchRoomsData then polls for proposals and passes each emitted resource to
 * observeRooms, whose success branch rebuilds allRooms and posts the rooms or an error. allRooms
 * is the shared cache that the meal plan filter reads, and updateSearch replaces the stored search
 * and forces a fresh load.
 */
package roomselection

import alrivex.SelbeVanAnalytics
import alrivex.SelbeVanAnalytics.SearchSource
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.nordavio.fendaro.presentation.param.RoomsLoadDataState
import currency.Currency
import destination.DestinationSource
import app.common.observable.Event
import hotel.funnel.access.PdpParamAccessor
import hotel.funnel.access.PdpParamSaver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import mealplan.MealPlan
import app.navigation.ScreenName
import hotel.pdp.SelbeVanDetailGetter
import hotel.pdp.SelbeVanPoller
import hotel.pdp.SelbeVanSessionIdFetcher
import prerequisites.holder.PrerequisitesHolder
import hotel.details.HotelDetailsAvailableRequest
import app.domain.model.Resource
import resources.R
import app.tooltip.ResultHandler
import y6.HotelRoomParam
import domain.model.AvailablePrerequisitesDomainModel as PdpSearchSession
import domain.model.HotelProposalsDomainModel as AvailableRoomsResult
import app.calendar.format.DateRangeFormatter
import app.usecase.GetCurrencyUseCase
import pricebreakdown.StayDateFormatter
import app.nordavio.hotel_common.domain.model.HotelRoomRequestDomainModel
import travelers.TravelersTextFormatter
import java.util.ArrayList

class SelbeVanRoomsViewModel(private val context: Application, private val checkInCheckOutTextHelper: DateRangeFormatter, private val getPdpSearchSessionIdUseCase: SelbeVanSessionIdFetcher, private val getPdpAvailableRoomsUseCase: SelbeVanPoller, private val setHotelFunnelPlpToPdpDataStorageUseCase: PdpParamSaver, private val getHotelFunnelPlpToPdpDataStorageUseCase: PdpParamAccessor, private val getCachedSelbeVanItem: SelbeVanDetailGetter, private val getCurrencyUseCase: GetCurrencyUseCase) : LegacyBaseViewModel(context) {
    /**
     * Holds the running load coroutine so that the next loadRooms call can cancel it before
     * starting another.
     */
    private var loadJob: Job? = null

    private val _searchInfo = MutableLiveData("")
    private val _summary = MutableLiveData("")
    private val _searchEvent = MutableLiveData<Event<HotelSearchParam>>()
    private val _priceBreakdown = MutableLiveData<Event<PriceBreakDownParam>>()
    private val _roomConfirmation = MutableLiveData<Event<RoomConfirmationParam>>()
    private val _noRoomsFound = MutableLiveData(false)
    private val _datesUnavailable = MutableLiveData(false)
    private val _datesUnavailableMessage = MutableLiveData("")
    private val _datesUnavailableDetail = MutableLiveData("")
    private val _rooms = MutableLiveData<Event<List<HotelRoomParam>>>()
    private val _roomsState = MutableLiveData<Event<RoomsLoadDataState>>()
    /**
     * Unfiltered rooms from the latest successful update. It is cleared when each load starts and
     * on every handled update, and onMealPlanFilter re-filters it without a new request.
     */
    private val allRooms: MutableList<HotelRoomParam> = ArrayList<HotelRoomParam>()
    /**
     * Set in init and in updateSearch. nightsCount must be recomputed whenever the dates change,
     * because RoomMapper uses it to build the room offers.
     */
    private var adultsCount: Int
    private var childrenCount: Int
    private var childAges: List<Int>
    private var checkInDate: CalendarManager.SelectedDate
    private var checkOutDate: CalendarManager.SelectedDate
    private var nightsCount: Int
    private var pdpParam: SelbeVanParam
    /**
     * Search session used for polling. If it is null, fetchRoomsData returns without polling. A
     * successful session fetch in loadRooms replaces it.
     */
    private var funnelPlpData: PdpSearchSession?
    private var mealPlanFilter: MealPlan = MealPlan.ALL_TYPES
    private val _loading = MutableLiveData(false)
    val roomsState: LiveData<Event<RoomsLoadDataState>>
        get() = this._roomsState
    val rooms: LiveData<Event<List<HotelRoomParam>>>
        get() = this._rooms
    val summary: LiveData<String>
        get() = this._summary
    val searchInfo: LiveData<String>
        get() = this._searchInfo
    val searchEvent: LiveData<Event<HotelSearchParam>>
        get() = this._searchEvent
    val priceBreakdown: LiveData<Event<PriceBreakDownParam>>
        get() = this._priceBreakdown
    val datesUnavailable: MutableLiveData<Boolean>
        get() = this._datesUnavailable
    val noRoomsFound: MutableLiveData<Boolean>
        get() = this._noRoomsFound
    val loading: MutableLiveData<Boolean>
        get() = this._loading
    val datesUnavailableMessage: MutableLiveData<String>
        get() = this._datesUnavailableMessage
    val datesUnavailableDetail: MutableLiveData<String>
        get() = this._datesUnavailableDetail
    val roomConfirmation: LiveData<Event<RoomConfirmationParam>>
        get() = this._roomConfirmation

    /**
     * Order matters: pdpParam is read first because every other field derives from it, nights are
     * computed only after both dates are set, and funnelPlpData must be set before loadRooms,
     * since non-direct entries poll with it immediately.
     */
    init {
        this.pdpParam = this.getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam
        this.adultsCount = this.pdpParam.searchParam.travelersCount.adultsCount
        this.childrenCount = this.pdpParam.searchParam.travelersCount.childrenCount
        this.childAges = this.pdpParam.searchParam.travelersCount.childrenAgeList
        this.checkInDate = this.pdpParam.searchParam.checkIn
        this.checkOutDate = this.pdpParam.searchParam.checkOut
        this.nightsCount = this.computeNights()
        this.funnelPlpData = PrerequisitesHolder.prerequisites
        this.refreshInfo()
        this.loadRooms()
    }

    /**
     * Works from the freshly rebuilt allRooms, so handleRoomsState must fill that list before
     * calling this.
     */
    private fun showRoomsOrError(result: AvailableRoomsResult) {
        // A stay shorter than the hotel's minimum gets an explanation instead of rooms
        if (StayDateFormatter.countNights(this.checkInDate, this.checkOutDate) < result.bookingRules.minNight) {
            this._datesUnavailable.postValue(true)
            val minStay = result.bookingRules.minNight.toString()
            this._datesUnavailableMessage.postValue(this.context.getString(R.string.minimum_stay_error, minStay))
            this._datesUnavailableDetail.postValue(this.context.getString(R.string.hotel_feature_minimum_stay_description, minStay))
        } else {
            // The no-rooms flag is raised only when the list is empty and the result is available.
            // An empty list from an unavailable result still posts the (empty) filtered list.
            if (this.allRooms.isEmpty() && result.isAvailable) {
                this._noRoomsFound.postValue(true)
            } else {
                this._rooms.postValue(Event(this.roomsForMealPlan()))
            }
        }
    }

    /**
     * ALL_TYPES returns a copy of every room. Otherwise only exact meal plan matches are kept, so
     * a filter matching one of three cached rooms yields one room.
     */
    private fun roomsForMealPlan(): List<HotelRoomParam> =
        if (mealPlanFilter == MealPlan.ALL_TYPES) allRooms.toList() else allRooms.filter { it.roomDetail.mealPlan == mealPlanFilter }

    /**
     * Does nothing for an unavailable result, so the loading state posted when the load started
     * stays in place.
     */
    private fun postCheapestRoomState(result: AvailableRoomsResult) {
        if (result.isAvailable) {
            this._loading.postValue(false)
            // The cheapest room is the one with the lowest USD price
            val cheapestRoom = allRooms.minByOrNull { room -> room.totalPrice.firstOrNull { it.currency == Currency.USD }?.price ?: 0.0 }
            // minByOrNull returns null for an empty list, which gives an empty price list here.
            val cheapestRoomPrices = cheapestRoom?.totalPrice ?: emptyList()
            // Posts the same state type that loadRooms posts with true when a load starts, here
            // with false, the cheapest prices and the room count.
            this._roomsState.postValue(Event(RoomsLoadDataState(false, cheapestRoomPrices, allRooms.size)))
        }
    }

    private fun computeNights(): Int {
        val checkIn = checkInDate.toDomainModel()
        val checkOut = checkOutDate.toDomainModel()
        return DateDomainModel.countDaysBetween(checkIn, checkOut)
    }

    /**
     * Loading is cleared here only when there are proposals. Otherwise it is cleared in
     * postCheapestRoomState, and only for an available result.
     */
    private fun handleRoomsState(result: AvailableRoomsResult) {
        if (result.proposals.isNotEmpty()) {
            this._loading.postValue(false)
        }
        // Clearing before addAll makes each poll update replace the list instead of appending to
        // it.
        allRooms.clear()
        allRooms.addAll(RoomMapper.toRoomOffers(result.proposals, this.nightsCount))
        this.postCheapestRoomState(result)
        this.showRoomsOrError(result)
    }

    /**
     * Rebuilt on every read from the current fields, so a request made after updateSearch carries
     * the new dates and travelers. It asks for a single room with the adults count and the child
     * ages.
     */
    private val roomsRequest: HotelDetailsAvailableRequest
        get() {
            return RoomMapper.createRoomRequest(checkInDate, checkOutDate, this.pdpParam.hotelId, listOf(HotelRoomRequestDomainModel(adultsCount, childAges)))
        }

    /**
     * Falls back to 0 when the cached detail, its media or its images are missing.
     */
    private val photoCount: Int
        get() {
            return this.getCachedSelbeVanItem.getDetail()?.media?.images?.size ?: 0
        }

    /**
     * The flags are reset before the coroutine starts so the view clears stale error and empty
     * states at once.
     */
    private fun loadRooms(forceRefresh: Boolean = false) {
        this._noRoomsFound.postValue(false)
        this._datesUnavailable.postValue(false)
        this._loading.postValue(true)

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Empty rooms and a loading state are posted inside the job, so a cancelled earlier
            // job cannot post them after this one starts.
            allRooms.clear()
            _rooms.postValue(Event(emptyList()))
            _roomsState.postValue(Event(RoomsLoadDataState(true, emptyList(), 0)))

            // A new search session is only requested for direct entries or on refresh
            if (pdpParam.type != DestinationSource.DIRECT && !forceRefresh) {
                fetchRoomsData(forceRefresh)
            } else {
                // If fetching the session throws, no rooms are requested and loading is cleared.
                runCatching { getPdpSearchSessionIdUseCase.fetchSessionId(roomsRequest) }
                    .onSuccess {
                        // The session is stored before rooms are fetched so the poll uses it. If
                        // the resource is not a success, the previous funnelPlpData stays in use.
                        observeFunnelData(it)
                        fetchRoomsData(forceRefresh)
                    }
                    .onFailure {
                        // Rethrowing cancellation keeps a cancel from a newer load or from
                        // viewModelScope from being handled as a failed fetch.
                        if (it is CancellationException) throw it
                        _loading.postValue(false)
                        _roomsState.postValue(Event(RoomsLoadDataState(false, emptyList(), 0)))
                    }
            }
        }
    }

    private suspend fun fetchRoomsData(forceRefresh: Boolean) {
        val startTime: Long = System.currentTimeMillis()
        this._noRoomsFound.postValue(false)
        this._datesUnavailable.postValue(false)
        // Without a session, nothing is polled and no analytics are sent, and the loading state
        // stays as loadRooms posted it.
        val plpData: PdpSearchSession = funnelPlpData ?: return
        var ex: Throwable? = null
        var result: Resource<AvailableRoomsResult>? = null

        try {
            // buffer lets the poller keep emitting while observeRooms handles an update. result
            // ends up holding the last emitted resource.
            getPdpAvailableRoomsUseCase.poll(plpData, pdpParam.hotelId).buffer().collect { update ->
                observeRooms(update.first)
                result = update.first
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            ex = exception
            _loading.postValue(false)
            // Uses allRooms.size, so rooms kept from earlier successful updates are still counted
            // after a failure.
            _roomsState.postValue(Event(RoomsLoadDataState(false, emptyList(), allRooms.size)))
        }

        // A forced refresh takes priority, so a refresh that started from the home screen is still
        // reported as PDP.
        val source = when {
            forceRefresh -> SearchSource.PDP
            pdpParam.analyticsParam.source == SelbeVanParam.AnalyticsSource.HOME -> SearchSource.HOME
            else -> SearchSource.PLP
        }
        // Runs after the poll completes or after a non-cancellation failure. result is null if
        // nothing was emitted, and ex is null when no exception was thrown.
        SelbeVanAnalytics.trackRoomResult(
            pdpParam,
            startTime,
            result,
            ex,
            allRooms,
            source
        )
    }

    /**
     * Only the success branch is handled here. Other resource states leave the rooms and the
     * loading state unchanged.
     */
    private fun observeRooms(resource: Resource<AvailableRoomsResult>) {
        ResultHandler(resource).run {
            setOnSuccess {
                handleRoomsState(it as AvailableRoomsResult)
            }
            dispatch()
        }
    }

    /**
     * Only a successful resource replaces the session.
     */
    private fun observeFunnelData(resource: Resource<PdpSearchSession>) {
        ResultHandler(resource).run {
            setOnSuccess {
                funnelPlpData = it as PdpSearchSession
            }
            dispatch()
        }
    }

    fun updateSearch(newSearch: HotelSearchParam?) {
        if (newSearch == null) return
        postDialogTag(ScreenName.EDIT_HOTEL_SEARCH)

        this.adultsCount = newSearch.travelersCount.adultsCount
        this.childrenCount = newSearch.travelersCount.childrenCount
        this.childAges = newSearch.travelersCount.childrenAgeList
        this.checkInDate = newSearch.checkIn
        this.checkOutDate = newSearch.checkOut
        // Nights are recomputed before the reload so RoomMapper builds offers for the new stay
        // length.
        this.nightsCount = this.computeNights()
        // pdpParam must be replaced before loadRooms, because the room request and the analytics
        // read the hotel id and search from it.
        applyNewSearchParam(newSearch)
        loadRooms(true)
        refreshInfo()
    }
    private fun applyNewSearchParam(newSearch: HotelSearchParam) {
        // Copies from the stored param rather than the in-memory one, then writes the result back
        // so later readers of storage see the new search.
        pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam.copy(searchParam = newSearch)
        setHotelFunnelPlpToPdpDataStorageUseCase.savePdpParam(pdpParam)
    }
    /**
     * Posts the dates and travelers joined by " | " to summary, not to searchInfo.
     */
    private fun updateSearchInfo() {
        val dateSummary = checkInCheckOutTextHelper.formatDates(checkInDate, checkOutDate)
        val visitorSummary = TravelersTextFormatter.formatTravelers(adultsCount, childrenCount, context)
        _summary.postValue("$dateSummary | $visitorSummary")
    }

    /**
     * Posts the dates-only text to searchInfo.
     */
    private fun updateSummaryText() {
        val formattedInfo = checkInCheckOutTextHelper.formatDates(checkInDate, checkOutDate)
        _searchInfo.postValue(formattedInfo)
    }

    private fun refreshInfo() {
        updateSummaryText()
        updateSearchInfo()
    }

    /**
     * Rebuilds the search from the current fields, so the edit screen opens with any dates or
     * travelers applied by updateSearch.
     */
    fun requestSearchEdit() {
        val updatedParam = pdpParam.searchParam.copy(checkIn = checkInDate, checkOut = checkOutDate, travelersCount = HotelTravelersCount(adultsCount, childrenCount, childAges))
        _searchEvent.postValue(Event(updatedParam))
    }

    fun selectRoom(room: HotelRoomParam) {
        SelbeVanAnalytics.trackRoomSelect(pdpParam, room, photoCount)
        // The session id comes from the current funnelPlpData and falls back to an empty string
        // when no session is held.
        val confirmationParams =
            RoomConfirmationParam(
                hotelSearchParam = pdpParam.searchParam,
                room = room.roomDetail,
                providerId = room.providerId,
                nonRefundable = room.nonRefundable,
                proposalId = room.proposalId,
                sessionId = funnelPlpData?.searchSessionId ?: "",
                cancellationPolicy = room.cancellationPolicies
            )
        _roomConfirmation.postValue(Event(confirmationParams))
    }

    /**
     * Re-filters the cached rooms without a network request. Later poll updates apply the same
     * filter through showRoomsOrError.
     */
    fun onMealPlanFilter(mealPlan: MealPlan) {
        this.mealPlanFilter = mealPlan
        _rooms.postValue(Event(roomsForMealPlan()))
    }

    /**
     * A false value leaves the current rooms and the running load untouched.
     */
    fun reloadIfNeeded(refresh: Boolean) {
        if (refresh) loadRooms(true)
    }

    /**
     * Uses the search held in pdpParam together with the gateway currency from GetCurrencyUseCase.
     */
    fun showPriceBreakdown(room: HotelRoomParam) {
        val priceBreakdownParam = PriceBreakDownParam(pdpParam.searchParam, room.roomDetail, gatewayCurrency = getCurrencyUseCase.getCurrency())
        _priceBreakdown.postValue(Event(priceBreakdownParam))
    }

    /**
     * The edit search is tracked before the edit event is posted.
     */
    fun trackAndSearch() {
        SelbeVanAnalytics.trackEditSearch(pdpParam, photoCount)
        requestSearchEdit()
    }
}
