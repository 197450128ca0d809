/*
 * Combines the optional animation and waiting-message parts of a destination options response and
 * maps them to a domain model.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.destination.model.AvailableWaitingMessagesDomainModel
import app.destination.model.DestinationAvailableOptionsDomainModel

@JsonClass(generateAdapter = true)
data class DestinationAvailableOptionsResponse(
    val animation: AvailableAnimationResponse?,

    val waitingMessages: AvailableWaitingMessagesResponse?
) {
    /**
     * Missing waiting messages fall back to a default-constructed domain model, while a missing
     * animation stays null.
     */
    fun toDomainModel(): DestinationAvailableOptionsDomainModel {
        return DestinationAvailableOptionsDomainModel(
            waitingMessages = waitingMessages?.toDomainModel() ?: AvailableWaitingMessagesDomainModel(),
            animation = animation?.toDomainModel()
        )
    }
}
