/*
 * Holds one room of a trip as read from JSON, with every field nullable, and turns it into a
 * RoomDomainModel in which each missing value gets a fixed default.
 */
package app.nordavio.trip_detail.data.remote.response

import com.squareup.moshi.JsonClass
import mealplan.MealPlan
import app.state.RoomDomainModel

@JsonClass(generateAdapter = true)
data class RoomResponse(
    val sylaVikUserPassengerId: Int?,

    val passengers: List<PassengerResponse>?,

    val roomMealPlan: String?,

    val roomName: String?,

    val salesPrice: Double?,

    val salesPricePerNight: Double?,
) {
    fun toDomainModel(): RoomDomainModel {
        // Unknown or missing meal plan codes fall back to room only
        val boardType = when(roomMealPlan?.uppercase()) {
            MealPlan.BED_BREAKFAST.code -> MealPlan.BED_BREAKFAST
            MealPlan.HALF_BOARD.code -> MealPlan.HALF_BOARD
            MealPlan.FULL_BOARD.code -> MealPlan.FULL_BOARD
            MealPlan.ALL_INCLUSIVE.code -> MealPlan.ALL_INCLUSIVE
            MealPlan.ROOM_ONLY.code -> MealPlan.ROOM_ONLY
            else -> MealPlan.ROOM_ONLY
        }

        return RoomDomainModel(
            sylaVikUserPassengerId = sylaVikUserPassengerId ?: 0,
            passengers = passengers?.map { it.toDomainModel() } ?: emptyList(),
            roomMealPlan = boardType,
            roomName = roomName ?: "",
            salesPrice = salesPrice ?: 0.0,
            salesPricePerNight = salesPricePerNight ?: 0.0
        )
    }
}
