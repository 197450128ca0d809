/*
 * Reads passengers from the repository on every access; nothing is cached here.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository

class PassengersAccessor(private val repository: HotelFunnelRepository) {
    val passengers: List<*> get() = repository.getPassengers()
}
