/*
 * Carries sessionId and traceId from JSON and maps them into a domain model, turning null values
 * into empty strings.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightAvailableTokenDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableTokenResponse(
  val sessionId: String?,
  val traceId: String?
) {
  fun toDomainModel() = FlightAvailableTokenDomainModel(
    availableKey = sessionId.orEmpty(),
    traceId = traceId.orEmpty()
  )
}
