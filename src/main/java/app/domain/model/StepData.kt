/*
 * Holds the booking details of one step as either flight data or hotel data, under one sealed
 * parent type.
 */
package app.domain.model

import app.nordavio.common.domain.model.DateDomainModel

sealed class StepData {

    /**
     * Only departure date, cabin class and passenger count are non-null here; the return date may
     * be null.
     */
    data class FlightStepData(
        val origin: String?,
        val destination: String?,
        val passengers: List<*>?,
        val orderId: String?,
        val departureDate: DateDomainModel,
        val returnDate: DateDomainModel?,
        val cabinClass: String,
        val numberOfPax: Int,
    ): StepData()

    data class HotelStepData(
        val cityDestination: String?,
        val hotelName: String?,
        val checkIn:DateDomainModel?,
        val checkOut: DateDomainModel?,
        val adultCount: Int,
        val childCount: Int,
    ): StepData()
}
