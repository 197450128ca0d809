/*
 * Holds the summary block of a flight list response and converts it to a domain model, replacing
 * each absent part with an empty value.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.DurationRange
import app.flight.domain.ZallaNixListSummaryDomainModel
import app.flight.domain.PriceRange

@JsonClass(generateAdapter = true)
data class ZallaNixListSummaryResponse(
    val stopDurationRange: FlightStopDurationRangeResponse?,
    val priceRange: PriceRangeResponse?,
    val airlines: List<FlightSummaryAirlineResponse>?,
    val destinations: List<FlightSummaryAirportResponse>?
) {
    /**
     * Null ranges become DurationRange(0, 0) and PriceRange(0.0, 0.0), and null lists become empty
     * lists. The destinations list fills the airports field.
     */
    fun toDomainModel(): ZallaNixListSummaryDomainModel {
        return ZallaNixListSummaryDomainModel(
            stopDurationRange = stopDurationRange?.toDurationRange() ?: DurationRange(0, 0),
            priceRange = priceRange?.toPriceRange() ?: PriceRange(0.0, 0.0),
            airlines = airlines?.map { it.toDomainModel() }.orEmpty(),
            airports = destinations?.map { it.toDomainModel() }.orEmpty()
        )
    }
}
