/*
 * Holds the options response read from JSON, with repeat count, interval, animation, waiting
 * messages and modal all nullable, and maps it to a domain model with a fallback for every field
 * except animation.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightAvailableOptionsDomainModel
import app.flight.domain.FlightAvailableOptionsModalDomainModel
import app.flight.domain.FlightAvailableOptionsWaitingMessagesDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableOptionsResponse(
    val repeatCount: Int?,
    val intervalInSeconds: Int?,
    val animation: FlightAvailableOptionsAnimationResponse?,
    val waitingMessages: FlightAvailableOptionsWaitingMessagesResponse?,
    val modal: FlightAvailableOptionsModalResponse?,
) {
    /**
     * A response with no fields yields repeatCount 10, intervalInSeconds 6, waiting messages with
     * an empty list and three empty strings, and a modal of three empty strings, while animation
     * stays null.
     */
    fun toDomainModel(): FlightAvailableOptionsDomainModel =
        FlightAvailableOptionsDomainModel(
            repeatCount = repeatCount ?: 10,
            intervalInSeconds = intervalInSeconds ?: 6,
            waitingMessages = waitingMessages?.toDomainModel()
                ?: FlightAvailableOptionsWaitingMessagesDomainModel(emptyList(), "", "", ""),
            modal = modal?.toNonNullable()
                ?: FlightAvailableOptionsModalDomainModel("", "", ""),
            animation = animation?.toNonNullable()
        )
}
