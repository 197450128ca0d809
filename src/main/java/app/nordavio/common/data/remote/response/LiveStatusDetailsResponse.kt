/*
 * Holds the live-status payload and maps it to its domain model. A missing segment list becomes an
 * empty list, and a missing sharingContent becomes an empty string.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.LiveStatusDetailsDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStatusDetailsResponse(
    val flightSegments: List<LiveStatusFlightSegmentsResponse>?,
    val sharingContent: String?,
) {
    fun toDomainModel(): LiveStatusDetailsDomainModel {
        val flightSegmentsDomainModel =
            flightSegments?.map { it.toDomainModel() } ?: emptyList()
        return LiveStatusDetailsDomainModel(
            flightSegmentsDomainModel ,
            sharingContent ?: ""
        )
    }
}
