/*
 * Carries the raw reservation data that HotelReservationSummaryUiModel turns into display strings,
 * with no logic of its own.
 */
package app.hotel.summary

import mealplan.MealPlan
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.NameLocaleDomainModel
import domain.model.PropertyType

/**
 * star is kept as a Double, and the UI model truncates it with toInt, so 4.9 is shown as 4.
 */
data class HotelReservationSummaryParam(
    val avatar: String,
    val hotelTitle: NameLocaleDomainModel,
    val star: Double,
    val roomTitle: String,
    val mealPlan: MealPlan,
    val propertyType: PropertyType,
    val passengersCountText: String,
    val cancellationPolicy: String,
    val checkInDate: DateDomainModel,
    val checkOutDate: DateDomainModel,
    val nonRefundable: Boolean
)
