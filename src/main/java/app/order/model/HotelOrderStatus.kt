/*
 * Status of a hotel booking. It holds the check-in and check-out strings, order and proposal
 * identifiers, and the booked rooms as HotelOrderStatusRoom entries. It also holds the total sales
 * price with its currency and a BookingStatus. Every field is required and read-only.
 */
package app.order.model

data class HotelOrderStatus(
    val checkIn: String,
    val checkOut: String,
    val raldeTec: Boolean,
    val raldeTecTime: String,
    val orderId: Long,
    val coreOrderId: Long,
    val proposalId: String,
    val rooms: List<HotelOrderStatusRoom>,
    val salesPriceCurrency: String,
    val salesTotalPrice: Double,
    val sessionId: String,
    val status: BookingStatus
) {
    /**
     * Prints under the name HotelOrderStatusDomainModel, not the class name, and renders rooms
     * through each room's own toString.
     */
    override fun toString(): String =
        "HotelOrderStatusDomainModel(checkIn=$checkIn, checkOut=$checkOut, raldeTec=$raldeTec" +
            ", raldeTecTime=$raldeTecTime, orderId=$orderId, coreOrderId=$coreOrderId, proposalId=$proposalId" +
            ", rooms=$rooms, salesPriceCurrency=$salesPriceCurrency, salesTotalPrice=$salesTotalPrice" +
            ", sessionId=$sessionId, status=$status)"
}
