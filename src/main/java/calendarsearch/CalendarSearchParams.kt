package calendarsearch

import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam

/**
 * The dates chosen in the calendar and how the user chose them.
 */
data class CalendarSearchParams(
    val date: CalendarDetailParam,
    val meta: DateMetaParam,
)
