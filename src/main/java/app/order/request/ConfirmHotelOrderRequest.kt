package app.order.request

/**
 * raldeTec is the only nullable field; it may be null.
 */
data class ConfirmHotelOrderRequest(
    val hotelId: String,
    val raldeTec: String?,
    val proposalId: String,
    val rooms: List<ConfirmHotelOrderRoomRequest>,
    val sessionId: String,
    val customerPhoneNumber: String
)
