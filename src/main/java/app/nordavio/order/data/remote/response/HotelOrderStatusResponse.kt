/*
 * Holds a hotel order's status as read from JSON and maps it to HotelOrderStatus, filling each
 * missing field with a default.
 */
package app.nordavio.order.data.remote.response

import app.order.model.BookingStatus
import app.order.model.HotelOrderStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelOrderStatusResponse(
    val checkIn: String?,
    val checkOut: String?,
    val raldeTec: Boolean?,
    val raldeTecTime: String?,
    val orderId: Long?,
    val coreOrderId: Long?,
    val proposalId: String?,
    val rooms: List<HotelOrderStatusRoomResponse>?,
    val salesPriceCurrency: String?,
    val salesTotalPrice: Double?,
    val sessionId: String?,
    val status: String?
) {
    fun toDomainModel() = HotelOrderStatus(
        checkIn = checkIn.orEmpty(),
        checkOut = checkOut.orEmpty(),
        raldeTec = raldeTec ?: false,
        raldeTecTime = raldeTecTime.orEmpty(),
        orderId = orderId ?: -1L,
        coreOrderId = coreOrderId ?: -1L,
        proposalId = proposalId.orEmpty(),
        rooms = rooms.orEmpty().map {
            // Each room is converted by its own toModel, and a null list gives an empty list.
            it.toModel()
        },
        salesPriceCurrency = salesPriceCurrency.orEmpty(),
        salesTotalPrice = salesTotalPrice ?: 0.0,
        sessionId = sessionId.orEmpty(),
        // Unknown or missing status falls back to DRAFT
        status = BookingStatus.values().firstOrNull {
            // The match ignores case, so a status of "abc" matches a statusName of "ABC". If more
            // than one entry matches, the first in declaration order wins.
            it.statusName.equals(status.orEmpty(), ignoreCase = true)
        } ?: BookingStatus.DRAFT,
    )

}
