/*
 * Carries one flight segment as read from JSON, with every field nullable, and maps it to a domain
 * model in which nothing is null.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonClass
import app.flights.model.FlightRateAndReviewFlightSegmentDomainModel
import app.flights.model.FlightRateAndReviewLocationDomainModel
import app.flights.model.FlightRateAndReviewOperatingCarrierDomainModel

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewFlightSegmentResponse(
    val airOrderSegmentId: Int?,
    val departureDateTime: String?,
    val destination: FlightRateAndReviewLocationResponse?,
    val flightNumber: String?,
    val isReturn: Boolean?,
    val operatingCarrier: FlightRateAndReviewOperatingCarrierResponse?,
    val origin: FlightRateAndReviewLocationResponse?,
    val rate: Int?
) {
    fun toDomain(): FlightRateAndReviewFlightSegmentDomainModel {
        return FlightRateAndReviewFlightSegmentDomainModel(
            airOrderSegmentId = airOrderSegmentId ?: 0,
            departureDateTime = departureDateTime ?: "",
            destination = destination?.toDomain() ?: FlightRateAndReviewLocationDomainModel(),
            flightNumber = flightNumber ?: "",
            isReturn = isReturn ?: false,
            operatingCarrier = operatingCarrier?.toDomain()
                ?: FlightRateAndReviewOperatingCarrierDomainModel(),
            origin = origin?.toDomain() ?: FlightRateAndReviewLocationDomainModel(),
            rate = rate ?: 0
        )
    }
}
