package pricebreakdown

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.common.observable.ResourceAccessor
import strings.ResourceIds

/**
 * Formats the number of nights between check-in and check-out dates.
 */
object StayDateFormatter {

    // Resolved from Koin once, when the object is initialised.
    private val strings: ResourceAccessor = object : KoinComponent {
        // Koin must provide a ResourceAccessor before this object is first used, because the value
        // is read during initialisation.
        val value: ResourceAccessor by inject()
    }.value

    fun countNights(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate,
    ): Int = DateDomainModel.countDaysBetween(
        checkInDate.toDomainModel(),
        checkOutDate.toDomainModel(),
    )

    fun formatStayNights(
        checkInDate: DateDomainModel,
        checkOutDate: DateDomainModel,
    ): String {
        val nights = DateDomainModel.countDaysBetween(checkInDate, checkOutDate)
        // Only counts above 1 take the plural word, so 1, 0 and negative results all use the
        // singular.
        return if (nights > 1) {
            "$nights " + strings.getString(ResourceIds.nights)
        } else {
            "$nights " + strings.getString(ResourceIds.night)
        }
    }

    /**
     * Applies the same labelling rule as formatStayNights to calendar selections, via countNights.
     */
    fun formatSelectedStayNights(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate,
    ): String {
        val nights = countNights(checkInDate, checkOutDate)
        return if (nights > 1) {
            "$nights " + strings.getString(ResourceIds.nights)
        } else {
            "$nights " + strings.getString(ResourceIds.night)
        }
    }
}
