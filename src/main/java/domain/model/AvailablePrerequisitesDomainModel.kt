/*
 * Holds a search session id with its request-count, interval and expiry limits.
 */
package domain.model

data class AvailablePrerequisitesDomainModel(
    val searchSessionId: String,
    val maximumRequestCount: Int,
    val requestIntervalSeconds: Int,
    val expirationInSeconds: Int
)
