/*
 * Classifies each selected passenger by age at check-in under hotel rules. It then compares the
 * adult and child counts with the booking's travelers.
 */
package passengervalidation

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.passengers.presentation.model.PassengerData
import model.PaxType
import model.ProductType

/**
 * The selected passengers fill a hotel booking when their ages at check-in give exactly its
 * adults and children (hotels count infants as children).
 */
object PassengerDataValidator {

    fun isComplete(passengers: List<PassengerData>, totalTravelers: HotelTravelersCount, checkInDate: DateDomainModel): Boolean {
        val types = passengers.mapNotNull { it.passenger }
            .map { PassengerData.classifyPassenger(it, checkInDate, ProductType.HOTEL) }
        // An entry without a passenger makes types shorter than passengers and fails the check.
        // For example, three entries classed ADULT, ADULT, CHILD pass for 2 adults and 1 child but
        // fail for 1 adult and 2 children.
        return types.size == passengers.size &&
            types.count { it == PaxType.ADULT } == totalTravelers.adultsCount &&
            types.count { it == PaxType.CHILD } == totalTravelers.childrenCount
    }
}
