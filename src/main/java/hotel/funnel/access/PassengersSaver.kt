/*
 * Passes a passenger list, of any element type, straight to the repository.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository

class PassengersSaver(private val repository: HotelFunnelRepository) {
    fun savePassengers(passengersParam: List<*>) {
        repository.savePassengers(passengersParam)
    }
}
