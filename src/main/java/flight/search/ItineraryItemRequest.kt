/*
 * Flattens one itinerary leg into strings: origin and destination pass through unchanged, and
 * departureDate is turned into text by DateFormatter.format. FlightAvailableRequest.create calls
 * it once for each leg.
 */
package flight.search

import utils.DateFormatter
import app.flight.domain.ItineraryItemDomainModel

data class ItineraryItemRequest(
    val origin: String,
    val destination: String,
    val departureDate: String
){
    companion object {
        fun create(model: ItineraryItemDomainModel):ItineraryItemRequest{
            return ItineraryItemRequest(
                origin = model.origin,
                destination = model.destination,
                departureDate = DateFormatter.format(model.departureDate),
            )
        }
    }
}
