/*
 * Checks DateDomainModel's calendar-day counting, its ISO date-time round trip and its date-only
 * parse that gives null on failure.
 */
package app.nordavio.common.domain.model

import model.Meridiem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateDomainModelTest {

    @Test
    fun daysBetweenCrossesMonthsAndKeepsItsSign() {
        // These two points lie 50 hours apart yet count as 3 days, so the count goes by calendar
        // days, not by whole 24-hour spans.
        val start = DateDomainModel(2024, 1, 30, 23, 0)
        val end = DateDomainModel(2024, 2, 2, 1, 0)
        assertEquals(3, DateDomainModel.countDaysBetween(start, end))
        assertEquals(-3, DateDomainModel.countDaysBetween(end, start))
        // A null end point gives 0 rather than throwing.
        assertEquals(0, DateDomainModel.countDaysBetween(null, end))
    }

    @Test
    fun isoDateTimeParsesBackToTheSameDate() {
        val date = DateDomainModel(2024, 5, 3, 12, 30)
        assertEquals("2024-05-03T12:30:00", date.toIsoDateTime())
        assertEquals(date, DateDomainModel.parseDateTime(date.toIsoDateTime()))
        assertEquals(5, date.month)
        // 12:30 counts as PM, so the noon hour falls on the PM side.
        assertEquals(Meridiem.PM, date.meridiem)
    }

    @Test
    fun dateOnlyParsingGivesNullForNullOrUnparseableText() {
        assertEquals(DateDomainModel(2024, 5, 1, 0, 0), DateDomainModel.parseDateOrNull("2024-05-01"))
        // Text that does not parse gives null, the same result a null input gives.
        assertNull(DateDomainModel.parseDateOrNull("soon"))
        assertNull(DateDomainModel.parseDateOrNull(null))
    }
}
