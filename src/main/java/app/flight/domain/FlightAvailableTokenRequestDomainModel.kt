/*
 * Describes an availability request: the itinerary legs, the cabin class, the trip type, and the
 * adult, child and infant counts.
 */
package app.flight.domain

import model.CabinClass
import model.TripType

data class FlightAvailableTokenRequestDomainModel(
    val itineraries: List<ItineraryItemDomainModel>,
    val cabinType: CabinClass,
    val flightType: TripType,
    val adultCount: Int,
    val childCount: Int,
    val infantCount: Int,
)
