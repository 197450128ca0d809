/*
 * Copies one room's occupancy, an optional adult count and the children's ages, from its domain
 * model into a request.
 */
package hotel.funnel.request

import app.nordavio.hotel_common.domain.model.HotelRoomRequestDomainModel

data class HotelRoomRequest(
    val adultsCount: Int?,
    val childrenAges: List<Int>
) {
    companion object {
        fun fromDomain(domain: HotelRoomRequestDomainModel): HotelRoomRequest {
            return HotelRoomRequest(
                adultsCount = domain.adultsCount,
                childrenAges = domain.childrenAges
            )
        }
    }
}
