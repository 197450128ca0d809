/*
 * Request body holding per-segment ratings and a single review text.
 */
package app.nordavio.common.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewRequest(
    val flightSegments: List<FlightRateAndReviewSegmentRequest>,
    val review: String
)
