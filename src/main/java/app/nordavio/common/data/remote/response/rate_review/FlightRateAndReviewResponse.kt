/*
 * Holds a rate-and-review result as read from JSON and maps it, with its nested flight groups, to
 * the domain model.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonClass
import app.flights.model.FlightRateAndReviewDomainModel

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewResponse(
    val airOrderId: Int?,
    val created: Boolean?,
    val flightGroups: List<FlightRateAndReviewFlightGroupResponse>?,
    val review: String?
) {
    fun toDomain(): FlightRateAndReviewDomainModel {
        return FlightRateAndReviewDomainModel(
            airOrderId = airOrderId ?: 0,
            created = created ?: false,
            flightGroups = flightGroups?.map { flightGroup -> flightGroup.toDomain() }.orEmpty(),
            review = review.orEmpty()
        )
    }
}
