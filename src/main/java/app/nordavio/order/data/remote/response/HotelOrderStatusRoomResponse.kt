/*
 * Holds one room of a hotel order status response and turns it into the HotelOrderStatusRoom
 * model, replacing null with an empty string or 0.0.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.HotelOrderStatusRoom

@JsonClass(generateAdapter = true)
data class HotelOrderStatusRoomResponse(
    val roomId: String?,
    val salesPrice: Double?,
    val salesPricePerNight: Double?,
) {
    fun toModel() = HotelOrderStatusRoom(
        roomId = roomId ?: "",
        salesPrice = salesPrice ?: 0.0,
        salesPricePerNight = salesPricePerNight ?: 0.0,
    )
}
