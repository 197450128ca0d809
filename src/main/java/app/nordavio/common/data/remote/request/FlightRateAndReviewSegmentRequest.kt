/*
 * Rating for a single flight segment, where either field may be null.
 */
package app.nordavio.common.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightRateAndReviewSegmentRequest(
    val airOrderSegmentId: Int?,
    val rate: Int?
)
