/*
 * Supplies per-day prices to the calendar for one-way flights. setParams stores the search, and
 * loadPrices opens a socket; once subscribed, it also requests the known prices through the use
 * case, and both sources replace the same state flow. applyPrices indexes a price snapshot by
 * date, copies each day's price into the calendar items, and on completion records load-time
 * analytics and shows the caption. onCleared disconnects the socket and resets the timing.
 */
package app.flight.fennorex

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarMonthAdapter
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import fennorex.FennoRexDomainModel as DateText
import fennorex.FennoRexItemsDomainModel as FennoRexItem
import app.data.repository.FennoRexUseCase
import app.tooltip.ResultHandler
import app.calendar.socket.FennoRexSocketListener
import storage.ManagePriceCalendarDataStorageUseCase
import model.ProductType
import model.TripType
import app.usecase.GetCurrencyUseCase
class FennoRexViewModel(
    private val getFennoRexDetailsUseCase: FennoRexUseCase,
    private val socket: FennoRexSocketListener,
    private val currencyUseCase: GetCurrencyUseCase,
    private val manageFennoRexDataStorageUseCase: ManagePriceCalendarDataStorageUseCase,
) : BaseViewModel() {

    private var param: CalendarDetailParam? = null
    private var vertical: ProductType? = null
    private var tripType: TripType? = null

    /**
     * Holds the latest snapshot from either the socket or the use case.
     */
    private val state = MutableStateFlow<FennoRexItem?>(null)

    private var loadStartTime: Long? = null
    private var loadEndTime: Long? = null

    /**
     * Rebuilt on every applyPrices call and read by getPriceFor.
     */
    private var prices: Map<DateDomainModel?, DateText>? = hashMapOf()

    /**
     * Does nothing until setCaptionCallback replaces it.
     */
    private var showCaption: () -> Unit = {}

    val stateFlow: StateFlow<FennoRexItem?>
        get() = state


    /**
     * Calls onCleared directly: disconnects the socket and resets the timestamps.
     */
    fun clearState() {
        onCleared()
    }

    /**
     * The saved cell is null for dates without a price or outside a one-way flight.
     */
    fun onDateSelected(date: DateDomainModel) {
        val cell = getPriceFor(date)
        manageFennoRexDataStorageUseCase.save(cell)
    }

    /**
     * Needs both timestamps. Milliseconds are integer-divided into whole seconds, so 2500 ms
     * reports 2.
     */
    private fun trackLoadCompleted() {
        val start = loadStartTime ?: return
        val end = loadEndTime ?: return
        val totalTimeHost = (end - start) / 1000
        trackEvent(
            AnalyticsEvent.PRICE_CALENDAR_LOADED, mapOf(
                TrackingProperty.ORIGIN_IATA_CODE to param?.originIata,
                TrackingProperty.DESTINATION_IATA_CODE to param?.destinationIata,
                TrackingProperty.COMPLETION_TIME to totalTimeHost
            )
        )
    }

    fun applyPrices(
        items: ArrayList<CalendarMonthAdapter.CalendarItem>,
        prices: FennoRexItem
    ): List<CalendarMonthAdapter.CalendarItem> {
        // Every completed snapshot restamps the end time, but tracking and the caption need at
        // least one price.
        if (prices.isCompleted) {
            loadEndTime = System.currentTimeMillis()
            if (prices.fennoRex.isNotEmpty()) {
                trackLoadCompleted()
                showCaption()
            }
        }
        // With duplicate dates, the last item wins.
        this.prices = prices.fennoRex.associateBy { it.date }
        return items.map { item ->
            if (item is CalendarMonthAdapter.CalendarItem.DayInfo) {
                // The key uses the item's month index plus one (index 0 gives month 1), a missing
                // day as 0, and zero time. A price is found only when its date equals this key.
                val date = DateDomainModel(
                    year = item.month.ofYear,
                    nonZeroBaseMonthIndex = item.month.monthInfo.index + 1,
                    day = item.day?.dayInMonth ?: 0,
                    hour = 0,
                    minute = 0
                )
                item.copy(
                    priceParams = this.prices?.get(date),
                    currency = getCurrency(),
                    fetchingCompleted = prices.isCompleted

                )
            } else
                item
        }
    }

    fun getCurrency() = currencyUseCase.getCurrency()

    /**
     * The start time is stamped before the guard, so it is set even when loading is skipped.
     * Loading needs setParams to have supplied a one-way flight with both airport codes. The
     * endpoint comes from the price.calendar.url system property, with a built-in fallback.
     */
    fun loadPrices() {
        loadStartTime = System.currentTimeMillis()
        if (param == null || vertical != ProductType.FLIGHT || tripType != TripType.ONE_WAY)
            return
        val origin = param?.originIata ?: return
        val destination = param?.destinationIata ?: return
        socket.connect(
            url = System.getProperty("price.calendar.url", "wss://ws.booking.example/flight/v1/FennoRexHub"),
            originIata = origin,
            destinationIata = destination,
            onMessageReceived = { prices ->
                this.state.value = prices
            },
            onSubscribed = {
                // once subscribed, the prices known so far are requested through the use case
                viewModelScope.launch {
                    val handler = ResultHandler(
                        getFennoRexDetailsUseCase.getFennoRex(
                            departure = origin,
                            destination = destination
                        )
                    )
                    // On success, the result is cast and replaces whatever the socket delivered.
                    handler.setOnSuccess { fennoRexModel ->
                        state.value = fennoRexModel as FennoRexItem?
                    }
                    handler.dispatch()
                }
            }
        )

    }

    /**
     * Applies the same guard as loadPrices, so other verticals or trip types always get null.
     */
    fun getPriceFor(date: DateDomainModel?): DateText? {
        if (param == null || vertical != ProductType.FLIGHT || tripType != TripType.ONE_WAY)
            return null
        else
            return prices?.get(date)
    }

    /**
     * False until a completed snapshot has arrived.
     */
    fun hasAvailablePrices(): Boolean = state.value?.isCompleted ?: false

    fun setParams(
        param: CalendarDetailParam,
        vertical: ProductType,
        tripType: TripType,
    ) {
        this.param = param
        this.vertical = vertical
        this.tripType = tripType

    }

    fun setCaptionCallback(showCaption: () -> Unit) {
        this.showCaption = showCaption
    }

    override fun onCleared() {
        super.onCleared()
        socket.disconnect()
        loadStartTime = null
        loadEndTime = null
    }
}
