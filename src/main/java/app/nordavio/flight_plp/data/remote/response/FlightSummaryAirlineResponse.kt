/*
 * Holds the airline name, logo URL and IATA code as nullable JSON fields and maps them to the
 * domain model.
 */
package app.nordavio.flight_plp.data.remote.response

import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightSummaryAirlineResponse(
    val name: String?,
    val logoUrl: String?,
    val iataCode: String?
) {
    /**
     * Each null field becomes an empty string.
     */
    fun toDomainModel(): FlightSummaryAirlineDomainModel {
        return FlightSummaryAirlineDomainModel(
            name.orEmpty(),
            logoUrl.orEmpty(),
            iataCode.orEmpty()
        )
    }
}
