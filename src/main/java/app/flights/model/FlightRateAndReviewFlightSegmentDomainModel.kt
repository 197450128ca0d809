/*
 * Describes one rated flight segment: its flight number, departure time, origin, destination,
 * operating carrier, and whether it belongs to the return leg.
 */
package app.flights.model

data class FlightRateAndReviewFlightSegmentDomainModel(
    val airOrderSegmentId: Int,
    val departureDateTime: String,
    val destination: FlightRateAndReviewLocationDomainModel,
    val flightNumber: String,
    val isReturn: Boolean,
    val operatingCarrier: FlightRateAndReviewOperatingCarrierDomainModel,
    val origin: FlightRateAndReviewLocationDomainModel,
    val rate: Int,
)
