/*
 * Turns a step's flight or hotel search data into a JSON string through Moshi. The public toJson
 * picks the converter by step type. Each converter copies the domain fields into a flat request
 * class of strings and counts, then serializes it with the shared reflective Moshi instance.
 */
package app.nordavio.request

import app.domain.model.StepData
import app.domain.model.StepData.FlightStepData
import app.domain.model.StepData.HotelStepData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

sealed class SearchEventJson {
    companion object {
        /**
         * KotlinJsonAdapterFactory lets Moshi read the data classes' Kotlin properties through
         * reflection.
         */
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        private fun FlightStepData.toJson(): String {
            val requestModel = FlightEventRequest(
                origin = origin,
                destination = destination,
                passengers = passengers?.joinToString(","),
                orderId = orderId,
                departureDate = departureDate.toDateString(),
                returnDate = returnDate?.toDateString(),
                cabinClass = cabinClass,
                numberOfPax = numberOfPax.toString(),
            )
            // By default Moshi leaves null properties out of the output, so a missing return date
            // or passenger list produces no key at all.
            val jsonAdapter = moshi.adapter(FlightEventRequest::class.java)
            return jsonAdapter.toJson(requestModel)
        }

        private fun HotelStepData.toJson(): String {
            val requestModel = HotelEventRequest(
                cityDestination = cityDestination,
                hotelName = hotelName,
                checkIn = checkIn?.toDateString(),
                checkOut = checkOut?.toDateString(),
                adultCount = adultCount,
                childCount = childCount,
            )
            val jsonAdapter = moshi.adapter(HotelEventRequest::class.java)
            return jsonAdapter.toJson(requestModel)
        }

        /**
         * The when needs no else branch because it covers both StepData subtypes. A null step
         * gives null, not an empty JSON object.
         */
        fun toJson(request: StepData?): String? = when (request) {
            null -> null
            is FlightStepData -> request.toJson()
            is HotelStepData -> request.toJson()
        }
    }

    data class FlightEventRequest(
        val origin: String?,
        val destination: String?,
        val passengers: String?,
        val orderId: String?,
        val departureDate: String?,
        val returnDate: String?,
        val cabinClass: String?,
        val numberOfPax: String?,
    ) : SearchEventJson()

    /**
     * Guest counts stay integers here, unlike the flight pax count, which is sent as text.
     */
    data class HotelEventRequest(
        val cityDestination: String?,
        val hotelName: String?,
        val checkIn: String?,
        val checkOut: String?,
        val adultCount: Int,
        val childCount: Int,
    ) : SearchEventJson()
}
