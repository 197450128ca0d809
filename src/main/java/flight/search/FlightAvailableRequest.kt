/*
 * Converts a flight availability domain model into its request form, turning enums into the fixed
 * strings the request carries. create() maps each itinerary through ItineraryItemRequest.create
 * into a new ArrayList, translates cabin class and trip type with when expressions, and copies the
 * three passenger counts unchanged.
 */
package flight.search

import app.flight.domain.FlightAvailableTokenRequestDomainModel
import model.CabinClass
import model.TripType

data class FlightAvailableRequest(
    val itineraries: List<ItineraryItemRequest>,
    val cabinType: String,
    val flightType: String,
    val adultCount: Int,
    val childCount: Int,
    val infantCount: Int
){
    companion object {
        private const val ECONOMY = "Economy"
        private const val BUSINESS_CLASS = "Business"
        private const val FIRST_CLASS = "First"
        private const val ONE_WAY = "OneWay"
        private const val ROUND_WAY = "RoundTrip"
        fun create(model: FlightAvailableTokenRequestDomainModel): FlightAvailableRequest{
            val list: ArrayList<ItineraryItemRequest> =
                model.itineraries.mapTo(ArrayList()) {
                    ItineraryItemRequest.create(it)
                }
            // The when has no else branch, so adding a CabinClass constant stops compilation until
            // it gets a string here; for example, BUSINESS becomes "Business".
            val cabinType = when(model.cabinType) {
                CabinClass.ECONOMY->{
                   ECONOMY
                }
                CabinClass.BUSINESS->{
                    BUSINESS_CLASS
                }
                CabinClass.FIRST_CLASS->{
                    FIRST_CLASS
                }
                CabinClass.UNKNOWN->"" // Unknown cabin class is sent as an empty string
            }
            // Also exhaustive: ONE_WAY maps to "OneWay" and ROUND_TRIP to "RoundTrip".
            val flightType = when(model.flightType) {
                TripType.ONE_WAY->{
                    ONE_WAY
                }
                TripType.ROUND_TRIP->{
                    ROUND_WAY
                }
            }

            return FlightAvailableRequest(list,cabinType,flightType,model.adultCount,model.childCount,model.infantCount)
        }

    }
}
