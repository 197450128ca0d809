/*
 * Holds the state of a day/month/year picker that is bounded above by param.lastDate and reports
 * the chosen date through LiveData events. The update methods go through the capitalized
 * properties, whose setters store the value, re-clamp the dependent fields and then notify data
 * binding with a ProfileEvent id. A year change narrows the allowed month index, a month change
 * recomputes the last valid day, and an out-of-range selection is pulled down to the new maximum.
 * submit posts the current year, month and day as a PickerDate, and requestDismiss posts a bare
 * dismiss event.
 */
package app.flight.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.resources.ProfileEvent
import java.util.Calendar
import app.common.observable.Event
import app.booking.model.DatePickerParam
import app.booking.model.PickerDate
import resources.R

class DatePickerViewModel(
    private val context: Application,
    private val param: DatePickerParam
) : LegacyBaseViewModel(context) {

    /**
     * Index into this array is the month value, so months here are zero-based, matching
     * Calendar.MONTH in refreshMaxDay and the take(lastDate.month + 1) bound.
     */
    private val months: Array<String> = context.resources.getStringArray(R.array.numberedMonths)

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEventLive: LiveData<Event<Unit>> = dismissEvent

    private val submitEvent = MutableLiveData<Event<PickerDate>>()
    val submitEventLive: LiveData<Event<PickerDate>> = submitEvent

    /**
     * Starts as param.title, and nothing in this class reassigns it.
     */
    private var dateText = param.title

    /**
     * Selection starts at param.current, or at param.firstDate when current is null; init then
     * clamps it against lastDate.
     */
    private var year = (param.current ?: param.firstDate).year
    private var month = (param.current ?: param.firstDate).month
    private var day = (param.current ?: param.firstDate).day

    /**
     * Placeholder bounds that the init block overwrites before any view reads them.
     */
    private var maxDay = 31
    private var displayedMonths: Array<String>? = months
    private var maxMonthIndex = months.size - 1

    val Param get() = param
    val DateText get() = dateText

    fun requestDismiss() {
        dismissEvent.setValue(Event(Unit))
    }

    fun updateDay(value: Int) {
        Day = value
    }

    fun updateMonth(value: Int) {
        Month = value
    }

    fun updateYear(value: Int) {
        Year = value
    }

    /**
     * Writes must go through these setters rather than the backing fields, or bound views receive
     * no change notification.
     */
    var MaxDay: Int
        set(value) {
            maxDay = value
            notifyPropertyChanged(ProfileEvent.maxDay)
        }
        get() = maxDay

    var DisplayedMonths: Array<String>?
        set(value) {
            displayedMonths = value
            notifyPropertyChanged(ProfileEvent.displayedMonths)
        }
        get() = displayedMonths

    var MaxMonthIndex: Int
        set(value) {
            maxMonthIndex = value
            notifyPropertyChanged(ProfileEvent.maxMonthIndex)
        }
        get() = maxMonthIndex

    var Day: Int
        set(value) {
            day = value
            notifyPropertyChanged(ProfileEvent.day)
        }
        get() = day

    var Month: Int
        set(value) {
            month = value
            refreshMaxDay(value)
            notifyPropertyChanged(ProfileEvent.month)
        }
        get() = month

    /**
     * Months are refreshed before days, because clamping Month can change which month the day
     * limit is computed for.
     */
    var Year: Int
        set(value) {
            year = value
            refreshMonths(value)
            refreshMaxDay(month)
            notifyPropertyChanged(ProfileEvent.year)
        }
        get() = year

    private fun refreshMonths(selectedYear: Int) {
        val availableMonths =
            if (selectedYear == param.lastDate.year) {
                months.take(param.lastDate.month + 1).toTypedArray()
            } else months

        // Clear the displayed months while the upper bound changes, then show the full list again
        DisplayedMonths = null
        MaxMonthIndex = availableMonths.size - 1
        DisplayedMonths = months
        // Clamping through the Month setter also reruns refreshMaxDay; for example, with
        // lastDate.month 3, a selected month of 7 becomes 3.
        if (month > MaxMonthIndex) {
            Month = MaxMonthIndex
        }
    }

    private fun refreshMaxDay(selectedMonth: Int) {
        // In the final allowed month, the limit is lastDate.day rather than the calendar length of
        // that month.
        if (year == param.lastDate.year && month == param.lastDate.month) {
            MaxDay = param.lastDate.day
            if (day > MaxDay) {
                Day = MaxDay
            }
        } else {
            val calendar = Calendar.getInstance()
            // Day is set to 1 before month and year so that a current day such as 31 cannot roll
            // February over into March when the fields are resolved.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, selectedMonth)
            MaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            if (day > MaxDay) {
                Day = MaxDay
            }
        }
    }

    fun submit() {
        submitEvent.setValue(Event(PickerDate(year, month, day)))
    }

    /**
     * Declared after every property so that months, param and the selection fields are already
     * initialized when the clamps run.
     */
    init {
        refreshMonths(year)
        refreshMaxDay(month)
    }
}
