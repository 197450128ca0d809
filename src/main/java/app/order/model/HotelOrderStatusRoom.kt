/*
 * One room within HotelOrderStatus: its id, total sales price and per-night sales price.
 */
package app.order.model

data class HotelOrderStatusRoom(
    val roomId: String,
    val salesPrice: Double,
    val salesPricePerNight: Double
) {
    override fun toString(): String =
        "HotelOrderStatusRoomDomainModel(roomId=$roomId, salesPrice=$salesPrice, salesPricePerNight=$salesPricePerNight)"
}
