/*
 * Holds the state of a two-box date picker: the departure and return dates, which box is active,
 * the trip type, and the derived box, caption and continue-button states, all exposed as LiveData.
 * Each user action updates the dates and flags, then re-emits a CalendarCurrentStateParam snapshot
 * through calendarActionEvent. It then rebuilds both date boxes with updateDateBoxes. The starting
 * dates, trip type and vertical come from the CalendarDetailParam passed in. submitSearch packages
 * the final dates and the interaction counters into a one-shot search event.
 */
package app.flight.fennorex

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarDateBoxView
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.SelectedDate
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.android.BR as BindingIds
import calendarsearch.CalendarSearchParams
import calendar.CalendarCurrentStateParam
import currency.Currency as CurrencyCodes
import ui.helpers.getString2
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import model.ProductType
import model.TripType
import app.usecase.GetCurrencyUseCase
class CalendarDateSelectorViewModel(
    private val context: Application,
    private val data: CalendarDetailParam,
    private val getCurrencyUseCase: GetCurrencyUseCase,
) : LegacyBaseViewModel(context) {

    /**
     * These flags mirror whether each date is set. They are refreshed by the change handlers and
     * by clearReturnDate, and hasReturn alone decides the trip type sent by submitSearch.
     */
    private var hasDeparture = data.departingDate != null
    private var hasReturn = data.returningDate != null
    /**
     * Ensures the round-trip hint event fires at most once for this view model.
     */
    private var hintShown = false
    /**
     * Becomes true on the first tap-originated change and is reported as dragUsed.
     */
    private var userSelected = false
    /**
     * Counts changes that did not come from a tap, reported as calendarTapCount.
     */
    private var changeCount = 0

    /**
     * True while the departure box is active. It starts true, so a setDepartureMode(true) call
     * made from init changes nothing.
     */
    private var departureMode = true

    private val departureDate: MutableLiveData<SelectedDate?> = MutableLiveData(data.departingDate)

    private val returnDate = MutableLiveData(data.returningDate)

    val departureBoxState = MutableLiveData<CalendarDateBoxView.Properties>()
    val returnBoxState = MutableLiveData<CalendarDateBoxView.Properties>()

    private var tripTypeState = MutableLiveData(data.tripType)

    val roundTripHintEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val departureLive: LiveData<SelectedDate?>
        get() = departureDate

    private val departureDateLive: LiveData<SelectedDate?> = MutableLiveData(data.departingDate)

    private val searchParamsEvent: MutableLiveData<Event<CalendarSearchParams>> = MutableLiveData()
    val searchParamsLive: LiveData<Event<CalendarSearchParams>>
        get() = searchParamsEvent

    private val navigateEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigateLive: LiveData<Event<Unit>>
        get() = navigateEvent

    val continueEnabled = MutableLiveData(false)

    private val paramState = MutableLiveData(data)

    private val verticalLive: LiveData<ProductType> = MutableLiveData(data.vertical)
    val calendarActionEvent = MutableLiveData<CalendarCurrentStateParam>()

    fun getHintText(): String {
        return if (data.vertical == ProductType.HOTEL)
            getString2(context, ResourceIdsPrimary.multi_nights_selection_message)
        else
            getString2(context, ResourceIdsPrimary.round_trip_hint)
    }

    val captionText = MutableLiveData<String>()
    val warningVisible = MutableLiveData(false)

    /**
     * Starts at DEPARTURE to match departureMode and changes only through setSelectionMode.
     */
    private var selectionMode: CalendarManager.SelectionStep = CalendarManager.SelectionStep.DEPARTURE

    /**
     * The initial state is emitted once. For a round trip, the return box becomes active only when
     * a departure is set and the return is missing; for example, departure set and return null
     * gives setDepartureMode(false).
     */
    init {
        emitCalendarRequest()
        if (isRoundTrip()) {
            setDepartureMode(!hasDeparture || hasReturn)
        }
        updateDateBoxes()
    }

    /**
     * Runs through the showFennoRexCaption lambda carried by each emitted state. Only a one-way
     * flight shows the warning. Its caption depends on the currency, and any currency other than
     * USD or IQD gives an empty caption while the warning stays visible.
     */
    private fun computeCaption() {
        val caption = if (data.vertical == ProductType.FLIGHT && tripTypeState.value == TripType.ONE_WAY) {
            warningVisible.value = true
            when (getCurrencyUseCase.getCurrency()) {
                CurrencyCodes.USD -> getString2(context, ResourceIdsPrimary.price_caption_usd)
                CurrencyCodes.IQD -> getString2(context, ResourceIdsPrimary.price_caption_iqd)
                else -> ""
            }
        } else {
            warningVisible.value = false
            ""
        }
        captionText.value = caption
    }

    private fun clearReturnDate() {
        hasReturn = false
        returnDate.value = null
    }

    private fun isRoundTrip(): Boolean {
        return tripTypeState.value == TripType.ROUND_TRIP
    }

    private fun setTripType(type: TripType) {
        if (type == TripType.ONE_WAY)
            switchToOneWay()
        else
            switchToRoundTrip()
    }

    /**
     * Does nothing if the mode is unchanged. The selection step is set first so the emitted
     * request carries the new step, and departureMode is assigned only after that emission, before
     * the boxes are rebuilt with the new active flag.
     */
    private fun setDepartureMode(departure: Boolean) {
        if (departureMode != departure) {
            setSelectionMode(
                if (departure)
                    CalendarManager.SelectionStep.DEPARTURE
                else
                    CalendarManager.SelectionStep.RETURN
            )
            emitCalendarRequest()
            departureMode = departure
            updateDateBoxes()
        }
    }

    /**
     * Rebuilds the departure box and recomputes continueEnabled. Hotels need both dates; flights
     * need only a departure.
     */
    private fun updateDateBoxes() {
        departureBoxState.value = CalendarDateBoxView.Properties(
            mode = if (departureDate.value == null)
                CalendarDateBoxView.DateBoxMode.SET_DATE
            else {
                CalendarDateBoxView.DateBoxMode.HAS_DATE
            },
            type = CalendarDateBoxView.DateType.DEPARTURE,
            date = departureDate.value,
            isActive = departureMode,
            vertical = data.vertical
        )
        continueEnabled.value = when (data.vertical) {
            ProductType.HOTEL -> departureDate.value != null && returnDate.value != null
            ProductType.FLIGHT -> departureDate.value != null
        }

        // A one-way flight shows an empty ADD_DATE return box. Without a departure, the return box
        // is an empty SET_DATE. Otherwise it reflects returnDate. A hotel never takes the first
        // branch, whatever its trip type.
        if (!isRoundTrip() &&
            data.vertical != ProductType.HOTEL
        ) {
            returnBoxState.value = CalendarDateBoxView.Properties(
                mode = CalendarDateBoxView.DateBoxMode.ADD_DATE,
                type = CalendarDateBoxView.DateType.RETURN,
                date = null,
                isActive = !departureMode,
                vertical = data.vertical
            )
        } else if (departureDate.value == null) {
            returnBoxState.value = CalendarDateBoxView.Properties(
                mode = CalendarDateBoxView.DateBoxMode.SET_DATE,
                type = CalendarDateBoxView.DateType.RETURN,
                date = null,
                isActive = !departureMode,
                vertical = data.vertical
            )
        } else {
            returnBoxState.value = CalendarDateBoxView.Properties(
                mode = if (returnDate.value == null)
                    CalendarDateBoxView.DateBoxMode.SET_DATE
                else {
                    CalendarDateBoxView.DateBoxMode.HAS_DATE
                },
                type = CalendarDateBoxView.DateType.RETURN,
                date = returnDate.value,
                isActive = !departureMode,
                vertical = data.vertical
            )
        }
    }

    /**
     * The return date is cleared before emitting, so the calendar snapshot no longer carries it.
     */
    private fun switchToOneWay() {
        tripTypeState.value = TripType.ONE_WAY
        clearReturnDate()
        emitCalendarRequest()
        paramState.value = paramState.value?.copy(tripType = TripType.ONE_WAY)
    }

    /**
     * Any existing return date is kept.
     */
    private fun switchToRoundTrip() {
        tripTypeState.value = TripType.ROUND_TRIP
        emitCalendarRequest()
        paramState.value = paramState.value?.copy(tripType = TripType.ROUND_TRIP)
    }

    /**
     * Snapshots the current fields, so callers update dates and modes before calling it.
     */
    private fun emitCalendarRequest() {
        calendarActionEvent.value = CalendarCurrentStateParam(
            currentDateSelectingField = selectionMode,
            departingDate = departureDate.value,
            returningDate = returnDate.value,
            tripMode = tripTypeState.value,
            vertical = data.vertical,
            fennoRexDetailParam = data,
            showFennoRexCaption = { computeCaption() }
        )
    }

    fun selectDeparture() {
        setDepartureMode(true)
    }

    /**
     * From a non-round trip, this switches to round trip. With no departure it only redraws the
     * boxes, so the departure box stays active; otherwise the return box becomes active. On a
     * round trip, it moves to the return box only once a departure exists.
     */
    fun onReturnClicked() {
        if (!isRoundTrip()) {
            setTripType(TripType.ROUND_TRIP)
            if (departureDate.value == null) updateDateBoxes() else
                setDepartureMode(false)
            return
        }

        if (hasDeparture) {
            setDepartureMode(false)
        }
    }

    fun navigateToCalendar() {
        navigateEvent.value = Event(Unit)
    }

    /**
     * A tap marks userSelected, while any other change increments changeCount. With
     * oneWaySelected, selectOneWay(false) only reactivates the departure box without changing the
     * trip type, and the return date is dropped.
     */
    fun onDateChanged(
        dateSelected: SelectedDate?,
        tap: Boolean,
        oneWaySelected: Boolean,
    ) {
        if (!userSelected && tap) userSelected = true
        if (!tap) changeCount++

        if (oneWaySelected) {
            selectOneWay(false)
            clearReturnDate()
        }
        departureDate.value = dateSelected
        emitCalendarRequest()
        hasDeparture = dateSelected != null
        // This reads as tap || (isRoundTrip() && hasReturn). A non-tap change on a round trip
        // without a return moves on to the return box, relying on hasDeparture being updated just
        // above.
        if (tap || isRoundTrip() && hasReturn) {
            setDepartureMode(true)
        } else if (isRoundTrip() && !tap) {
            onReturnClicked()
        }
        // The hint fires only for a non-tap change while not on a round trip, and only once.
        if (!tap && !isRoundTrip() && !hintShown) {
            roundTripHintEvent.value = Event(Unit)
            hintShown = true
        }
        updateDateBoxes()
    }

    /**
     * Only a true argument switches the trip type to one-way; either way the departure box becomes
     * active.
     */
    fun selectOneWay(showHint: Boolean) {
        if (showHint) {
            setTripType(TripType.ONE_WAY)
        }
        setDepartureMode(true)
        updateDateBoxes()
    }

    fun onReturnDateChanged(
        dateSelected: SelectedDate?,
        tap: Boolean,
    ) {
        if (!userSelected && tap) userSelected = true
        if (!tap) changeCount++
        returnDate.value = dateSelected
        emitCalendarRequest()
        hasReturn = dateSelected != null

        // The return box becomes active after a tap or on a round trip with a departure. If a tap
        // on a round trip cleared the return date, control goes back to the departure box.
        if (tap || isRoundTrip() && hasDeparture) setDepartureMode(false)
        if (tap && isRoundTrip() && !hasReturn) {
            setDepartureMode(true)
        }
        updateDateBoxes()
    }

    /**
     * Also notifies the data-binding property so bound views refresh.
     */
    fun setSelectionMode(value: CalendarManager.SelectionStep) {
        selectionMode = value
        notifyPropertyChanged(BindingIds.selectionMode)
    }

    /**
     * The trip type comes from hasReturn, not tripTypeState. For example, choosing round trip but
     * then clearing the return date submits ONE_WAY. Origin and destination are taken unchanged
     * from the initial data.
     */
    fun submitSearch() {
        val newParam = CalendarDetailParam(
            tripType = if (hasReturn) TripType.ROUND_TRIP else TripType.ONE_WAY,
            departingDate = departureDate.value,
            returningDate = returnDate.value,
            vertical = data.vertical,
            originIata = data.originIata,
            destinationIata = data.destinationIata,
        )
        val paramsLive = DateMetaParam(
            calendarTapCount = changeCount,
            returnDateSelected = hasReturn,
            dragUsed = userSelected
        )
        searchParamsEvent.value = Event(CalendarSearchParams(newParam, paramsLive))
    }
}
