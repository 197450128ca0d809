/*
 * Describes the carrier operating a flight, with every field defaulting to an empty string.
 */
package app.flights.model

data class FlightRateAndReviewOperatingCarrierDomainModel(
    val iataCode: String = "",
    val name: String = "",
    val logoUrl: String = ""
)
