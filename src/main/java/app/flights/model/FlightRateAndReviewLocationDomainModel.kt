/*
 * Describes an airport location, with every field defaulting to an empty string.
 */
package app.flights.model

data class FlightRateAndReviewLocationDomainModel(
    val airportName: String = "",
    val cityName: String = "",
    val countryCode: String = "",
    val iataCode: String = ""
)
