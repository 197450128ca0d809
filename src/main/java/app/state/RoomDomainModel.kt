/*
 * Holds one booked room's passengers, meal plan, name, and its sale price in total and per night.
 */
package app.state

import mealplan.MealPlan

data class RoomDomainModel(
    val sylaVikUserPassengerId: Int,
    val passengers: List<PassengerDomainModel>,
    val roomMealPlan: MealPlan,
    val roomName: String,
    val salesPrice: Double,
    val salesPricePerNight: Double
)
