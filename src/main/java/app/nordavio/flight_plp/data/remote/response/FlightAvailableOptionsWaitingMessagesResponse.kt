/*
 * Holds the waiting messages read from JSON, a list named empty and three strings, and maps them
 * to the domain model with an empty list or empty string for each missing field.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightAvailableOptionsWaitingMessagesDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableOptionsWaitingMessagesResponse(
    val empty: List<String>?,
    val belowAverage: String?,
    val aboveAverage: String?,
    val complete: String?,
) {
    fun toDomainModel(): FlightAvailableOptionsWaitingMessagesDomainModel =
        FlightAvailableOptionsWaitingMessagesDomainModel(
            empty = empty ?: emptyList(),
            belowAverage = belowAverage ?: "",
            aboveAverage = aboveAverage ?: "",
            complete = complete ?: ""
        )
}
