/*
 * Drives a hotel rooms screen. It seeds dates, travelers and search data from the stored funnel
 * parameter, then loads available rooms and exposes the results, header texts, error flags and
 * one-shot navigation events as LiveData. Each load clears the shown state, may first refresh the
 * search session, and then collects a stream of room batches. Each batch replaces allRooms, and
 * once the search completes the cheapest room is worked out. The local date and traveler fields
 * are the working copy of the search, and editing them through onSearchParamChanged also writes
 * the stored parameter and reloads.
 */
package app.nordavio.fendaro.presentation.screen.room.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import aa.MealPlanType

import ab.CheckInCheckOutTextHelper

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.nordavio.fendaro.presentation.param.RoomsLoadDataState

import currency.Currency as CurrencyType
import app.domain.model.Resource as ApiResult
import db.RoomsMapper

import app.common.observable.Event

import ja.StayLengthCalculator

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.navigation.Destination

import p6.TravelersTextFormatter

import p9.PdpEntryType

import r9.GetHotelFunnelPlpToPdpDataStorageUseCase
import r9.SetHotelFunnelPlpToPdpDataStorageUseCase

import ra.RoomsRequest

import s9.AvailableRoomsResult
import s9.SearchSession

import sf.AppStrings

import u5.SearchResultCollector

import u9.SearchSessionProvider

import wa.GetPdpAvailableRoomsUseCase
import wa.GetPdpSearchSessionIdUseCase

import ya.RoomsAnalytics

import za.RoomItem

class SelbeVanRoomViewModel(
    private val context: Application,
    private val checkInCheckOutTextHelper: CheckInCheckOutTextHelper,
    private val getPdpSearchSessionIdUseCase: GetPdpSearchSessionIdUseCase,
    private val getPdpAvailableRoomsUseCase: GetPdpAvailableRoomsUseCase,
    private val setHotelFunnelPlpToPdpDataStorageUseCase: SetHotelFunnelPlpToPdpDataStorageUseCase,
    private val getHotelFunnelPlpToPdpDataStorageUseCase: GetHotelFunnelPlpToPdpDataStorageUseCase,
) : LegacyBaseViewModel(context) {
    /**
     * Holds the running load so the next load can cancel it, which means only the newest job
     * writes room state.
     */
    private var reloadJob: Job? = null
    /**
     * Read from funnel storage at construction and later replaced only by updateSearchParam, which
     * also writes it back.
     */
    private var pdpParam: SelbeVanParam = getHotelFunnelPlpToPdpDataStorageUseCase()
    private val checkInOutText: MutableLiveData<String> = MutableLiveData("")
    private val checkInOutTextLive: LiveData<String> = checkInOutText
    private val summaryText: MutableLiveData<String> = MutableLiveData("")
    private val summaryTextLive: LiveData<String> = summaryText
    private val searchEvent: MutableLiveData<Event<HotelSearchParam>> = MutableLiveData()
    private val searchEventLive: LiveData<Event<HotelSearchParam>> = searchEvent
    private val priceBreakdownEvent: MutableLiveData<Event<PriceBreakDownParam>> = MutableLiveData()
    private val priceBreakdownLive: LiveData<Event<PriceBreakDownParam>> = priceBreakdownEvent
    private val roomConfirmEvent: MutableLiveData<Event<RoomConfirmationParam>> = MutableLiveData()
    private val roomConfirmLive: LiveData<Event<RoomConfirmationParam>> = roomConfirmEvent
    private val noRoomsFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The date error flag, title and message are set together by handleRoomsError, and fetchRooms
     * resets only the flag.
     */
    private val dateErrorFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    private val dateErrorTitle: MutableLiveData<String> = MutableLiveData("")
    private val dateErrorMessage: MutableLiveData<String> = MutableLiveData("")
    private val roomsResult: MutableLiveData<Event<List<RoomItem>>> = MutableLiveData()
    private val roomsResultLive: LiveData<Event<List<RoomItem>>> = roomsResult
    private val cheapestRoom: MutableLiveData<Event<RoomsLoadDataState>> = MutableLiveData()
    private val cheapestRoomLive: LiveData<Event<RoomsLoadDataState>> = cheapestRoom
    /**
     * Full room list of the latest batch. filterByMealPlan reads it without changing it, so
     * choosing ALL_TYPES shows every room again.
     */
    private val allRooms: ArrayList<RoomItem> = ArrayList()
    private var adults: Int = pdpParam.searchParam.travelersCount.adults
    private var children: Int = pdpParam.searchParam.travelersCount.children
    private var childAges: List<Int> = pdpParam.searchParam.travelersCount.childAgeList
    private var checkInDate: CalendarManager.SelectedDate = pdpParam.searchParam.checkInDate
    private var checkOutDate: CalendarManager.SelectedDate = pdpParam.searchParam.checkOutDate
    /**
     * Must stay below checkInDate and checkOutDate, because properties initialize in order and
     * computeNights reads both.
     */
    private var nights: Int = computeNights()
    /**
     * Starts from the provider's current session, and a successful session refresh in loadRooms
     * replaces it.
     */
    private var hotelDetail: SearchSession? = SearchSessionProvider.current()
    /**
     * Turned on at the start of each load, and turned off by applyRoomsResult or by a failed
     * session refresh.
     */
    private val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The header comes first, then the first load with resetRooms false, so a non-direct entry
     * reuses the session it already has.
     */
    init {
        refreshHeader()
        loadRooms(false)
    }

    private fun refreshDateText() {
        checkInOutText.setValue(
            checkInCheckOutTextHelper.format(checkInDate, checkOutDate)
        )
    }

    private fun refreshHeader() {
        // Order matters because refreshSummary reads the date text this call has just set.
        refreshDateText()
        refreshSummary()
    }

    private fun refreshSummary() {
        val dateText = checkInOutText.value
        val personsText = TravelersTextFormatter.format(adults, children, this.context)
        summaryText.setValue("$dateText | $personsText")
    }

    private fun updateSearchParam(param: HotelSearchParam) {
        // Re-reads storage instead of using the local copy, so only searchParam changes and the
        // other stored fields such as searchKey, entryType and source are kept.
        pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase().copy(searchParam = param)
        setHotelFunnelPlpToPdpDataStorageUseCase(pdpParam)
    }

    /**
     * Uses the local dates, which onSearchParamChanged may have changed, together with the stored
     * search key and hotel id.
     */
    private fun buildRoomsRequest(): RoomsRequest {
        return RoomsMapper.toRoomsRequest(
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            data = pdpParam.searchKey,
            hotelId = pdpParam.searchParam.hotel.id
        )
    }

    private fun collectRooms(apiResult: ApiResult) {

        // Only a success callback is registered here, so other results leave the room state as it
        // was.
        SearchResultCollector(apiResult).apply {
            onSuccess(::applyRoomsResult)
        }.execute()
    }

    private fun applyRoomsResult(result: AvailableRoomsResult) {
        // Loading is cleared when a batch with rooms arrives or the search completes. An empty
        // partial batch leaves it set.
        if (result.rooms.isNotEmpty() || result.isCompleted) loadingFlag.setValue(false)

        // Each batch replaces the list instead of appending to it, so the latest emission must
        // carry the full room set. Prices are mapped with the current nights value.
        allRooms.clear()
        allRooms.addAll(
            RoomsMapper.toRoomItems(
                roomList = result.rooms,
                nights = nights
            )
        )
        computeCheapestRoom(result)
        handleRoomsError(result)
    }

    private fun computeCheapestRoom(result: AvailableRoomsResult) {
        // Runs only on the final batch, so partial batches keep the empty state that loadRooms
        // posted.
        if (result.isCompleted) {
            // With fewer than two rooms the fold runs over nothing and returns the first room or
            // null. Otherwise it keeps the lower USD price and keeps the earlier room on ties; for
            // prices 120, 95, 95 the second room wins. A room with no USD price counts as 0.0, so
            // it beats any priced room.
            val cheapestRoom = allRooms
                .takeIf { it.size >= 2 }
                .orEmpty()
                .fold(allRooms.firstOrNull()) { cheapest, room ->
                    val cheapestPrice = usdPrice(cheapest)
                    val roomPrice = usdPrice(room)
                    if (cheapestPrice > roomPrice) room else cheapest
                }

            // When there are no rooms the cheapest is null, which gives an empty meal plan with
            // numberOfRooms 0.
            this.cheapestRoom.setValue(
                Event(
                    RoomsLoadDataState(
                        mealPlanListIsEmpty = false,
                        mealPlan = cheapestRoom?.prices.orEmpty(),
                        numberOfRooms = allRooms.size
                    )
                )
            )
        }
    }

    private fun usdPrice(item: RoomItem?): Double {
        // Looks only at the first USD entry. A null item, null prices or no USD entry all give
        // 0.0.
        return item?.prices?.firstOrNull { it.currency == CurrencyType.USD }
            ?.amount ?: 0.0
    }

    private fun handleRoomsError(result: AvailableRoomsResult) {
        // The minimum stay check takes priority: when the stay is too short, neither the no-rooms
        // flag nor the room list is updated. For example, a 2-night stay against a minimum of 3
        // shows the error built with "3".
        if (StayLengthCalculator.calculate(checkInDate, checkOutDate) < result.minimumStay.nights) {
            dateErrorFlag.setValue(true)
            val minLengthStay = result.minimumStay.nights.toString()
            dateErrorTitle.setValue(context.getString(AppStrings.minStayTitle, minLengthStay))
            dateErrorMessage.setValue(context.getString(AppStrings.minStayMessage, minLengthStay))
        } else {
            when {
                // An empty list counts as no rooms only once the search is complete, and an empty
                // partial batch still posts the empty list.
                allRooms.isEmpty() && result.isCompleted -> noRoomsFlag.setValue(true)
                else -> roomsResult.setValue(Event(allRooms))
            }
        }
    }

    private fun computeNights(): Int {
        val startDate = checkInDate.date
        val endDate = checkOutDate.date

        return DateDomainModel.countDaysBetween(startDate, endDate)
    }

    private fun loadRooms(resetRooms: Boolean) {
        // Set before the job starts so the screen shows loading at once.
        loadingFlag.setValue(true)
        // Cancels any previous load so its late batches cannot overwrite the new one.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            allRooms.clear()
            // Observers get an empty list and an empty cheapest state before any new batch
            // arrives.
            roomsResult.setValue(Event(listOf()))
            cheapestRoom.setValue(Event(RoomsLoadDataState(mealPlanListIsEmpty = true, mealPlan = listOf(), numberOfRooms =  0)))
            // The session refresh is skipped only for a first load from a non-direct entry.
            if (pdpParam.entryType != PdpEntryType.DIRECT && !resetRooms) {
                fetchRooms(resetRooms)
            } else {
                // Direct entries and reloads refresh the search session first; rooms are fetched only if that succeeds
                runCatching { getPdpSearchSessionIdUseCase(buildRoomsRequest()) }
                    .onSuccess { apiResult ->
                        collectHotelDetail(apiResult)
                        // If the session call throws, loading is cleared and nothing is logged.
                        fetchRooms(resetRooms)
                    }
                    .onFailure { error ->
                        if (error is CancellationException) throw error
                        // Reached only for errors other than cancellation, which is rethrown so
                        // the job stops. Loading is cleared, and no rooms are fetched.
                        loadingFlag.setValue(false)
                    }
            }
        }
    }

    private suspend fun fetchRooms(resetRooms: Boolean) {
        // The start time, last result and any failure feed the load analytics once the stream
        // ends.
        val startTime = System.currentTimeMillis()
        var failure: Throwable? = null
        var apiResult: ApiResult? = null

        try {
            // Both flags are reset before each fetch so errors from an earlier load do not stay on
            // screen.
            noRoomsFlag.setValue(false)
            dateErrorFlag.setValue(false)
            // Without a search session nothing is fetched or logged
            val detail = hotelDetail ?: return
            // Every emitted batch is applied to the screen as it arrives.
            getPdpAvailableRoomsUseCase(
                hotelDetail = detail,
                data = pdpParam.searchKey,
            ).collect { result ->
                collectRooms(result.first)
                // apiResult ends up holding the last emission, and that is what gets logged.
                apiResult = result.first
            }

        } catch (t: Throwable) {
            // Stream errors are caught so the load is still logged, with the failure attached.
            failure = t
        }
        // A reload is reported as PDP whatever the entry origin; otherwise the stored source picks
        // HOME or PLP.
        val action =
            when {
                resetRooms -> RoomsAnalytics.LoadSource.PDP
                pdpParam.source.origin == SelbeVanParam.Origin.HOME -> RoomsAnalytics.LoadSource.HOME
                else -> RoomsAnalytics.LoadSource.PLP
            }
        RoomsAnalytics.logRoomsLoaded(pdpParam, startTime, apiResult, failure, allRooms, action)
    }

    private fun collectHotelDetail(apiResult: ApiResult) {
        SearchResultCollector(apiResult).apply {
            // Only a success replaces the session; otherwise the earlier one stays for fetchRooms.
            onSuccess { detail -> hotelDetail = detail }
        }.execute()
    }

    /**
     * A null parameter is ignored and leaves the edit screen open.
     */
    fun onSearchParamChanged(param: HotelSearchParam?) {
        if (param == null) return
        dismiss(Destination.EDIT_HOTEL_SEARCH)
        adults = param.travelersCount.adults
        children = param.travelersCount.children
        childAges = param.travelersCount.childAgeList
        checkInDate = param.checkInDate
        checkOutDate = param.checkOutDate
        // Nights must be recomputed after the dates, since applyRoomsResult prices rooms with it.
        nights = computeNights()
        // Storage is updated before the reload so the stored parameter matches the local fields
        // when the new rooms arrive.
        updateSearchParam(param)
        // A reload with resetRooms true always refreshes the session first and is logged as PDP.
        loadRooms(true)
        refreshHeader()
    }

    fun onPriceBreakdownClicked(item: RoomItem) {
        priceBreakdownEvent.setValue(
            Event(PriceBreakDownParam(pdpParam.searchParam, item.roomDetail))
        )
    }

    /**
     * hotelIataCode falls back to an empty string when there is no session.
     */
    fun onRoomSelected(item: RoomItem) {
        RoomsAnalytics.logRoomSelected(pdpParam, item)
        roomConfirmEvent.setValue(
            Event(
                RoomConfirmationParam(
                    data = pdpParam.searchParam,
                    room = item.roomDetail,
                    currencyItem = item.currencyItem,
                    passportConfirmation = item.passportConfirmation,
                    b2cToken = item.b2cToken,
                    hotelIataCode = hotelDetail?.id.orEmpty(),
                    netRate = item.netRate
                )
            )
        )
    }

    /**
     * Built from the local fields, so the editor opens with the latest chosen dates and travelers.
     * Every other field comes from the stored search.
     */
    fun openSearchEdit() {
        val input = pdpParam.searchParam.copy(
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            travelersCount = HotelTravelersCount(
                adults = adults,
                children = children,
                childAgeList = childAges,
            ),
        )
        searchEvent.setValue(Event(input))
    }

    fun onSearchClicked() {
        openSearchEdit()
    }

    fun filterByMealPlan(mealPlanType: MealPlanType) {
        // Posts a filtered view and leaves allRooms unchanged, so the next batch posts the full
        // list again.
        val filteredRooms: Event<List<RoomItem>> = if (mealPlanType == MealPlanType.ALL_TYPES) {
            Event(allRooms)
        } else {
            Event(allRooms.filter {
                it.roomDetail.mealPlanType == mealPlanType
            })
        }
        roomsResult.setValue(filteredRooms)
    }

    /**
     * A false value is ignored, and true reloads the same way a search change does.
     */
    fun onRefreshRequested(refresh: Boolean) {
        if (refresh) {
            loadRooms(true)
        }
    }

    fun getRoomConfirmLive(): LiveData<Event<RoomConfirmationParam>> = roomConfirmLive
    fun getCheckInOutText(): LiveData<String> = checkInOutTextLive
    fun getSearchLive(): LiveData<Event<HotelSearchParam>> = searchEventLive
    fun getPriceBreakdownLive(): LiveData<Event<PriceBreakDownParam>> = priceBreakdownLive
    fun getRoomsResultLive(): LiveData<Event<List<RoomItem>>> = roomsResultLive
    fun getSummaryTextLive(): LiveData<String> = summaryTextLive
    fun getCheapestLive(): LiveData<Event<RoomsLoadDataState>> = cheapestRoomLive
    /**
     * These getters return the MutableLiveData itself, so callers can also set its value.
     */
    fun getDateErrorFlag() = dateErrorFlag
    fun getNoRoomsFlag() = noRoomsFlag
    fun getDateErrorTitle() = dateErrorTitle
    fun getDateErrorMessage() = dateErrorMessage
    fun getLoadingFlag() = loadingFlag
}
