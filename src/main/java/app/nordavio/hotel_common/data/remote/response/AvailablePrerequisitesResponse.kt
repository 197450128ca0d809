package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonClass
import domain.model.AvailablePrerequisitesDomainModel

@JsonClass(generateAdapter = true)
data class AvailablePrerequisitesResponse(
    val searchSessionId: String?,
    val maximumAvailableRequest: Int?,
    val availableRequestIntervalSeconds: Int?,
    val expirationInSeconds: Int?
) {
    /**
     * Nulls fall back field by field: a body with only searchSessionId maps to 15 requests, a
     * 2-second interval and a 1200-second (20-minute) expiration; a missing id becomes empty via
     * orEmpty.
     */
    fun toDomainModel() = AvailablePrerequisitesDomainModel(
        searchSessionId = searchSessionId.orEmpty(),
        maximumRequestCount = maximumAvailableRequest ?: MAXIMUM_AVAILABLE_REQUEST,
        requestIntervalSeconds = availableRequestIntervalSeconds
            ?: AVAILABLE_REQUEST_INTERVAL_SECONDS,
        expirationInSeconds = expirationInSeconds ?: FALLBACK_EXPIRATION_IN_SECONDS
    )

    companion object {
        private const val MAXIMUM_AVAILABLE_REQUEST = 15
        private const val AVAILABLE_REQUEST_INTERVAL_SECONDS = 2
        private const val FALLBACK_EXPIRATION_IN_SECONDS = 1200

    }
}
