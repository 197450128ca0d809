/*
 * Backs a bound date picker whose year, month and day start from the config's selected date, or
 * its default date when none is set. Changing the year recomputes the last selectable month and
 * then the day limit. Changing the month recomputes the day limit, and each step clamps a value
 * that now falls outside. In the config's current year these limits stop at today's month and day.
 * confirm and requestClose publish their results through LiveData.
 */
package app.nordavio.common.presentation.ui.viewmodel

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.android.BR as FieldChange
import datepicker.DatePickerConfig
import datepicker.SelectedDate
import app.common.observable.Event
import resources.AppArrays
import java.util.Calendar

class DatePickerViewModel(
    private val context: Application,
    val param: DatePickerConfig
) : LegacyBaseViewModel(context) {

    private val monthArray = context.resources.getStringArray(AppArrays.numberedMonths)

    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close
    private val _confirm = MutableLiveData<Event<SelectedDate>>()
    val confirm: LiveData<Event<SelectedDate>> = _confirm
    val title = param.title()

    /**
     * loadMonthsOfYear may clamp month, but updateMaxDay must still run afterwards because the day
     * limit also depends on the new year.
     */
    @get:Bindable
    var year: Int = (param.selectedDate() ?: param.defaultDate()).year()
        set(value) {
            field = value
            loadMonthsOfYear(value)
            updateMaxDay()
            notifyPropertyChanged(FieldChange.year)
        }

    @get:Bindable
    var month: Int = (param.selectedDate() ?: param.defaultDate()).month()
        set(value) {
            field = value
            updateMaxDay()
            notifyPropertyChanged(FieldChange.month)
        }

    @get:Bindable
    var day: Int = (param.selectedDate() ?: param.defaultDate()).day()
        set(value) {
            field = value
            notifyPropertyChanged(FieldChange.day)
        }

    @get:Bindable
    var monthList: Array<String>? = monthArray
        set(value) {
            field = value
            notifyPropertyChanged(FieldChange.monthList)
        }

    @get:Bindable
    var lastMonth: Int = monthArray.size - 1
        set(value) {
            field = value
            notifyPropertyChanged(FieldChange.lastMonth)
        }

    @get:Bindable
    var maxDay: Int = 31
        set(value) {
            field = value
            notifyPropertyChanged(FieldChange.maxDay)
        }

    /**
     * Must follow the property declarations, since Kotlin initializes in textual order and both
     * calls read month, day, lastMonth and maxDay. Setters do not run for initial values, so the
     * limits are first applied here.
     */
    init {
        loadMonthsOfYear(year)
        updateMaxDay()
    }

    private fun loadMonthsOfYear(selectedYear: Int) {
        // If today's month() is 4, m is 5, so five labels count and lastMonth becomes 4.
        val list = if (selectedYear == param.today().year()) {
            val m = param.today().month() + 1
            monthArray.take(m).toTypedArray()
        } else {
            monthArray
        }

        // Reset to null first so observers refresh even though the same array is set again.
        monthList = null
        lastMonth = list.size - 1
        monthList = monthArray
        // Clamping goes through the month setter, which also recomputes maxDay.
        if (month > lastMonth) month = lastMonth
    }

    private fun updateMaxDay() {
        // In today's own month maxDay is today's day: with today's day 12, a chosen day 20 drops
        // to 12.
        if (year == param.today().year() && month == param.today().month()) {
            maxDay = param.today().day()
            if (day > maxDay) day = maxDay
        } else {
            val cal = Calendar.getInstance()
            // Day 1 is set before year and month so a leftover day such as 31 cannot roll the
            // lenient calendar into the next month. Month 1 in a leap year then gives 29.
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (day > maxDay) day = maxDay
        }
    }

    fun requestClose() {
        _close.value = Event(Unit)
    }

    fun selectDay(day: Int) {
        this.day = day
    }

    fun selectMonth(month: Int) {
        this.month = month
    }

    fun selectYear(year: Int) {
        this.year = year
    }

    fun confirm() {
        _confirm.value = Event(
            SelectedDate(
                year = year,
                month = month,
                day = day
            )
        )
    }

}
