/*
 * Pairs an origin airport with a destination airport as one suggestion.
 */
package app.flight.domain

import app.nordavio.common.domain.model.AirportDomainModel

data class SuggestedOriginDestinationsDomainModel(
    val destination: AirportDomainModel,
    val origin: AirportDomainModel,
)
