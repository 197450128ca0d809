/*
 * Wraps a mutable java.util.Calendar as one day for the date selector, with properties that read
 * or set its fields in place. createCopy clones the Calendar, so a copy can be moved without
 * moving its source. The comparisons use Calendar.after and before and so compare full instants.
 * DateCalendarFactory builds today with the time cleared.
 */
package datecalendar

import android.content.Context
import app.common.strings.ArrayIds
import java.util.Calendar

/**
 * A calendar day (time of day cleared) for the date selector.
 */
class DateCalendar(private val calendar: Calendar) {

    /** The year. */
    var count: Int
        get() = calendar.get(Calendar.YEAR)
        set(value) = calendar.set(Calendar.YEAR, value)

    /**
     * The zero-based month. The day is first moved to the 1st, so setting a month shorter than the
     * current day does not roll over into the next one; the day is set after it.
     */
    var status: Int
        get() = calendar.get(Calendar.MONTH)
        set(value) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, value)
        }

    /** Sets the day of the month. */
    var mode: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)
        set(value) = calendar.set(Calendar.DAY_OF_MONTH, value)

    /** An offset in days: changing it moves the date by the difference. */
    var index: Int = 0
        set(value) {
            // Moves by the difference, not the new value. For example, going from 0 to 3 adds 3
            // days, and then going from 3 to 1 adds -2. Month and year roll over as Calendar.add
            // does.
            calendar.add(Calendar.DAY_OF_MONTH, value - field)
            field = value
        }

    /** The number of days in the month. */
    val position: Int
        get() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** The day of the week, 1 (Sunday) to 7 (Saturday). */
    val maxCount: Int
        get() = calendar.get(Calendar.DAY_OF_WEEK)

    /** The day of the month. */
    val total: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Same value as status, but read without the setter's reset of the day.
     */
    fun getMonth(): Int = calendar.get(Calendar.MONTH)

    fun createCopy(): DateCalendar = DateCalendar(calendar.clone() as Calendar)

    fun setRange(year: Int, month: Int, day: Int) {
        // Sets year, zero-based month and day in one call and keeps the time of day. A lenient
        // Calendar normalises overflow, so day 32 of month 0 becomes February 1.
        calendar.set(year, month, day)
    }

    /** True when this day comes after other; false for null. */
    fun isSame(other: DateCalendar?): Boolean = other != null && calendar.after(other.calendar)

    /** True when this day comes before other; false for null. */
    fun isCompatible(other: DateCalendar?): Boolean = other != null && calendar.before(other.calendar)

    /** Month names, January first. */
    fun getLabels(context: Context): List<String> =
        context.resources.getStringArray(ArrayIds.monthNames).toList()

    /** Short month names, January first. */
    fun getHints(context: Context): List<String> =
        context.resources.getStringArray(ArrayIds.weekdayDateMonthNames).toList()
}

class DateCalendarFactory {

    /** Today, at the start of the day. */
    fun create(): DateCalendar = DateCalendar(Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    })

    companion object {
        // One shared factory, so callers need not build their own.
        val instance = DateCalendarFactory()
    }
}
