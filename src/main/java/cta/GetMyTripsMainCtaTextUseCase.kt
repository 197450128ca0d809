/*
 * Picks one string for a trip card's button, checking the cases in priority order.
 */
package cta

import android.content.Context
import app.common.strings.ResourceIdsPrimary
import app.nordavio.android.R

/**
 * The label of a flight trip card's main button: rating when the flight can be rated, the ticket
 * download (one ticket per flight) when it is issued, else the trip details.
 */
class GetMyTripsMainCtaTextUseCase {

    /**
     * The first matching branch wins. For example, rateable always gives the rating title;
     * actionable with one outbound and one inbound flight sums to 2, so the plural text is used;
     * with 1 and 0 the singular is used; not actionable gives the details text.
     */
    operator fun invoke(
        outboundFlights: Int,
        inboundFlights: Int,
        isActionable: Boolean,
        isRateable: Boolean,
        context: Context
    ): String = when {
        isRateable -> context.getString(ResourceIdsPrimary.rateFlightTitle)
        isActionable && outboundFlights + inboundFlights > 1 -> context.getString(R.string.download_tickets)
        isActionable -> context.getString(R.string.download_ticket)
        else -> context.getString(R.string.trip_details)
    }
}
