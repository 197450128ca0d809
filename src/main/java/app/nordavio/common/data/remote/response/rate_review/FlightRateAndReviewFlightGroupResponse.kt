/*
 * Holds a group of rate-and-review flight segments read from JSON and maps it to the domain model,
 * turning a missing segment list into an empty one.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonClass
import app.flights.model.FlightRateAndReviewFlightGroupDomainModel

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewFlightGroupResponse(
    val flightSegments: List<FlightRateAndReviewFlightSegmentResponse>?
) {
    fun toDomain(): FlightRateAndReviewFlightGroupDomainModel {
        return FlightRateAndReviewFlightGroupDomainModel(
            flights = flightSegments?.map { it.toDomain() } ?: emptyList()
        )
    }
}
