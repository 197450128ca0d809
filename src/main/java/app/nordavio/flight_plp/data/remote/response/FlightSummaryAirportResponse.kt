/*
 * Holds the airport IATA code, name and city name as nullable JSON fields and maps them to the
 * domain model.
 */
package app.nordavio.flight_plp.data.remote.response

import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightSummaryAirportResponse(
    val iataCode: String?,
    val name: String?,
    val cityName: String?
) {
    fun toDomainModel(): FlightSummaryAirportDomainModel {
        // Nulls become empty strings. The arguments are positional, so their order must follow the
        // constructor's parameter order.
        return FlightSummaryAirportDomainModel(
            iataCode.orEmpty(),
            name.orEmpty(),
            cityName.orEmpty()
        )
    }

}
