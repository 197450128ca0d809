/*
 * Adapts one FlightGroupDomainModel into display strings and spans for a flight list row. Origin,
 * destination and the departure and arrival times are captured once at construction, while every
 * other getter recomputes from data and the Koin-injected Application resources each time it is
 * read. Optional airline-name resolution goes through the ColorResolver listener, and it yields
 * null when no listener is given. Durations, stop counts, airline summaries and day offsets are
 * turned into localized text by the private formatDuration and formatDate helpers.
 */
package app.flight.viewmodel

import app.tooltip.AirlineColors
import android.app.Application
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightGroupDomainModel
import java.util.Date
import org.joda.time.Days
import org.joda.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.R

class FlightGroupItemViewModel(
    val data: FlightGroupDomainModel,
    private val showPrices: Boolean,
    private val listener: AirlineColors.ColorResolver? = null,
    private val highlighted: Boolean
) : BaseObservable() {
    // Resolved from Koin once, when the item is created
    private val context: Application = object : KoinComponent {
        val application: Application by inject()
    }.application

    /**
     * These four values are fixed at creation; changes to data afterwards are not reflected in
     * them.
     */
    private val titleText = data.origin
    private val subtitleText = data.destination
    private val departureLabel = data.departureDate.formatTime()
    private val arrivalLabel = data.arrivalDate.formatTime()

    val TitleText get() = titleText
    val SubtitleText get() = subtitleText
    /**
     * Null whenever no listener was passed, since the resolve call is null-safe.
     */
    val SubtitleAction get() = subtitleText.let { listener?.resolve(it) }
    /**
     * Produces the duration text, a dash, then StopsLabel; for 90 minutes with one stop, that is
     * "1 <HOURS> " plus the minutes text, "-", and the ONE_STOP string.
     */
    val TripDuration get() = data.run {
        "${formatDuration(flightDurationMinute)}" + "-" +
                "$StopsLabel"
    }
    val DurationText get() = formatDuration(data.flightDurationMinute)
    /**
     * Appended only when exactly one distinct detail name exists, and uses the first detail's
     * flight number.
     */
    val DetailSuffix get() = if (data.distinctDetailNames.size == 1)
        " • ${data.flightDetails.firstOrNull()?.flightNumber}"
    else ""
    val TitleAction get() = titleText.let { listener?.resolve(it) }
    val StopsLabel get() =
        if (HasStops) {
            // Exactly 1 stop maps to ONE_STOP and any higher count maps to TWO_STOP.
            when (data.totalStopsCount) {
                1 -> context.resources.getString(R.string.ONE_STOP)
                in 2..Int.MAX_VALUE -> context.resources.getString(R.string.TWO_STOP)
                else -> ""
            }
        } else ""

    /**
     * Keeps airline logos in first-seen order with duplicates dropped; a null logo is kept at most
     * once.
     */
    val DistinctAirlines get() = data.flightDetails
        .fold(mutableListOf<String?>()) { list, detail ->
            list.apply {
                if (detail.airlineLogo !in list) {
                    add(detail.airlineLogo)
                }
            }
        }
    /**
     * Baggage text counts as a remark only if it has a non-whitespace character.
     */
    val HasRemarks get() = !Remarks.isBlank()

    val HasStops get() = data.totalStopsCount > 0
    val IsDifferentCity
        get() = data.departureDate.day != data.arrivalDate.day
    val Remarks get() = data.baggage

    val RouteText: SpannedString
        get() {
            return SpannableStringBuilder().apply {
                // Each detail becomes "(airline) (flightNumber), ", with each parenthesized part
                // coloured by its own span.
                data.flightDetails.forEach { detail ->
                    val airColor = ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.routeAirlineName
                        )
                    )

                    var index = this.length
                    this.append("(")
                    this.append(detail.airlineNameLocale)
                    this.append(")")
                    // INCLUSIVE_EXCLUSIVE means the span covers exactly the index..length range
                    // just appended.
                    this.setSpan(airColor, index, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.append(" ")
                    val textColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.routeFlightNumber))

                    index = this.length
                    this.append("(")
                    this.append(detail.flightNumber)
                    this.append(")")
                    this.setSpan(textColor, index, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


                    this.append(", ")
                }
                // Removes the two characters of the final ", " separator.
                this.replace(this.length - 2, this.length, "")
            }.let {
                SpannedString(it)
            }
        }
    val SegmentCodes get() = data.uniqueCarrierKeys.map { it.logoUrl }
    val AirlineSummary get() = data.distinctDetailNames
        .let {
            // With three or more distinct names a generic string is shown; two names such as A and
            // B give "A | B".
            if (it.size > 2) context.resources
                .getString(R.string.DIFFERENT_AIRLINES)
            else it.joinToString(" | ")
        }
    val AirlineList: String get() = data.distinctDetailNames
        .joinToString(context.resources.getString(R.string.COMMA))

    val ArrivalDateText get() = formatDate(data.arrivalDate)
    val DayOffsetText: String
        get() {
            // A null date falls back to the current time; only a positive whole-day difference
            // produces text, e.g. 1 for an overnight arrival.
            val ddDistance = Days
                .daysBetween(
                    LocalDate(data.departureDate.toDate() ?: Date()),
                    LocalDate(data.arrivalDate.toDate() ?: Date())
                )
                .days
            return if (ddDistance > 0) context.resources.getString(
                R.string.dayOffsetFormat, ddDistance
            ) else ""
        }
    val ArrivalLabel get() = arrivalLabel

    val DepartureDateText get() = formatDate(data.departureDate)
    val DepartureLabel get() = departureLabel



    /**
     * For 135 minutes, the result is "2 <HOURS> " followed by MINUTES formatted with "15"; 60
     * minutes leaves a trailing space, and 0 gives "".
     */
    private fun formatDuration(minutes: Int): String {
        val hourPart = minutes / 60
        val minutePart = minutes % 60
        val hr_title = context.resources.getString(R.string.HOURS)
        var result = ""
        if (hourPart > 0) result += hourPart.toString() + " " + hr_title + " "
        if (minutePart > 0) result += context.resources
            .getString(R.string.MINUTES, minutePart.toString())
        return result
    }

    private fun formatDate(date: DateDomainModel): String {
        val months = context.resources.getStringArray(R.array.monthNames)
        // DateDomainModel months are one-based, hence the -1 when indexing monthNames.
        return "${months[date.month - 1]} • ${date.day}"
    }
}
