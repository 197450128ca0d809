/*
 * Turns a pair of selected calendar dates into one range string, joined by " - ".
 * formatDatesForLanguage asks the injected use case for the language code on each call. It then
 * picks either a slash form built from the dates' domain models or a day-plus-month-abbreviation
 * form. formatDates always uses the day-and-abbreviation form, whatever the language.
 */
package app.calendar.format

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import model.Language
import app.usecase.GetLanguageCodeUseCase

class DateRangeFormatter(private val getApplicationLanguageUseCase: GetLanguageCodeUseCase) {

    private fun formatDomainDates(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate
    ): String {
        val persianDate = checkInDate.toDomainModel()
        val persianCheckoutDate = checkOutDate.toDomainModel()
        return "${persianDate.toSlashString()} - ${persianCheckoutDate.toSlashString()}"
    }

    private fun formatDisplayDates(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate
    ): String {
        // Example: day 5 with abbreviation Jan, then day 9 with Feb, gives "5 Jan - 9 Feb".
        val start =
            "${checkInDate.dayInMonth} ${checkInDate.month.monthInfo.abbreviation}"
        val end =
            "${checkOutDate.dayInMonth} ${checkOutDate.month.monthInfo.abbreviation}"
        return "$start - $end"
    }

    fun formatDates(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate
    ):String {
        return formatDisplayDates(checkInDate,checkOutDate)
    }

    fun formatDatesForLanguage(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate
    ): String {
        // Any code other than the Arabic or English one yields an empty string, so other languages
        // get no range text.
        return when (getApplicationLanguageUseCase.getLanguageCode()) {
            Language.ARABIC.code -> formatDomainDates(checkInDate,checkOutDate)
            Language.ENGLISH.code -> formatDisplayDates(checkInDate,checkOutDate)
            else -> ""
        }
    }
}
