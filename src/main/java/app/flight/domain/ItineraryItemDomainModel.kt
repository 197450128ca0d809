/*
 * One leg of a trip: its origin, its destination and its departure date.
 */
package app.flight.domain

import app.nordavio.common.domain.model.DateDomainModel

data class ItineraryItemDomainModel(
    val origin: String,
    val destination: String,
    val departureDate: DateDomainModel,
)
