/*
 * Holds an air order's review text, its creation flag and its rated flight groups.
 */
package app.flights.model

data class FlightRateAndReviewDomainModel(
    val airOrderId: Int,
    val created: Boolean,
    val flightGroups: List<FlightRateAndReviewFlightGroupDomainModel>,
    val review: String
)
