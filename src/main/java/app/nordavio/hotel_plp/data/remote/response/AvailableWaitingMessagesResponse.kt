/*
 * Holds the four waiting-message fields of the response and maps them to a domain model.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.destination.model.AvailableWaitingMessagesDomainModel

@JsonClass(generateAdapter = true)
data class AvailableWaitingMessagesResponse(


    val aboveAverage: String?,

    val belowAverage: String?,

    val complete: String?,

    val empty: List<String>?
) {
    /**
     * Null strings become empty strings and a null list becomes an empty list, so the domain model
     * receives no nulls.
     */
    fun toDomainModel(): AvailableWaitingMessagesDomainModel {
        return AvailableWaitingMessagesDomainModel(
            aboveAverage = aboveAverage.orEmpty(),
            belowAverage = belowAverage.orEmpty(),
            complete = complete.orEmpty(),
            empty = empty.orEmpty()
        )
    }
}
