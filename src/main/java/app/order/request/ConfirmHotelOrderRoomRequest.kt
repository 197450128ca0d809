/*
 * One room of a hotel order confirmation, with its adult and child passengers.
 */
package app.order.request

data class ConfirmHotelOrderRoomRequest(
    val adults: List<ConfirmHotelOrderPassengerRequest>,
    val children: List<ConfirmHotelOrderPassengerRequest>,
    val sylaVikUserPassengerId: Int,
    val roomId: String
)
