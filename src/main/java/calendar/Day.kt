/*
 * A calendar day; isWeekend treats dayInWeek values 6 and 7 as the weekend.
 */
package calendar

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager

data class Day(
    val dayInWeek: Int,
    val dayInMonth: Int,
    val state: CalendarManager.DayState,
){
    fun isWeekend(): Boolean{
        return dayInWeek == 6 || dayInWeek == 7
    }
}
