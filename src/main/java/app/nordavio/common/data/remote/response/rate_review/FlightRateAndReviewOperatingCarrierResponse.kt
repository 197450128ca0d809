/*
 * Holds a carrier's code, name and logo URL as read from JSON and maps them to the domain model.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonClass
import app.flights.model.FlightRateAndReviewOperatingCarrierDomainModel

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewOperatingCarrierResponse(
    val iataCode: String?,
    val name: String?,
    val logoUrl: String?
) {
    /**
     * Each null field becomes an empty string, so the domain model never holds null.
     */
    fun toDomain(): FlightRateAndReviewOperatingCarrierDomainModel {
        return FlightRateAndReviewOperatingCarrierDomainModel(
            iataCode = iataCode.orEmpty(),
            name = name.orEmpty(),
            logoUrl = logoUrl.orEmpty()
        )
    }
}
