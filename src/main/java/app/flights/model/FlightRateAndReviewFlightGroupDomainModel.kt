/*
 * Groups the flight segments that are rated together in one review.
 */
package app.flights.model

data class FlightRateAndReviewFlightGroupDomainModel(
    val flights: List<FlightRateAndReviewFlightSegmentDomainModel>
)
