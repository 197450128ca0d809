/*
 * Builds display text for flight dates, as weekday, day and month names taken from resource
 * arrays, and for durations in hours and minutes.
 */
package app.tooltip

import android.content.Context
import app.common.strings.R
import app.nordavio.common.domain.model.DateDomainModel
import java.util.Calendar

fun formatDateLabel(context: Context, data: DateDomainModel): String {
    val date = data.toDate()
    // If toDate returns null, the calendar keeps the current time, so the weekday shown is
    // today's. DAY_OF_WEEK runs from 1 (Sunday) to 7, which is why one is subtracted before
    // indexing.
    val weekDatClaender = Calendar.getInstance()
    date?.let { weekDatClaender.time = it }
    val weekDay = weekDatClaender.get(Calendar.DAY_OF_WEEK)
    val day = data.day
    val month = context.resources.getStringArray(R.array.months)[data.month - 1]
    return "${context.resources.getStringArray(R.array.week_days)[weekDay - 1]} $day $month"
}

fun formatDurationMinutes(minutes: Int, context: Context, multiLine: Boolean = false): String {
    // Example: 135 gives 2 hours plus 15 minutes, and 0 gives an empty string.
    val hours = minutes / 60
    val mins = minutes % 60

    val hStr = context.resources.getString(R.string.HOURS)

    return buildString {
        if (hours > 0) append("$hours $hStr")
        if (mins > 0) {
            append(if (multiLine) "\n" else " ")
            append(
                context.resources.getString(
                    R.string.MINUTES,
                    "$mins"
                )
            )
        }

    }
}
