/*
 * Holds an airport location as read from JSON and maps it to the domain model, replacing each
 * missing string with an empty one; for example, a null iataCode becomes an empty string.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonClass
import app.flights.model.FlightRateAndReviewLocationDomainModel

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewLocationResponse(
    val airportName: String?,
    val cityName: String?,
    val countryCode: String?,
    val iataCode: String?
) {
    fun toDomain(): FlightRateAndReviewLocationDomainModel {
        return FlightRateAndReviewLocationDomainModel(
            airportName = airportName ?: "",
            cityName = cityName ?: "",
            countryCode = countryCode ?: "",
            iataCode = iataCode ?: ""
        )
    }
}
