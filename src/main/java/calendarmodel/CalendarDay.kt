/*
 * Holds one cell of a month grid: its weekday number, its date within the month and its
 * CalendarManager state.
 */
package calendarmodel

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager

/**
 * One day cell of a month grid; dayInWeek runs from 1 (Sunday) to 7 (Saturday).
 */
data class CalendarDay(
    val dayInWeek: Int,
    val dayInMonth: Int,
    val dayState: CalendarManager.DayState,
) {
    fun isWeekend(): Boolean = dayInWeek == 6 || dayInWeek == 7
}
