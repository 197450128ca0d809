/*
 * Drives CalendarManager, the day grid behind the date selector, on Robolectric with a real
 * context. Each test builds a fresh manager in setUp and works in months[1], the month after the
 * one whose past days are disabled, so that no chosen day is in the past. A listener records every
 * departure and return the manager reports. Days are picked with selectDay. For a round trip, the
 * test sets selectionStep to RETURN itself between the two taps, then reads each day's DayState
 * back from getMonthDays.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.DayState
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.SelectedDate
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.SelectionStep
import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import calendarmodel.CalendarDay
import java.util.Calendar
import model.ProductType
import model.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var manager: CalendarManager
    private lateinit var nextMonth: Month
    /**
     * Listener callbacks append here in order, so last() is the latest report and an empty list
     * means the manager made no report.
     */
    private val departures = mutableListOf<SelectedDate?>()
    private val returns = mutableListOf<SelectedDate?>()

    @Before
    fun setUp() {
        // Clearing these lists lets a test call setUp again partway through and continue with a
        // new manager and no recorded callbacks.
        departures.clear()
        returns.clear()
        manager = CalendarManager(context)
        nextMonth = manager.months[1]
        manager.listener = object : CalendarView.CalendarListener {
            override fun onDepartingDateSelected(departDate: SelectedDate?, isReturnSelected: Boolean, isUserAction: Boolean) {
                departures.add(departDate)
            }

            override fun onReturningDateSelected(returnDate: SelectedDate?, isUserAction: Boolean) {
                returns.add(returnDate)
            }
        }
    }

    /**
     * Cells before the 1st are null, hence filterNotNull. The day is looked up through
     * getMonthDays on every call, so an assertion reads the state after the latest tap.
     */
    private fun day(dayInMonth: Int): CalendarDay =
        manager.getMonthDays(nextMonth).filterNotNull().first { it.dayInMonth == dayInMonth }

    private fun pickRoundTrip(departure: Int, returnDay: Int) {
        manager.setTripType(TripType.ROUND_TRIP)
        manager.selectDay(nextMonth, day(departure))
        // The step is set by hand so that the second tap is handled as the return pick.
        manager.selectionStep = SelectionStep.RETURN
        manager.selectDay(nextMonth, day(returnDay))
    }

    @Test
    fun monthGridStartsOnTheWeekdayOfTheFirstAndHoldsEveryDay() {
        val first = Calendar.getInstance().apply {
            clear()
            set(nextMonth.ofYear, nextMonth.monthInfo.index, 1)
        }
        val cells = manager.getMonthDays(nextMonth)

        // Leading nulls pad the grid up to the first weekday. Calendar counts Sunday as 1, so a
        // month that starts on a Tuesday (3) opens with 2 empty cells.
        assertEquals(first.get(Calendar.DAY_OF_WEEK) - 1, cells.takeWhile { it == null }.size)
        assertEquals(first.getActualMaximum(Calendar.DAY_OF_MONTH), cells.filterNotNull().size)
        // dayInWeek uses the same Calendar numbering, with Sunday as 1.
        assertEquals(first.get(Calendar.DAY_OF_WEEK), cells.filterNotNull().first().dayInWeek)
    }

    @Test
    fun onlyDaysBeforeTodayAreDisabled() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        manager.getMonthDays(manager.months[0]).filterNotNull().forEach {
            // In the current month, every day before today is DISABLE and no other day is; today
            // itself stays selectable.
            assertEquals(it.dayInMonth < today, it.dayState == DayState.DISABLE)
        }
    }

    @Test
    fun oneWayTapSetsTheDeparture() {
        manager.selectDay(nextMonth, day(10))

        assertEquals(10, manager.departureSelection?.dayInMonth)
        assertEquals(10, departures.last()?.dayInMonth)
        // A one-way departure marks only its own day; the next day stays NONE.
        assertEquals(DayState.DEPARTURE_ONE_WAY, day(10).dayState)
        assertEquals(DayState.NONE, day(11).dayState)
    }

    @Test
    fun roundTripMarksDepartureReturnAndTheDaysBetween() {
        pickRoundTrip(departure = 10, returnDay = 15)

        assertEquals(15, returns.last()?.dayInMonth)
        // Once the return is chosen, the departure shows as inactive and the return as the active
        // end. Days 11 to 14 are BETWEEN, and day 16, past the range, is untouched.
        assertEquals(DayState.DEPARTURE_TWO_WAY_INACTIVE, day(10).dayState)
        (11..14).forEach { assertEquals(DayState.BETWEEN, day(it).dayState) }
        assertEquals(DayState.RETURN_ACTIVE, day(15).dayState)
        assertEquals(DayState.NONE, day(16).dayState)
    }

    @Test
    fun earlierTapWhileChoosingTheReturnStartsANewDeparture() {
        // A return tap on day 5, earlier than the departure on day 10, replaces the departure and
        // reports a null return, and day 10 loses its mark.
        pickRoundTrip(departure = 10, returnDay = 5)

        assertEquals(5, manager.departureSelection?.dayInMonth)
        assertNull(returns.last())
        assertEquals(DayState.NONE, day(10).dayState)
    }

    @Test
    fun aTapAfterAChosenRoundTripStartsOverWithoutTheOldRange() {
        pickRoundTrip(departure = 10, returnDay = 15)
        // A tap after a finished range becomes the new departure, and day 13, inside the old
        // range, goes back to NONE.
        manager.selectDay(nextMonth, day(12))

        assertEquals(12, manager.departureSelection?.dayInMonth)
        assertEquals(DayState.NONE, day(13).dayState)
    }

    @Test
    fun sameDayReturnIsKeptForFlightsButIgnoredForHotels() {
        // For flights, a return on the departure day is reported like any other return.
        pickRoundTrip(departure = 10, returnDay = 10)
        assertEquals(10, returns.last()?.dayInMonth)

        // Rebuilds the manager and clears the recorded callbacks before switching to hotel mode.
        setUp()
        manager.serviceType = ProductType.HOTEL
        pickRoundTrip(departure = 10, returnDay = 10)
        // For hotels, a same-day return tap reports nothing, and day 10 keeps a combined state
        // with the return still open.
        assertEquals(emptyList<SelectedDate?>(), returns)
        assertEquals(DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN, day(10).dayState)
    }

    @Test
    fun surroundingDatesAreFiveAndSkipThePast() {
        val today = CalendarManager.getTodayDate(context)
        // Starting from today, the five dates begin at today itself because earlier days are
        // skipped.
        val aroundToday = CalendarManager.getSurroundingDates(context, today)

        assertEquals(5, aroundToday.size)
        assertEquals(today.dayInMonth, aroundToday.first().dayInMonth)

        val mid = SelectedDate(nextMonth.ofYear, nextMonth, 15, day(15).dayInWeek)
        // A mid-month day gets two days on each side: 15 gives 13 to 17.
        assertEquals(listOf(13, 14, 15, 16, 17), CalendarManager.getSurroundingDates(context, mid).map { it.dayInMonth })
    }
}
