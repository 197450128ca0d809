/*
 * Drives a calendar screen where the user picks a departure date and, for round trips or hotels, a
 * return date. Each user action updates the date LiveData and the has-date flags, may move the
 * active side through setDepartureSelected, and then rebuilds both box states and canContinue in
 * updateDateBoxes. onSearch packs the current dates and tap statistics into a one-shot search
 * event.
 */
package app.nordavio.common.presentation.widget.date_selector.viewmodel

import action.DateAction
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarDateBoxView
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateParam
import app.common.observable.Event
import model.ProductType
import model.TripType
import request.DateSearchRequest

class SelectDateViewModel(context: Application,
                          private val dateParam: DateParam) : LegacyBaseViewModel(context) {

    private val appContext = context

    /**
     * These flags mirror whether each date LiveData holds a value, and the branch checks read them
     * in place of the LiveData.
     */
    private var hasDepartureDate = dateParam.departingDate != null
    private var hasReturnDate = dateParam.returningDate != null
    private var hasDepartureSelected = false
    /**
     * Counts selection calls made with departure false, and is reported as the tap count in
     * onSearch.
     */
    private var clickCount = 0

    private fun clearReturnDate() {
        hasReturnDate = false
        returnDate.value = null
    }
    val departureDate = MutableLiveData<CalendarManager.SelectedDate?>(dateParam.departingDate)
    val returnDate = MutableLiveData<CalendarManager.SelectedDate?>(dateParam.returningDate)
    val departureBoxState = MutableLiveData<CalendarDateBoxView.DateBoxState>()
    val returnBoxState = MutableLiveData<CalendarDateBoxView.DateBoxState>()
    var tripType = MutableLiveData<TripType>(dateParam.tripType)
        private set
    var returnPrompt = MutableLiveData<Event<Unit>>()
        private set
    private var eventSent = false
    val departureDateLive: LiveData<CalendarManager.SelectedDate?> = MutableLiveData<CalendarManager.SelectedDate?>(dateParam.departingDate)
    private val isRoundTrip get() = tripType.value == TripType.ROUND_TRIP

    private val searchEventSource = MutableLiveData<Event<DateSearchRequest?>>()
    val searchEvent: LiveData<Event<DateSearchRequest?>> = searchEventSource

    private val closeEventSource = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = closeEventSource

    val canContinue = MutableLiveData(false)
    val vertical: LiveData<ProductType> = MutableLiveData<ProductType>(dateParam.vertical)

    private fun selectOneWay() {
        tripType.value = TripType.ONE_WAY
        clearReturnDate()
    }

    private fun selectRoundTrip() {
        tripType.value = TripType.ROUND_TRIP
    }

    private fun selectTripType(value: TripType) {
        if (value == TripType.ONE_WAY) selectOneWay()
        else selectRoundTrip()
    }

    fun selectDeparture() {
        setDepartureSelected(true)
    }

    /**
     * In one-way mode this switches to round trip and moves to the return side if a departure
     * exists. In round-trip mode it does nothing until a departure date is set.
     */
    fun onContinueClicked() {
        if (!isRoundTrip) {
            selectTripType(TripType.ROUND_TRIP)
            if (departureDate.value != null) {
                setDepartureSelected(false)
            } else {
                updateDateBoxes()
            }
        } else {
            if (!hasDepartureDate) return
            setDepartureSelected(false)
        }
    }

    /**
     * Example: on a round trip with no return date, a call with departure false goes through
     * onContinueClicked, which moves to the return side. With departure true, the departure side
     * stays active.
     */
    fun onDateSelected(date: CalendarManager.SelectedDate?, departure: Boolean, resetTripType: Boolean) {
        if (!hasDepartureSelected && departure) {
            hasDepartureSelected = true
        }
        if (!departure) {
            clickCount++
        }
        // The reset keeps the trip type but makes the departure side active and drops any return
        // date before the new departure is stored.
        if (resetTripType) {
            updateTripType(false)
            clearReturnDate()
        }
        departureDate.value = date
        hasDepartureDate = date != null
        if (departure || isRoundTrip && hasReturnDate) {
            setDepartureSelected(true)
        } else if (isRoundTrip && !departure) {
            onContinueClicked()
        }
        // Only a one-way call with departure false raises the return prompt, and only the first
        // time, since eventSent is never cleared.
        if (!departure && !isRoundTrip && !eventSent) {
            returnPrompt.value = Event<Unit>(Unit)
            eventSent = true
        }
        updateDateBoxes()
    }

    // Switches to one-way only when requested; otherwise the trip type is kept.
    fun updateTripType(isOneWay: Boolean) {
        if (isOneWay) selectTripType(TripType.ONE_WAY)
        setDepartureSelected(true)
        updateDateBoxes()
    }

    /**
     * The side moves to return when departure is true or a round trip already has a departure.
     * When departure is true on a round trip and the date is null, the second check moves it back.
     */
    fun onReturnDateSelected(date: CalendarManager.SelectedDate?, departure: Boolean) {
        if (!hasDepartureSelected && departure) {
            hasDepartureSelected = true
        }
        if (!departure) {
            clickCount++
        }
        returnDate.value = date
        hasReturnDate = date != null
        if (departure || isRoundTrip && hasDepartureDate) {
            setDepartureSelected(false)
        }
        if (departure && isRoundTrip && !hasReturnDate) {
            setDepartureSelected(true)
        }
        updateDateBoxes()
    }

    var selectedSide = CalendarManager.CalendarSide.DEPARTURE
        set(value) {
            field = value
            notifyPropertyChanged(DateAction.selectedSide)
        }

    /**
     * This must stay above init, because Kotlin runs initializers in declaration order and init
     * needs it to be true already.
     */
    private var departureSelected = true

    init {
        if (tripType.value == TripType.ROUND_TRIP) {
            // Example: a round trip with a departure but no return gives false, so the return side
            // starts active.
            setDepartureSelected(!hasDepartureDate || hasReturnDate)
        }
        updateDateBoxes()
    }

    private fun updateDateBoxes() {
        val departureDateBoxState = CalendarDateBoxView.DateBoxState(
            if (departureDate.value == null) CalendarDateBoxView.DateBoxStatus.SET_DATE
            else CalendarDateBoxView.DateBoxStatus.HAS_DATE,
            CalendarDateBoxView.DateBoxSide.DEPARTURE,
            departureDate.value,
            departureSelected,
            dateParam.vertical
        )
        departureBoxState.value = departureDateBoxState
        // Because the when is used as an expression, it must cover every ProductType. Flights need
        // only a departure, while hotels need both dates.
        val enable = when (dateParam.vertical) {
            ProductType.FLIGHT -> {
                (departureDate.value != null)
            }
            ProductType.HOTEL -> {
                (departureDate.value != null) && (returnDate.value != null)
            }
        }
        canContinue.value = enable
        // A one-way flight gets an ADD_DATE return box. Otherwise the box shows SET_DATE while no
        // departure exists, even if a return date is stored.
        val returnDateBoxState = if (isRoundTrip || dateParam.vertical == ProductType.HOTEL) {
                if (departureDate.value == null) {
                    CalendarDateBoxView.DateBoxState(
                        CalendarDateBoxView.DateBoxStatus.SET_DATE,
                        CalendarDateBoxView.DateBoxSide.RETURN,
                        null,
                        !departureSelected,
                        vertical = dateParam.vertical
                    )
                } else {
                    CalendarDateBoxView.DateBoxState(
                        if (returnDate.value == null) CalendarDateBoxView.DateBoxStatus.SET_DATE
                        else CalendarDateBoxView.DateBoxStatus.HAS_DATE,
                        CalendarDateBoxView.DateBoxSide.RETURN,
                        returnDate.value,
                        !departureSelected, dateParam.vertical
                    )
                }
            } else {
                CalendarDateBoxView.DateBoxState(
                    CalendarDateBoxView.DateBoxStatus.ADD_DATE,
                    CalendarDateBoxView.DateBoxSide.RETURN,
                    null,
                    !departureSelected, vertical = dateParam.vertical
                )
            }

        returnBoxState.value = returnDateBoxState
    }

    fun onSearch() {
        // The trip type sent comes from hasReturnDate, not from the tripType LiveData, so a round
        // trip with no return date is sent as ONE_WAY.
        searchEventSource.value = Event(DateSearchRequest(
            DateParam(
            tripType = if(hasReturnDate) TripType.ROUND_TRIP else TripType.ONE_WAY,
            departingDate = departureDate.value,
            returningDate = returnDate.value,
            vertical = dateParam.vertical
        ),
            DateMetaParam(calendarTapCount = clickCount, returnDateSelected = hasReturnDate, dragUsed = hasDepartureSelected)))
    }

    fun close() {
        closeEventSource.value = Event(Unit)
    }

    /**
     * Acts only on a real change: it sets selectedSide, which notifies DateAction.selectedSide,
     * and then updates the flag and the boxes.
     */
    private fun setDepartureSelected(departureSelected: Boolean) {
        if (this.departureSelected != departureSelected) {
            selectedSide = if (departureSelected) CalendarManager.CalendarSide.DEPARTURE else CalendarManager.CalendarSide.RETURN
            this.departureSelected = departureSelected
            updateDateBoxes()
        }
    }

}
