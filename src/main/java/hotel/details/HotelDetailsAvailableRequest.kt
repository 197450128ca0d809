/*
 * Groups check-in and check-out strings, a hotel id and the room request domain models into one
 * value.
 */
package hotel.details

import app.nordavio.hotel_common.domain.model.HotelRoomRequestDomainModel

data class HotelDetailsAvailableRequest(
    val checkIn: String,
    val checkOut: String,
    val hotelId: String,
    val rooms: List<HotelRoomRequestDomainModel>,
)
