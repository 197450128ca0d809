/*
 * Holds nullable origin and destination airport responses and turns them into a domain pair.
 * Either side that is missing becomes a default-constructed AirportDomainModel, so the pair never
 * holds null.
 */
package r4

import app.nordavio.common.data.remote.response.AirportResponse
import app.nordavio.common.domain.model.AirportDomainModel
import app.flight.domain.SuggestedOriginDestinationsDomainModel

data class SuggestedOriginDestinations(
    val destination: AirportResponse?,
    val origin: AirportResponse?
) {

    fun toDomainPair() =
        SuggestedOriginDestinationsDomainModel(
            origin = origin?.toDomainModel() ?: AirportDomainModel(),
            destination = destination?.toDomainModel() ?: AirportDomainModel()
        )

    override fun toString() =
        "SuggestedOriginDestinationsResponse(destination=$destination, origin=$origin)"
}
