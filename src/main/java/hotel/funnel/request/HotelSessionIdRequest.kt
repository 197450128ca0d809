/*
 * Builds a HotelSessionIdRequest from an availability domain model: both dates become strings,
 * while the destination and each room go through their own fromDomain factories.
 */
package hotel.funnel.request

import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel

data class HotelSessionIdRequest(
    val checkIn: String,
    val checkOut: String,
    val destination: DestinationRequest,
    val rooms: List<HotelRoomRequest>
) {
    companion object {
        fun fromDomain(domain: HotelAvailableRequestDomainModel): HotelSessionIdRequest {
            // The checkIn and checkOut text format is whatever toDateString produces.
            val checkIn = domain.checkIn.toDateString()

            val checkOut = domain.checkOut.toDateString()

            val destination = DestinationRequest.fromDomain(domain.destination)

            // Rooms keep their order, and an empty domain room list gives an empty rooms list.
            val rooms = domain.rooms.map { HotelRoomRequest.fromDomain(it) }

            return HotelSessionIdRequest(
                checkIn = checkIn,
                checkOut = checkOut,
                destination = destination,
                rooms = rooms
            )
        }
    }
}
