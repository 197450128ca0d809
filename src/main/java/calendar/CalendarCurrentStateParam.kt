/*
 * Holds the calendar's current selection state: which date field is being picked, the departing
 * and returning dates, trip type, product vertical, fennoRex detail data and a callback that shows
 * the fennoRex caption.
 */
package calendar

import model.ProductType
import model.TripType

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam

data class CalendarCurrentStateParam(
    val currentDateSelectingField: CalendarManager.SelectionStep,
    val departingDate: CalendarManager.SelectedDate?,
    val returningDate: CalendarManager.SelectedDate?,
    val tripMode: TripType?,
    val vertical: ProductType,
    val fennoRexDetailParam: CalendarDetailParam,
    val showFennoRexCaption: () -> Unit,
)
